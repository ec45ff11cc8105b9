/*
 * Tests the institution role's home by logging in, clicking its tiles and reading the list screens
 * those tiles open. Every list helper looks up the screen's pull-to-refresh list, unwraps any
 * wrapper adapter and draws rows straight from the adapter, so the counts and texts cover data
 * rows only. The elderly test loads one page of 10 rows and then a second page up to 12. It then
 * opens the faces screen and checks that a pause and resume reloads the list back to the first
 * page. The staff test adds a face to the stub backend's faces table before opening each role's
 * faces screen. The records test reads the first row of each record screen.
 */
package com.brivavan.shopserve.ins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.brivavan.shopserve.AppTest;
import com.brivavan.shopserve.BaseTabInsActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.med.MedMedicationPlanActivity;
import com.brivavan.shopserve.med.MedNursingEndActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Backend;

/** The institution's home: its elderly people, staff, their faces and the care records. */
public class InsTest extends AppTest {

    /**
     * Each test starts here, so every screen is reached from an institution session that has just
     * logged in.
     */
    static BaseTabInsActivity home() {
        return start(BaseTabInsActivity.class, login(INS, PASSWORD));
    }

    /** Clicks a tile (or button) of a screen and opens the screen it starts. */
    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        // The click has to come first, because follow picks up the activity that this click asked
        // to start.
        click(from, id);
        return follow(from, type);
    }

    /**
     * Any screen passed in must hold a PullToRefreshListView with this id, or the cast or the call
     * on null fails.
     */
    static ListView listView(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    static int count(Activity a) {
        ListAdapter ad = listView(a).getAdapter();
        // A ListView with header or footer views wraps its adapter, and the wrapper's count
        // includes those extra views. Unwrapping counts data rows only, so a full first page reads
        // 10.
        return ad instanceof WrapperListAdapter ? ((WrapperListAdapter) ad).getWrappedAdapter().getCount() : ad.getCount();
    }

    /** Row i of a list screen as the list shows it. */
    static View row(Activity a, int i) {
        ListAdapter ad = listView(a).getAdapter();
        // A null convertView makes the adapter inflate a fresh view on each call. The returned
        // view is not attached to the list, so two calls for the same row give two separate views.
        return (ad instanceof WrapperListAdapter ? ((WrapperListAdapter) ad).getWrappedAdapter() : ad).getView(i, null, listView(a));
    }

    /**
     * Each row's texts go on their own line, which gives failure messages a readable dump of the
     * screen.
     */
    static String allRows(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count(a); i++) {
            sb.append(texts(row(a, i))).append('\n');
        }
        return sb.toString();
    }

    /** The index of the row that names someone. */
    static int rowOf(Activity a, String name) {
        // count is checked again on every pass, so rows that arrive during the search are still
        // scanned.
        for (int i = 0; i < count(a); i++) {
            if (texts(row(a, i)).contains(name)) {
                return i;
            }
        }
        // A missing name fails with the full list attached, not with an index of -1.
        throw new AssertionError(name + " not in " + allRows(a));
    }

    /** Waits for the first rows of a list screen and returns the texts of row i. */
    static String rowText(Activity a, int i) {
        // For row i to exist, count must be above i, so i = 0 waits for at least one row.
        waitFor("rows of " + a.getClass().getSimpleName(), () -> count(a) > i);
        return texts(row(a, i));
    }

    @Test
    public void elderlyListPagesOpensFacesAndKeepsPageOneOnReturn() {
        BaseTabInsActivity home = home();
        click(home, R.id.ll_elderly);
        Intent next = shadowOf(home).getNextStartedActivity();
        // The screen is built through a controller instead of follow so the test keeps the
        // controller and can pause and resume the list later.
        ActivityController<InsCheckinElderlyActivity> c = Robolectric.buildActivity(InsCheckinElderlyActivity.class, next).setup();
        InsCheckinElderlyActivity list = c.get();
        // The first page holds exactly 10 rows, so only a completed first load passes this wait.
        waitFor("first page", () -> count(list) == 10);
        // Row 0 belongs to an elder who already has a face and row 2 to one who does not. The
        // second row must show both the missing-face label and the register action.
        String registered = texts(row(list, 0)), unregistered = texts(row(list, 2));
        assertTrue(registered, registered.contains("刘桂兰") && !registered.contains("注册人脸"));
        assertTrue(unregistered, unregistered.contains("杨建国") && unregistered.contains("未注册人脸") && unregistered.contains("| 注册人脸"));

        // a pull-up gesture ends in the list's own refresh listener
        PullToRefreshListView pull = list.findViewById(R.id.pull_refresh_list);
        // The listener is read by reflection from the library's private field. Calling it runs the
        // screen's own next-page load without a touch gesture.
        ReflectionHelpers.<PullToRefreshBase.OnRefreshListener2<ListView>>getField(pull, "mOnRefreshListener2").onPullUpToRefresh(pull);
        // The second page adds 2 rows, 10 + 2 = 12, so index 11 is its last row.
        waitFor("second page", () -> count(list) == 12);
        assertTrue(texts(row(list, 11)).contains("郭翠兰"));

        InsCheckinElderlyMoreActivity more = open(list, R.id.rl_set, InsCheckinElderlyMoreActivity.class);
        FaceElderlyActivity faces = open(more, R.id.tv_regFace, FaceElderlyActivity.class);
        waitFor("faces", () -> count(faces) == 2);
        assertTrue(texts(row(faces, 0)).contains("刘桂兰") && texts(row(faces, 1)).contains("陈秀英"));

        // Pausing and resuming the list stands for returning to it from the faces screen, and the
        // screen reloads on resume.
        c.pause().resume();
        // Straight after the resume the count still reads 12 from the old data, so the test waits
        // for a change before checking the reset.
        waitFor("reload on return", () -> count(list) != 12);
        // A reload starts again from page one, so the second page's 2 rows are gone.
        assertEquals(10, count(list));
        assertTrue(texts(row(list, 0)).contains("刘桂兰"));
    }

    @Test
    public void staffListsOfferFaceRegistrationAndShowTheirFaces() throws Exception {
        BaseTabInsActivity home = home();
        // Each row holds, in order: the home tile id, the staff list screen, its more screen, its
        // faces screen, the staff name to find, that person's user code and the user type stored
        // with the new face.
        Object[][] roles = {
                {R.id.ll_med, MedActivity.class, MedMoreActivity.class, FaceMedActivity.class, "吴医生", "U-M2", 7},
                {R.id.ll_nurse, NurseActivity.class, NurseMoreActivity.class, FaceNurseActivity.class, "冯护士", "U-N2", 8},
                {R.id.ll_nurseAide, NurseAideActivity.class, NurseAideMoreActivity.class, FaceNurseAideActivity.class, "陈护工", "U-A1", 9}};
        for (Object[] r : roles) {
            @SuppressWarnings("unchecked")
            Activity list = open(home, (int) r[0], (Class<Activity>) r[1]);
            // The wait only needs some rows to be present, because rowOf then finds the person by
            // name wherever they sit.
            waitFor("staff of " + r[1], () -> count(list) > 0);
            View person = row(list, rowOf(list, (String) r[4]));
            assertTrue(texts(person).contains("未注册人脸"));
            // The register button lives inside a detached row view, yet its click listener still
            // starts the add-face screen from the list activity.
            person.findViewById(R.id.btn_goReg).performClick();
            Intent add = shadowOf(list).getNextStartedActivity();
            assertEquals(InsFaceAddActivity.class.getName(), add.getComponent().getClassName());
            // Both extras are joined into one string so a single assert checks them, for example
            // U-M2/add.
            assertEquals(r[5] + "/add", add.getStringExtra("userCode") + "/" + add.getStringExtra("type"));

            // The row goes into the stub backend before the faces screen opens, so that screen's
            // fetch already lists this person.
            Backend.rows("faces").add(new JSONObject().put("userFaceCode", "UF-" + r[5]).put("userCode", r[5])
                    .put("userType", r[6]).put("imgPath", "").put("createTime", "2024-01-01 10:00:00"));
            @SuppressWarnings("unchecked")
            Activity more = open(list, R.id.rl_set, (Class<Activity>) r[2]);
            @SuppressWarnings("unchecked")
            Activity faces = open(more, R.id.tv_regFace, (Class<Activity>) r[3]);
            // The wait checks for the name rather than a row count, because the faces table can
            // hold faces added for earlier roles in this loop.
            waitFor("faces of " + r[3], () -> allRows(faces).contains((String) r[4]));
        }
    }

    @Test
    public void recordTilesShowTheInstitutionsRecordsAndAServiceOpensItsEnd() {
        BaseTabInsActivity home = home();
        // Each record tile is opened from the same home, and only its first row is read once it
        // appears.
        String assess = rowText(open(home, R.id.ll_pg_record, InsElderlyCheckinAssessActivity.class), 0);
        assertTrue(assess, assess.contains("陈秀英") && assess.contains("得分：7"));
        String med = rowText(open(home, R.id.ll_medication_record, InsMedicationRecordActivity.class), 0);
        assertTrue(med, med.contains("陈秀英[晚上]"));
        String nursing = rowText(open(home, R.id.ll_nursing_record, InsNursingRecordActivity.class), 0);
        assertTrue(nursing, nursing.contains("杨建国") && nursing.contains("护理中") && nursing.contains("护工：陈护工"));
        String plan = rowText(open(home, R.id.ll_medication_plan, MedMedicationPlanActivity.class), 0);
        assertTrue(plan, plan.contains("刘桂兰") && plan.contains("早晨用药：降压组[硝苯地平缓释片,]"));

        InsServeActivity serve = open(home, R.id.ll_serve, InsServeActivity.class);
        String doing = rowText(serve, 0);
        // The service list has three rows, and the first one is still in progress.
        assertTrue(doing, doing.contains("杨建国") && doing.contains("服务中") && count(serve) == 3);
        // The row's own click listener starts the end screen for that service.
        row(serve, 0).performClick();
        MedNursingEndActivity end = follow(serve, MedNursingEndActivity.class);
        // The end screen loads the service's record after it opens, so the test waits until the
        // elder field shows that record's person.
        waitFor("the service's record", () -> text(end, R.id.tv_select_elderly).equals("杨建国"));
    }
}

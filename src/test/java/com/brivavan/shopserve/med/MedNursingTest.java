/*
 * Tests the nursing flows of starting a service with several items and running a service to its
 * end. The file also provides list, picker and wait helpers that the other tests in this package
 * import statically. rows draws every adapter row fresh from either kind of list view, and shown
 * and row build on it once rows appear. pickFor drives a picker started for a result and delivers
 * its result back, so it must run straight after the click that opened the picker. faceCheck
 * passes a face comparison by handing the compare screen a ready backend answer.
 */
package com.brivavan.shopserve.med;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.brivavan.shopserve.AppTest;
import com.brivavan.shopserve.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import stubserver.Backend;

/**
 * Jobs 1 and 2: a nurse starts a nursing service with several items, then runs a service to its end. The helpers
 * here are shared by the other tests of this package.
 */
public class MedNursingTest extends AppTest {

    /** Logs in and opens the role's home (its first tab shows the role's tiles). */
    static Activity home(String phone) {
        // login returns the intent for the role's home, so each role opens its own home class.
        Intent i = login(phone, PASSWORD);
        try {
            // The home class is loaded by name from the intent's component so one helper serves
            // every role.
            return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The rows a list screen shows, each drawn by its adapter. */
    static List<View> rows(Activity a) {
        // A screen must hold either the pull-to-refresh list or a plain ListView with id lv_main.
        // With neither, the lookup returns null and the adapter call fails.
        ListView lv = a.findViewById(R.id.pull_refresh_list) instanceof PullToRefreshListView
                ? ((PullToRefreshListView) a.findViewById(R.id.pull_refresh_list)).getRefreshableView()
                : (ListView) a.findViewById(R.id.lv_main);
        Adapter ad = lv.getAdapter();
        // This unwraps any header or footer wrapper so the rows are data rows only.
        if (ad instanceof WrapperListAdapter) {
            ad = ((WrapperListAdapter) ad).getWrappedAdapter();
        }
        List<View> out = new ArrayList<>();
        for (int k = 0; k < ad.getCount(); k++) {
            // A null convertView gives each row a newly inflated view that is not attached to the
            // list.
            out.add(ad.getView(k, null, lv));
        }
        return out;
    }

    static List<View> rowsWhenShown(Activity a) {
        // An empty list never passes this wait, so screens expected to be empty need answered()
        // instead.
        waitFor("rows of " + a.getClass().getSimpleName(), () -> !rows(a).isEmpty());
        return rows(a);
    }

    /** The texts of the rows, one row a line, once there are rows. */
    static String shown(Activity a) {
        StringBuilder sb = new StringBuilder();
        // Each row's texts go on their own line, and the regexes in the tests match those lines.
        for (View r : rowsWhenShown(a)) {
            sb.append(texts(r)).append('\n');
        }
        return sb.toString();
    }

    /** Opens the picker the screen started for a result, lets pick act on it and returns its result. */
    static void pickFor(Activity from, Class<? extends Activity> picker, Consumer<Activity> pick) {
        // This takes the most recent start-for-result of the screen, which is the picker that the
        // caller's click just asked for.
        Intent asked = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), asked.getComponent().getClassName());
        // The picker is started with the very intent it was asked for, so it sees the same extras.
        Activity p = start(picker, asked);
        pick.accept(p);
        // The pick must finish the picker. Otherwise there would be no settled result to pass
        // back.
        assertTrue(p.isFinishing());
        // The picker's own result intent is delivered to the asking screen with RESULT_OK, just as
        // a real return would do.
        shadowOf(from).receiveResult(asked, Activity.RESULT_OK, shadowOf(p).getResultIntent());
    }

    /** Waits until the screen's last request is answered (its loading box closes). */
    static void answered() {
        // This passes once no dialog has been shown or the latest one is closed.
        waitFor("answer", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The row whose texts contain the given text. */
    static View row(Activity a, String containing) {
        for (View r : rowsWhenShown(a)) {
            if (texts(r).contains(containing)) {
                return r;
            }
        }
        // A missing row fails with the whole list dumped, which shows what the screen held
        // instead.
        throw new AssertionError("no row with " + containing + " in\n" + shown(a));
    }

    /** Opens the running service's info from the home, as the user does after each step. */
    static MedServeInfoActivity serveInfo(Activity home) {
        click(home, R.id.ll_serve);
        MedServeActivity serve = follow(home, MedServeActivity.class);
        // Only the running service's row has the info button this test needs.
        row(serve, "陈秀英").findViewById(R.id.btn_goInfo).performClick();
        return follow(serve, MedServeInfoActivity.class);
    }

    /**
     * A face check of MedCompareFaceActivity as the screen given opens it. Legacy graphics write no real JPEG, so
     * the liveness call can't pass here: the compare screen is handed the backend's answer for a matching face.
     */
    static void faceCheck(Activity on, int row, String userCode) throws Exception {
        click(on, row);
        MedCompareFaceActivity face = follow(on, MedCompareFaceActivity.class);
        // The elder's and the staff member's checks each open the compare screen with their own
        // user code.
        assertEquals(userCode, face.getIntent().getStringExtra("userCode"));
        // A score of 92.5 counts as a match here, and the call stands in for the liveness request
        // that cannot pass in this environment.
        face.receive_data_json(new JSONObject("{compareFaceResponse:{score:92.5}}"), 2);
        // Idling the main looper runs the work the answer posted, so the screen can finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(face.isFinishing());
    }

    @Test
    public void startsAServiceWithSeveralItems() {
        Activity home = home(NURSE);
        click(home, R.id.ll_nursing_plan);
        MedNursingPlanActivity plan = follow(home, MedNursingPlanActivity.class);
        click(plan, R.id.rl_nursing_start);
        MedNursingStartMulActivity startMul = follow(plan, MedNursingStartMulActivity.class);

        // Starting without a patient is refused with a toast.
        click(startMul, R.id.btn_start);
        assertEquals("请选择患者", toast());
        click(startMul, R.id.rl_select_elderly);
        pickFor(startMul, MedSelectElderlyCommonActivity.class, p -> {
            View first = rowsWhenShown(p).get(0);
            assertTrue(texts(first).contains("刘桂兰"));
            first.findViewById(R.id.ll_out).performClick();
        });
        assertEquals("刘桂兰(370202194002022001)", text(startMul, R.id.tv_select_elderly));
        waitFor("month count", () -> text(startMul, R.id.tv_month_count).startsWith("本月已服务次数"));
        // Every non-digit is stripped from the label, so a label ending in 3 gives 3. Any other
        // digits in the label would be joined into the number.
        int count = Integer.parseInt(text(startMul, R.id.tv_month_count).replaceAll("\\D", ""));
        click(startMul, R.id.rl_month_count);
        MedMonthRecordActivity month = follow(startMul, MedMonthRecordActivity.class);
        // The month screen must list exactly as many records as the label counted.
        waitFor("month records", () -> rows(month).size() == count);

        click(startMul, R.id.rl_nursing_item);
        pickFor(startMul, MedSelectNursingItemMulActivity.class, p -> {
            List<View> items = rowsWhenShown(p);
            // The nursing item picker lists four items, and the first two are ticked.
            assertEquals(4, items.size());
            items.get(0).findViewById(R.id.cb_item).performClick();
            items.get(1).findViewById(R.id.cb_item).performClick();
            click(p, R.id.btn_submit);
        });
        // The chosen items are shown inside the start screen's outer layout.
        String chosen = texts(startMul.findViewById(R.id.ll_out));
        assertTrue(chosen, chosen.contains("翻身拍背") && chosen.contains("协助进食"));

        // The service can only start once the location is filled in.
        waitFor("location", () -> text(startMul, R.id.tv_address).startsWith("银秋服务中心"));
        click(startMul, R.id.btn_start);
        waitFor("start answer", startMul::isFinishing);
        assertEquals("提交成功", toast());

        click(home, R.id.ll_serve);
        MedServeActivity serve = follow(home, MedServeActivity.class);
        String shown = shown(serve);
        // (?s) lets the optional leading rows span line breaks. Each of the two chosen items
        // becomes its own running service row for the same elder.
        assertTrue(shown, shown.matches("(?s)(.*\n)?协助进食 .*服务中 \\| 刘桂兰 .*\n翻身拍背 .*服务中 \\| 刘桂兰 .*"));

        // the records list: a finished row scrolled out and reused for a running record loses its 已护理
        click(home, R.id.ll_nursing_record);
        MedNursingRecordActivity records = follow(home, MedNursingRecordActivity.class);
        // The records list is expected to hold five rows.
        waitFor("records", () -> rows(records).size() == 5);
        ListView lv = ((PullToRefreshListView) records.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        Adapter ad = ((WrapperListAdapter) lv.getAdapter()).getWrappedAdapter();
        // Row 4 is drawn fresh and shows a finished record.
        View reused = ad.getView(4, null, lv);
        assertTrue(texts(reused), texts(reused).contains("已护理"));
        // Passing that view as the convertView for row 0, a running record, rebinds it in place.
        ad.getView(0, reused, lv);
        // The finished label must be cleared when the view is rebound.
        assertTrue(texts(reused), !texts(reused).contains("已护理"));
    }

    @Test
    public void runsAServiceToItsEnd() throws Exception {
        // Camera permission is granted up front so the photo screen can start its capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = home(NURSE);
        MedServeInfoActivity info = serveInfo(home);
        // The service has two clock-in rows, the first done and the second still pending.
        assertTrue(shown(info).matches("[^\n]* 已打卡 [^\n]*\n[^\n]* 待打卡 [^\n]*\n"));
        rows(info).get(1).findViewById(R.id.btn_goClockIn).performClick();
        MedNursingPositionActivity position = follow(info, MedNursingPositionActivity.class);
        waitFor("record info", () -> text(position, R.id.tv_select_elderly).equals("陈秀英"));
        click(position, R.id.btn_end);
        // Ending before either face check is refused with a toast.
        assertEquals("患者人脸对比缺失", toast());
        // The elder's face is checked first, then the staff member's.
        faceCheck(position, R.id.rl_elderly_clockin, "UE-002");
        faceCheck(position, R.id.rl_serve_clockin, "U-N1");
        assertEquals("已打卡", text(position, R.id.tv_serve_clockin));
        click(position, R.id.btn_end);
        waitFor("clock-in answer", position::isFinishing);
        assertEquals("打卡成功", toast());

        info = serveInfo(home);
        assertTrue(shown(info).matches("[^\n]* 已打卡 [^\n]*\n[^\n]* 已打卡 [^\n]*\n"));
        click(info, R.id.btn_photo);
        MedServePhotoActivity photo = follow(info, MedServePhotoActivity.class);
        // Both photo buttons are driven the same way: the dialog's second item starts the capture
        // for a result.
        for (int button : new int[]{R.id.btn_paishe1, R.id.btn_paishe2}) {
            click(photo, button);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            // A 64 by 48 JPEG is written into the files directory as head.jpg before the capture
            // result is delivered.
            ImageIO.write(img, "jpg", new File(photo.getFilesDir(), "head.jpg"));
            // Toasts are reset so the wait sees this upload's toast and not the previous one's.
            ShadowToast.reset();
            shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, new Intent());
            waitFor("upload", () -> "上传成功".equals(toast()));
        }
        click(photo, R.id.btn_submit);
        waitFor("photo submit", photo::isFinishing);
        // Only record NR-005 is checked, and it must now hold the two uploaded images.
        for (JSONObject r : Backend.rows("nursingRecords")) {
            if (r.getString("nursingRecordCode").equals("NR-005")) {
                assertEquals(2, r.getJSONArray("listNursingRecordImg").length());
            }
        }

        click(info, R.id.btn_over);
        MedNursingEndActivity end = follow(info, MedNursingEndActivity.class);
        // The end screen fills the record's item and the location separately, so the wait needs
        // both.
        waitFor("record and location", () -> text(end, R.id.tv_nursing_item).equals("翻身拍背")
                && text(end, R.id.tv_address).startsWith("银秋服务中心"));
        click(end, R.id.btn_end);
        assertEquals("患者人脸对比缺失", toast());
        faceCheck(end, R.id.rl_elderly_clockin, "UE-002");
        faceCheck(end, R.id.rl_serve_clockin, "U-N1");
        click(end, R.id.btn_end);
        waitFor("end answer", end::isFinishing);
        assertEquals("结束服务成功", toast());

        click(home, R.id.ll_serve);
        MedServeActivity serve = follow(home, MedServeActivity.class);
        // With no rows, rowsWhenShown would never return, so the test waits for the loading box
        // and then counts.
        answered();
        assertEquals(0, rows(serve).size());
        click(home, R.id.ll_nursing_record);
        MedNursingRecordActivity records = follow(home, MedNursingRecordActivity.class);
        View done = rowsWhenShown(records).get(0);
        // The ended service is now the first record and is shown as finished.
        assertTrue(texts(done), texts(done).matches(".*护理项目：翻身拍背 .* 已护理 \\| 陈秀英 \\|"));
        done.findViewById(R.id.ll_out).performClick();
        MedNursingRecordInfoActivity recordInfo = follow(records, MedNursingRecordInfoActivity.class);
        assertEquals("状态：已结束", text(recordInfo, R.id.tv_status));
        assertEquals("护士：郑护士", text(recordInfo, R.id.tv_nursing_serve));
    }
}

/*
 * Tests the doctor's and nurse's homes: adding a ward round, confirming a dose, and reading the
 * list and article pages. Date-dependent rows are matched against today's date. Rows and waits
 * come from MedNursingTest's shared helpers. Each test logs in afresh with the role it needs.
 */
package com.brivavan.shopserve.med;

import static com.brivavan.shopserve.med.MedNursingTest.answered;
import static com.brivavan.shopserve.med.MedNursingTest.home;
import static com.brivavan.shopserve.med.MedNursingTest.pickFor;
import static com.brivavan.shopserve.med.MedNursingTest.row;
import static com.brivavan.shopserve.med.MedNursingTest.rows;
import static com.brivavan.shopserve.med.MedNursingTest.rowsWhenShown;
import static com.brivavan.shopserve.med.MedNursingTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brivavan.shopserve.AppTest;
import com.brivavan.shopserve.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

/** Jobs 4 to 6: ward rounds, medication, and the lists and pages of the doctor's and nurse's homes. */
public class MedCareTest extends AppTest {

    /**
     * LocalDate.toString gives an ISO date such as 2024-01-01, which is the form the rows print.
     */
    static String today() {
        return LocalDate.now().toString();
    }

    @Test
    public void addsAWardRound() {
        Activity home = home(MED);
        click(home, R.id.ll_check_ward);
        Intent next = shadowOf(home).getNextStartedActivity();
        // A controller is kept so the list can later be paused and resumed to trigger its reload.
        ActivityController<MedCheckWardActivity> c = Robolectric.buildActivity(MedCheckWardActivity.class, next).setup();
        MedCheckWardActivity wards = c.get();
        // The list starts with two ward rounds, and a successful add makes it three.
        assertEquals(2, rowsWhenShown(wards).size());
        click(wards, R.id.rl_set);
        MedCheckWardAddActivity add = follow(wards, MedCheckWardAddActivity.class);
        // Submitting before an elder is chosen is refused with a toast, and the screen stays open.
        click(add, R.id.btn_submit);
        assertEquals("请选择老人", toast());
        click(add, R.id.rl_select_elderly);
        pickFor(add, MedSelectElderlyActivity.class, p -> row(p, "黄玉珍").findViewById(R.id.ll_out).performClick());
        ((EditText) add.findViewById(R.id.et_remarks)).setText("夜间咳嗽，已加被");
        click(add, R.id.btn_submit);
        // The add screen finishes only after the backend accepts the round.
        waitFor("ward answer", add::isFinishing);
        c.pause().resume();
        waitFor("new ward round", () -> rows(wards).size() == 3);
        // The new round comes first, with today's date and a time. (?s).* then matches the
        // remaining rows across their line breaks.
        assertTrue(shown(wards).matches("夜间咳嗽，已加被 \\| " + today() + " [^\n]* \\| 黄玉珍 \\|\n(?s).*"));
    }

    @Test
    public void confirmsADose() {
        Activity home = home(NURSEAIDE);
        click(home, R.id.ll_medication_plan);
        MedMedicationPlanActivity plan = follow(home, MedMedicationPlanActivity.class);
        View first = rowsWhenShown(plan).get(0);
        // The brackets in the dose text are escaped because they would otherwise be read as regex
        // character classes.
        assertTrue(texts(first), texts(first).matches("早晨用药 \\| 早晨用药：降压组\\[硝苯地平缓释片,]，抗凝组\\[阿司匹林肠溶片,]， .* 刘桂兰 \\| " + today() + " \\|"));
        first.findViewById(R.id.btn_morning).performClick();
        // The morning button opens a confirmation dialog, and its positive button sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The row is read again only after the loading box closes, so it reflects the backend's
        // answer.
        answered();
        assertEquals("已用药", ((TextView) rows(plan).get(0).findViewById(R.id.btn_morning)).getText().toString());
        // A confirmed dose cannot be confirmed twice, because its button is disabled.
        assertFalse(rows(plan).get(0).findViewById(R.id.btn_morning).isEnabled());
        click(home, R.id.ll_medication_record);
        MedMedicationRecordActivity records = follow(home, MedMedicationRecordActivity.class);
        // The confirmed dose appears first in the medication records with today's date and the
        // morning time label.
        assertTrue(shown(records).matches("降压组\\[硝苯地平缓释片,]，抗凝组\\[阿司匹林肠溶片,]， \\| 用药时间：" + today() + " [^\n]* \\| 刘桂兰\\[早上] \\|\n(?s).*"));
    }

    @Test
    public void doctorListsAndArticlePages() {
        Activity home = home(MED);
        click(home, R.id.ll_elderly);
        MedCheckinElderlyActivity elderly = follow(home, MedCheckinElderlyActivity.class);
        // The first elder row shows address, ID number and phone before the name, in that order.
        assertTrue(shown(elderly).startsWith("地址：青岛市云南路1号楼2单元 | 身份证号：370202194002022001 | 手机：13900000001 | 刘桂兰 |\n"));
        click(home, R.id.ll_video_record);
        MedVideoRecordActivity video = follow(home, MedVideoRecordActivity.class);
        assertTrue(shown(video).matches("老人：陈秀英 \\| 时间：[^\n]* \\| 视频问诊 \\|\n老人：刘桂兰 (?s).*"));
        click(home, R.id.ll_article);
        MedArticleActivity articles = follow(home, MedArticleActivity.class);
        assertTrue(shown(articles).split("\n")[0].endsWith(" | 冬季老年人防跌倒指南 |"));
        rows(articles).get(0).findViewById(R.id.ll_out).performClick();
        MedArticleInfoActivity page = follow(articles, MedArticleInfoActivity.class);
        // The article page loads its HTML from the stub server's port, and the path ends with the
        // article's code.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_main)).getLastLoadedUrl().endsWith(":18080/page/article/AR-001.html"));
    }

    @Test
    public void nurseScheduleTrainingsAndMineTab() throws Exception {
        Activity home = home(NURSE);
        // The nurse home, once open, has written this marker file with "1-0". PushTest writes the
        // same value to mark a push as read.
        assertEquals("1-0", new String(Files.readAllBytes(new File(home.getFilesDir(), "yqshopserve/11.txt").toPath())));
        click(home, R.id.ll_work_plan);
        MedWorkPlanActivity plan = follow(home, MedWorkPlanActivity.class);
        // The work plan's first row is a shift schedule dated today at midnight.
        assertTrue(shown(plan).startsWith("早班：[郑护士]，中班：[郑护士]， | " + today() + " 00:00:00 | 三班制 |\n"));
        click(home, R.id.ll_train);
        MedTrainActivity trains = follow(home, MedTrainActivity.class);
        assertTrue(shown(trains).startsWith("护理员岗位职责培训培训课程。 | "));
        rows(trains).get(0).findViewById(R.id.ll_out).performClick();
        MedTrainInfoActivity page = follow(trains, MedTrainInfoActivity.class);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_main)).getLastLoadedUrl().endsWith(":18080/page/train/TR-001.html"));
        click(home, R.id.two_layout);
        // Switching to the mine tab posts work to the main looper, and idling runs it before the
        // window is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The whole window's texts begin with the mine tab's user name, phone, role and the
        // settings entry.
        assertTrue(texts(home.getWindow().getDecorView()).startsWith("郑护士 | 13800000006 | 护士 | 设置 |"));
    }
}

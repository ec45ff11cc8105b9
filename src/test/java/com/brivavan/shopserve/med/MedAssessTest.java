/*
 * Tests a doctor's assessment flow: pick an elder, answer each of three assessment classes on a
 * group screen, and submit. It then checks the record screens. Rows, pickers and waits come from
 * MedNursingTest's shared helpers. Picks made on the group screens are kept in the "Assessor"
 * shared preferences until the assessment is submitted. The test checks that submitting removes
 * only the submitted elder's entries.
 */
package com.brivavan.shopserve.med;

import static com.brivavan.shopserve.med.MedNursingTest.home;
import static com.brivavan.shopserve.med.MedNursingTest.pickFor;
import static com.brivavan.shopserve.med.MedNursingTest.row;
import static com.brivavan.shopserve.med.MedNursingTest.rows;
import static com.brivavan.shopserve.med.MedNursingTest.rowsWhenShown;
import static com.brivavan.shopserve.med.MedNursingTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.brivavan.shopserve.AppTest;
import com.brivavan.shopserve.R;

import org.junit.Test;

/** Job 3: a doctor assesses an elderly person class by class; the assessment then shows in the records. */
public class MedAssessTest extends AppTest {

    @Test
    public void assessesAnElderlyPersonClassByClass() {
        Activity home = home(MED);
        // The waiting list is read before anything else, and the elder who is waiting must appear
        // in it.
        click(home, R.id.ll_pg_wait);
        MedAssessWaitActivity wait = follow(home, MedAssessWaitActivity.class);
        assertTrue(texts(rowsWhenShown(wait).get(0)).contains("杨建国"));
        click(wait, R.id.tv_new);
        MedAssessNewActivity assess = follow(wait, MedAssessNewActivity.class);
        click(assess, R.id.rl_select_elderly);
        // The elder picker runs on the result the assess screen asked for. Clicking the row's
        // outer layout picks that elder and finishes the picker.
        pickFor(assess, MedSelectElderlyActivity.class, p -> row(p, "杨建国").findViewById(R.id.ll_out).performClick());
        assertTrue(text(assess, R.id.tv_select_elderly).contains("杨建国"));
        // The assess screen loads one row per class after an elder is chosen, three in all.
        waitFor("classes", () -> rows(assess).size() == 3);
        // Submitting with no class answered is refused with a toast.
        click(assess, R.id.btn_select);
        assertEquals("评估项目不全", toast());

        // The class names are tapped by their text in the order they appear on the screen.
        for (String name : new String[]{"日常生活活动", "精神状态", "感知觉与沟通"}) {
            tap(assess, name);
            MedAssessGroupActivity group = follow(assess, MedAssessGroupActivity.class);
            // The group's items must be drawn before its submit button is tried.
            rowsWhenShown(group);
            // A group with no item picked is refused, which shows that every item needs an answer.
            click(group, R.id.btn_select);
            assertEquals("评估项目选择不全", toast());
            // In each item, the second child of the outer layout is its second option, so every
            // item gets its second answer.
            for (View g : rows(group)) {
                ((ViewGroup) g.findViewById(R.id.ll_out)).getChildAt(1).findViewById(R.id.rb_item).performClick();
            }
            click(group, R.id.btn_select);
            // A group that accepts its answers finishes and hands the class score back to the
            // assess screen.
            waitFor("class answer", group::isFinishing);
        }
        // The three class scores are 5, 2 and 2, and each one shows on its class's row.
        assertEquals("5 | 日常生活活动 |\n2 | 精神状态 |\n2 | 感知觉与沟通 |\n", shown(assess));
        SharedPreferences picks = app().getSharedPreferences("Assessor", Context.MODE_PRIVATE);
        // An entry for a different elder's class is planted first, so the test can check that
        // submitting leaves it alone.
        picks.edit().putString("E-001-AC-1", "[]").commit();
        // The count is taken after planting, so it includes the planted entry. Submitting should
        // remove 3 entries, one for each answered class.
        int stored = picks.getAll().size();
        click(assess, R.id.btn_select);
        waitFor("assessment answer", assess::isFinishing);
        // the submitted elder's picks go, another elder's unsubmitted picks stay
        assertEquals(stored - 3, picks.getAll().size());
        assertEquals("[]", picks.getString("E-001-AC-1", null));

        click(home, R.id.ll_pg_record);
        ElderlyCheckinAssessActivity records = follow(home, ElderlyCheckinAssessActivity.class);
        View first = rowsWhenShown(records).get(0);
        // The record's total is 5 + 2 + 2 = 9.
        assertTrue(texts(first), texts(first).endsWith("得分：9 | 杨建国 |"));
        first.findViewById(R.id.ll_out).performClick();
        ElderlyCheckinAssessClassActivity classes = follow(records, ElderlyCheckinAssessClassActivity.class);
        // Each class row lists its answered items with their option scores and then the class
        // total. For example, 5 + 0 = 5 for the first class.
        assertEquals("进食 | 需部分帮助(5) | 洗澡 | 需他人帮助(0) | 日常生活活动 | 5 |\n"
                + "认知功能 | 部分完成(1) | 攻击行为 | 每月有(1) | 精神状态 | 2 |\n"
                + "意识水平 | 嗜睡(1) | 视力 | 能辨认物体(1) | 感知觉与沟通 | 2 |\n", shown(classes));
    }
}

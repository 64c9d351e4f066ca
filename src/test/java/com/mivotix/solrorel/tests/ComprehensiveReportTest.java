/*
 * Opens ComprehensiveReportActivity over rows seeded through TestsSupport: two self-test results
 * and one hearing record. It checks the card texts, the screen each card opens, selection with
 * deletion, and the empty state. The timestamps 3000, 2000 and 1000 place the sleep result first,
 * the hearing record second and the dizziness result third in newest-first order, which every card
 * index below relies on. tearDown closes the databases after each test.
 */
package com.mivotix.solrorel.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.mivotix.solrorel.ui.test.ComprehensiveReportActivity;
import com.mivotix.solrorel.ui.test.HearingReportActivity;
import com.mivotix.solrorel.ui.test.TestResultDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The comprehensive report lists every stored result (self-tests and hearing tests, newest
 * first), opens one, and deletes a selection after asking.
 */
@RunWith(RobolectricTestRunner.class)
public class ComprehensiveReportTest {

    @After
    public void tearDown() throws Exception {
        // Runs after each test, whether or not it passed.
        TestsSupport.closeDatabases();
    }

    private static void seed() {
        TestsSupport.insertResult("sleep", "睡眠与情绪评估", "周敏",
                "{\"answers\":{}}", "{\"sleepLevel\":\"中度\",\"emotionLevel\":\"轻度\"}", 3_000L);
        TestsSupport.insertResult("dizziness_self", "眩晕自测表", "",
                "{}", "{\"level\":\"轻度\",\"symptomCount\":\"2\"}", 1_000L);
        // Left-ear values are four at 20 and four at 40, so 240 over 8 averages 30; the right ear
        // is 30 throughout. Index 4 of the left values is 40, which the hearing report intent is
        // checked to carry.
        TestsSupport.insertHearingRecord(2_000L, "王芳", "20,20,20,20,40,40,40,40", "30,30,30,30,30,30,30,30");
    }

    private static ComprehensiveReportActivity open() {
        ComprehensiveReportActivity a = Robolectric.buildActivity(ComprehensiveReportActivity.class,
                new Intent(TestsSupport.app(), ComprehensiveReportActivity.class)).setup().get();
        // Cards load asynchronously; waiting for exactly three means seed must run before open.
        TestsSupport.waitFor("the cards", () -> a.binding.containerRecords.getChildCount() == 3);
        return a;
    }

    @Test
    public void everyResultIsListedAndOpens() {
        seed();
        ComprehensiveReportActivity a = open();
        LinearLayout cards = a.binding.containerRecords;
        String first = TestsSupport.allText(cards.getChildAt(0));
        String second = TestsSupport.allText(cards.getChildAt(1));
        String third = TestsSupport.allText(cards.getChildAt(2));
        assertTrue(first, first.contains("睡眠与情绪评估") && first.contains("睡眠：中度  |  情绪：轻度"));
        assertTrue(second, second.contains("纯音听力测试") && second.contains("王芳") && second.contains("左耳平均 30 dB，右耳平均 30 dB"));
        // The dizziness result was seeded with an empty name, so its card shows placeholder text
        // instead.
        assertTrue(third, third.contains("未填写姓名") && third.contains("眩晕程度：轻度（2 项症状）"));
        assertTrue(a.binding.tvStats.getText().toString().startsWith("共 3 条记录"));

        // A self-test card opens TestResultDetailActivity by positive record id, while the hearing
        // card opens HearingReportActivity with the left-ear values as an integer list.
        TestsSupport.findByText(cards.getChildAt(0), "查看").performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TestResultDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getLongExtra("record_id", -1) > 0);

        TestsSupport.findByText(cards.getChildAt(1), "查看").performClick();
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(HearingReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(Integer.valueOf(40), report.getIntegerArrayListExtra("extra_left_values").get(4));
    }

    @Test
    public void aSelectionIsDeletedAfterAsking() {
        seed();
        ComprehensiveReportActivity a = open();
        // A long press on any card enters selection mode.
        a.binding.containerRecords.getChildAt(0).performLongClick();
        assertTrue(a.selectionMode);

        // Select all toggles: the first press selects all three and relabels the button, the
        // second clears them, and delete is disabled with nothing selected.
        a.binding.btnSelectAll.performClick();
        assertEquals("已选 3 项", a.binding.tvSelectedCount.getText().toString());
        assertEquals("取消全选", a.binding.btnSelectAll.getText().toString());
        a.binding.btnSelectAll.performClick();
        assertEquals("已选 0 项", a.binding.tvSelectedCount.getText().toString());
        assertFalse(a.binding.btnDeleteSelected.isEnabled());

        // Tick the sleep result and the hearing test, keep the dizziness result.
        ((android.widget.CheckBox) ((LinearLayout) a.binding.containerRecords.getChildAt(0)).getChildAt(0)).setChecked(true);
        ((android.widget.CheckBox) ((LinearLayout) a.binding.containerRecords.getChildAt(1)).getChildAt(0)).setChecked(true);
        // Ticking the checkbox that leads each card fills two id sets, one per table, which
        // together hold 2.
        assertEquals(2, a.selectedSelfTestIds.size() + a.selectedHearingIds.size());

        a.binding.btnDeleteSelected.performClick();
        // Deleting asks first; only the positive button goes ahead.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestsSupport.allText(ask.getWindow().getDecorView()).contains("确定删除选中的 2 条记录吗"));
        TestsSupport.press(ask, DialogInterface.BUTTON_POSITIVE);

        TestsSupport.waitFor("one card left", () -> a.binding.containerRecords.getChildCount() == 1);
        assertTrue(TestsSupport.allText(a.binding.containerRecords).contains("眩晕自测表"));
        // Both tables are checked: one result row remains and no hearing rows.
        assertEquals(1, TestsSupport.countResults(null));
        assertEquals(0, TestsSupport.count("SELECT COUNT(*) FROM hearing_test_records"));
        // Deleting ends selection mode.
        assertFalse(a.selectionMode);
    }

    @Test
    public void anEmptyReportSaysSo() {
        // No rows are seeded: the empty view appears and the batch action bar stays hidden.
        ComprehensiveReportActivity a = Robolectric.buildActivity(ComprehensiveReportActivity.class).setup().get();
        TestsSupport.waitFor("the empty state", () -> a.binding.tvEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.binding.llBatchActions.getVisibility());
    }
}

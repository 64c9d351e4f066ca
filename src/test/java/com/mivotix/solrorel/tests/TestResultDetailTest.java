/*
 * Robolectric tests of TestResultDetailActivity. A stored result is inserted directly, opened by
 * its row id, checked on screen, and deleted through a confirmation dialog. A second test shows
 * that an id with no row makes the screen close itself.
 */
package com.mivotix.solrorel.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

import androidx.appcompat.app.AlertDialog;

import com.mivotix.solrorel.ui.test.TestResultDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** One stored result is shown in detail (profile, summary, advice) and deleted after asking. */
@RunWith(RobolectricTestRunner.class)
public class TestResultDetailTest {

    @After
    public void tearDown() throws Exception {
        TestsSupport.closeDatabases();
    }

    /**
     * Assumes exactly one row exists: the fixture inserted it, and its generated id is what the
     * activity must be given.
     */
    private static long onlyId() {
        try (Cursor c = TestsSupport.resultsDb().query("SELECT id FROM test_results")) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    @Test
    public void resultIsShownAndDeleted() {
        // The answers JSON holds one answer plus drugTaken; the result JSON holds the fields the
        // screen is later checked for. createdAt is in epoch milliseconds.
        TestsSupport.insertResult("sleep", "睡眠与情绪评估", "周敏",
                "{\"answers\":{\"3\":2},\"drugTaken\":true}",
                "{\"sleepPercent\":\"45%\",\"sleepLevel\":\"中度\",\"sleepAdvice\":\"存在轻度睡眠问题\",\"emotionAdvice\":\"情绪状态平稳。\"}", 1_700_000_000_000L);
        // The id travels as a long extra under the key record_id.
        Intent intent = new Intent(TestsSupport.app(), TestResultDetailActivity.class).putExtra("record_id", onlyId());
        TestResultDetailActivity a = Robolectric.buildActivity(TestResultDetailActivity.class, intent).setup().get();
        // The row is loaded asynchronously, and the title stays empty until it arrives, so a
        // non-empty title marks the load as done.
        TestsSupport.waitFor("the loaded result", () -> a.binding.tvTitle.getText().length() > 0);

        assertEquals("睡眠与情绪评估", a.binding.tvTitle.getText().toString());
        assertTrue(a.binding.tvProfile.getText().toString().contains("周敏"));
        String shown = TestsSupport.allText(a.binding.getRoot());
        assertTrue(shown, shown.contains("45%") && shown.contains("存在轻度睡眠问题") && shown.contains("经期或孕期：是"));

        // Delete first asks for confirmation; only the positive button removes the row and then
        // closes the screen.
        a.binding.btnDelete.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        TestsSupport.press(ask, DialogInterface.BUTTON_POSITIVE);
        // The screen closes after the deletion, so once it is finishing the table is expected to
        // be empty.
        TestsSupport.waitFor("the screen to close", a::isFinishing);
        assertEquals(0, TestsSupport.countResults(null));
    }

    @Test
    public void anUnknownIdClosesTheScreen() {
        // The fresh database is empty, so id 999 matches no row and the screen finishes on its
        // own.
        Intent intent = new Intent(TestsSupport.app(), TestResultDetailActivity.class).putExtra("record_id", 999L);
        TestResultDetailActivity a = Robolectric.buildActivity(TestResultDetailActivity.class, intent).setup().get();
        TestsSupport.waitFor("the screen to close", a::isFinishing);
    }
}

/*
 * Seeds the legacy "hearing_test_records" preferences with a JSON array of records, builds the
 * records activity and checks that the import moves the records into the hearing_test_records
 * table, sets room_migrated and removes the old string. record builds one entry; list lays out the
 * RecyclerView so rows can be found by position; confirmLatestDialog presses the positive button
 * on the newest alert. The tests cover listing, opening a report, deleting and clearing,
 * cancelling a delete, and a legacy string that does not parse.
 */
package com.mivotix.solrorel.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.test.HearingReportActivity;
import com.mivotix.solrorel.ui.test.HearingTestRecordsActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The records list (the favorites tab's second card) shows the stored hearing tests, opens one
 * in the report, deletes one after asking, and clears all after asking. The records here come from
 * an earlier version's preferences, which the list imports into Room on first use.
 */
@RunWith(RobolectricTestRunner.class)
public class HearingTestRecordsTest {

    @After
    public void tearDown() throws Exception {
        TestsSupport.closeDatabases();
    }

    /**
     * Each ear gets eight copies of one value. The timestamp is a fixed base plus the id, so a
     * larger id means a later record, and record 2 sorts ahead of record 1 in a newest-first list.
     */
    private static JSONObject record(long id, String name, int left, int right) throws Exception {
        JSONArray l = new JSONArray();
        JSONArray r = new JSONArray();
        for (int i = 0; i < 8; i++) {
            l.put(left);
            r.put(right);
        }
        return new JSONObject().put("id", id).put("name", name).put("timestamp", 1_700_000_000_000L + id)
                .put("leftValues", l).put("rightValues", r);
    }

    private static RecyclerView list(HearingTestRecordsActivity a) {
        RecyclerView list = a.binding.recyclerRecords;
        // A fixed 1080 by 1920 layout gives the list room for every row here, so each position has
        // a bound holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void confirmLatestDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checking isShowing before pressing means a dialog that never appeared fails here, not
        // inside the press.
        assertTrue(dialog.isShowing());
        TestsSupport.press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void recordsAreListedOpenedDeletedAndCleared() throws Exception {
        SharedPreferences legacy = TestsSupport.app().getSharedPreferences("hearing_test_records", 0);
        // apply() updates the in-memory preferences at once, so the activity built next already
        // sees the records.
        legacy.edit().putString("records", new JSONArray().put(record(1, "张伟", 20, 25)).put(record(2, "刘洋", 50, 45)).toString()).apply();

        HearingTestRecordsActivity a = Robolectric.buildActivity(HearingTestRecordsActivity.class,
                new Intent(TestsSupport.app(), HearingTestRecordsActivity.class)).setup().get();
        // The import and load finish after setup returns, so the test waits until the adapter
        // holds both records.
        TestsSupport.waitFor("the list", () -> a.recordsAdapter.getItemCount() == 2);
        // Together, the flag being set and the legacy string being removed mark the import as
        // done.
        assertTrue("imported once", legacy.getBoolean("room_migrated", false));
        assertNull(legacy.getString("records", null));
        assertEquals(View.GONE, a.binding.layoutEmpty.getVisibility());

        // Newest first; each row names the person and sums up each ear.
        RecyclerView.ViewHolder first = list(a).findViewHolderForAdapterPosition(0);
        assertEquals("刘洋", ((TextView) first.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(TestsSupport.allText(first.itemView).contains("中度听力损失"));

        first.itemView.performClick();
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(HearingReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("刘洋", report.getStringExtra("extra_name"));
        // Index 7 is the last of the left ear's eight values, all 50.
        assertEquals(Integer.valueOf(50), report.getIntegerArrayListExtra("extra_left_values").get(7));

        // Deleting row 0 removes record 2, so only record 1 is left in the table.
        first.itemView.findViewById(R.id.btnDeleteRecord).performClick();
        confirmLatestDialog();
        TestsSupport.waitFor("one row left", () -> a.recordsAdapter.getItemCount() == 1);
        assertEquals(1, TestsSupport.count("SELECT COUNT(*) FROM hearing_test_records WHERE name = '张伟'"));

        // performIdentifierAction returns true when the menu item handles the action; clearing
        // also waits for the confirmation.
        assertTrue(a.binding.toolbar.getMenu().performIdentifierAction(R.id.action_clear, 0));
        confirmLatestDialog();
        TestsSupport.waitFor("an empty list", () -> a.recordsAdapter.getItemCount() == 0);
        assertEquals(0, TestsSupport.count("SELECT COUNT(*) FROM hearing_test_records"));
        assertEquals(View.VISIBLE, a.binding.layoutEmpty.getVisibility());
        // With the list empty, the clear action is hidden as well as the empty view shown.
        assertFalse("nothing left to clear", a.binding.toolbar.getMenu().findItem(R.id.action_clear).isVisible());
    }

    @Test
    public void deleteWaitsForTheConfirmation() throws Exception {
        TestsSupport.app().getSharedPreferences("hearing_test_records", 0).edit()
                .putString("records", new JSONArray().put(record(7, "赵敏", 30, 30)).toString()).apply();
        HearingTestRecordsActivity a = Robolectric.buildActivity(HearingTestRecordsActivity.class).setup().get();
        TestsSupport.waitFor("the list", () -> a.recordsAdapter.getItemCount() == 1);

        list(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDeleteRecord).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The confirmation names the record's person, so the user can see which row would go.
        assertTrue(TestsSupport.allText(dialog.getWindow().getDecorView()).contains("赵敏"));
        // The negative button must leave the single record in the table.
        TestsSupport.press(dialog, DialogInterface.BUTTON_NEGATIVE);
        TestsSupport.waitFor("idle", () -> true);
        assertEquals(1, TestsSupport.count("SELECT COUNT(*) FROM hearing_test_records"));
    }

    @Test
    public void brokenLegacyDataImportsNothingButIsNotRetried() {
        SharedPreferences legacy = TestsSupport.app().getSharedPreferences("hearing_test_records", 0);
        // The string is not valid JSON: the list ends up empty, yet the flag is still set and the
        // string removed, so the bad data is dropped rather than tried again.
        legacy.edit().putString("records", "{not json").apply();
        HearingTestRecordsActivity a = Robolectric.buildActivity(HearingTestRecordsActivity.class).setup().get();
        TestsSupport.waitFor("the empty list", () -> a.binding.layoutEmpty.getVisibility() == View.VISIBLE);
        assertTrue(legacy.getBoolean("room_migrated", false));
        assertEquals(0, a.recordsAdapter.getItemCount());
        assertNull(legacy.getString("records", null));
    }
}

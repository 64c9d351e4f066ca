/*
 * Drives the history screen under Robolectric. played() stores finished sessions through
 * PlaybackRecordRepository.save, then HistoryCenterActivity is built and each test waits until its
 * adapter holds the saved records. row() forces a measure and layout pass on the list so the view
 * holders exist, and the tests click them to exercise long-press multi-select, plain-click
 * toggling, select all and confirmed deletion. The header stats are checked against the saved
 * sessions' count, start times and lengths.
 */
package com.mivotix.solrorel.downloads;

import static com.mivotix.solrorel.downloads.DownloadsTestSupport.freshApp;
import static com.mivotix.solrorel.downloads.DownloadsTestSupport.latestDialog;
import static com.mivotix.solrorel.downloads.DownloadsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.ui.history.HistoryCenterActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import playback.PlaybackRecord;
import playback.PlaybackViewHolder;
import playrecord.PlaybackRecordRepository;

/** The playback history lists what the player left, with its stats, and deletes a selection. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /** A finished session as the player hands it to the repository. */
    private static void played(Context app, String title, long startTime, int seconds, boolean completed) throws Exception {
        // The start time serves as the record's first field and as the session start, and the end
        // is start plus seconds in milliseconds. Unlike the store test, the completed flag is
        // settable and the pause count is 1.
        PlaybackRecord record = new PlaybackRecord(startTime, "zone_shuian_xiuxi", "睡前休憩专区", "a1", title, title + ".flac",
                startTime, startTime + seconds * 1000L, seconds, 600, seconds * 100 / 600, completed, 1, 5, 80, 70, 60);
        // runBlocking holds until save has finished, so the activity built afterwards finds the
        // row.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> PlaybackRecordRepository.save(app, record, continuation));
    }

    private static PlaybackViewHolder row(HistoryCenterActivity activity, int position) {
        RecyclerView list = activity.binding.recyclerRecords;
        // Without a measure and layout pass the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null. The list gets a fixed 1080 by 1920 pixel
        // size to lay its rows out in.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (PlaybackViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void historyListsRecordsWithStatsAndDeletesTheSelection() throws Exception {
        Context app = freshApp(null);
        // Start times are taken from the real clock. Two sessions fall one and two minutes ago and
        // the third three days ago, which is why the today stat reads 2 while the total reads 3.
        long now = System.currentTimeMillis();
        played(app, "雨夜", now - 60_000, 90, false);
        played(app, "溪流", now - 120_000, 600, true);
        played(app, "竹林", now - 3L * 86_400_000L, 45, false);

        HistoryCenterActivity activity = Robolectric.buildActivity(HistoryCenterActivity.class).setup().get();
        // Records load asynchronously, so the test polls the adapter until all three have arrived
        // before reading the stats.
        waitFor("the records", () -> activity.adapter.records.size() == 3);
        assertEquals("2", activity.binding.tvStatTodayValue.getText().toString());
        assertEquals("3", activity.binding.tvStatTotalValue.getText().toString());
        // 90 + 600 + 45 seconds is 12 whole minutes
        assertEquals("12", activity.binding.tvStatDurationValue.getText().toString());
        // newest first
        assertEquals("雨夜", row(activity, 0).binding.tvAudioTitle.getText().toString());

        // a long press starts multi-select with that record; select all, delete, confirm
        row(activity, 0).itemView.performLongClick();
        // The long press shows the multi-select bar, and the selected-count text is that string
        // resource formatted with 1. After select all it is formatted with 3.
        assertEquals(View.VISIBLE, activity.binding.layoutMultiAction.getVisibility());
        assertEquals(activity.getString(0x7f120368, 1), activity.binding.tvSelectedCount.getText().toString());
        activity.binding.btnSelectAll.performClick();
        assertEquals(activity.getString(0x7f120368, 3), activity.binding.tvSelectedCount.getText().toString());
        activity.binding.btnDeleteSelected.performClick();
        // Deletion only runs once the confirmation dialog's positive button is pressed.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the adapter is empty, the total stat reads 0, the multi-select bar is gone and the
        // empty view shows.
        waitFor("the deletion", () -> activity.adapter.records.isEmpty());
        assertEquals("0", activity.binding.tvStatTotalValue.getText().toString());
        assertEquals(View.GONE, activity.binding.layoutMultiAction.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.layoutEmpty.getVisibility());
    }

    @Test
    public void aPlainClickOnlyTogglesInMultiSelect() throws Exception {
        Context app = freshApp(null);
        long now = System.currentTimeMillis();
        played(app, "雨夜", now - 60_000, 90, false);
        played(app, "溪流", now - 120_000, 600, true);
        HistoryCenterActivity activity = Robolectric.buildActivity(HistoryCenterActivity.class).setup().get();
        waitFor("the records", () -> activity.adapter.records.size() == 2);

        // Outside multi-select a plain click selects nothing.
        row(activity, 0).itemView.performClick();
        assertTrue("no selection outside multi-select", activity.selectedIds.isEmpty());
        // The long press enters multi-select with row 0 selected. After that, a plain click on row
        // 1 adds it, giving two ids.
        row(activity, 0).itemView.performLongClick();
        row(activity, 1).itemView.performClick();
        assertEquals(2, activity.selectedIds.size());
        // unticking every record leaves multi-select
        row(activity, 0).binding.checkbox.performClick();
        row(activity, 1).binding.checkbox.performClick();
        assertTrue(activity.selectedIds.isEmpty());
        assertEquals(View.GONE, activity.binding.layoutMultiAction.getVisibility());
    }
}

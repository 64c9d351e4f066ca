/*
 * Shows the stored playback records in a list, with summary figures and a multi-select mode for
 * picking records. onCreate inflates the layout, wires the toolbar, the three adapter callbacks
 * and the three multi-action buttons, then loads records, and onResume loads them again, so a
 * first start loads twice. Loading runs as a coroutine in the activity's lifecycle scope, and
 * updateStats fills the today, total and minutes figures from a record list. Selection lives in
 * selectedIds, a set the adapter is handed directly, together with the multiSelectMode flag, and
 * exitMultiSelect resets both and hides the action bar.
 */
package com.mivotix.solrorel.ui.history;

import playback.HistoryClickListener;
import playback.RecordSelectionAction;
import playback.PlaybackRecordAdapter;
import playback.RecordLoader;
import playback.PlaybackRecord;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivotix.solrorel.databinding.ActivityHistoryCenterBinding;

import androidx.appcompat.app.AppCompatActivity;

import app.core2.AppPrefs;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.ui.MathUtils;
import kotlin.collections.SetsKt;
import androidx.core.content.ContextCompat;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import com.mivotix.solrorel.R;

public final class HistoryCenterActivity extends AppCompatActivity {
    public static final int $stable = 0;
    /**
     * Cleared by exitMultiSelect; the code that turns it on sits outside this class.
     */
    public boolean multiSelectMode;
    public ActivityHistoryCenterBinding binding;
    public final PlaybackRecordAdapter adapter = new PlaybackRecordAdapter();
    /**
     * A LinkedHashSet keeps record ids in the order they were chosen and holds each id once.
     */
    public final LinkedHashSet<Long> selectedIds = new LinkedHashSet<>();

    /**
     * Counts records whose startTime falls on the current local day, the total record count, and
     * the summed duration in whole minutes, then writes the three numbers to the stat views; the
     * activity's binding must already be set.
     */
    public static final void updateStats(HistoryCenterActivity activity, List records) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startOfDay = calendar.getTimeInMillis();
        // The day runs from local midnight for 86,400,000 milliseconds, that is 24 hours.
        long endOfDay = 86400000L + startOfDay;

        int todayCount = 0;
        for (Object record : records) {
            long startTime = ((PlaybackRecord) record).startTime;
            // Half-open range: a record starting exactly at the next midnight counts for tomorrow,
            // not today.
            if (startOfDay <= startTime && startTime < endOfDay) {
                todayCount++;
            }
        }
        int totalCount = records.size();
        int totalSeconds = 0;
        for (Object record : records) {
            totalSeconds += ((PlaybackRecord) record).durationSeconds;
        }
        // Integer division drops leftover seconds, so records totalling 150 seconds show 2.
        int totalDuration = totalSeconds / 60;

        activity.binding.tvStatTodayValue.setText(String.valueOf(todayCount));
        activity.binding.tvStatTotalValue.setText(String.valueOf(totalCount));
        activity.binding.tvStatDurationValue.setText(String.valueOf(totalDuration));
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        Objects.requireNonNull(newBase);
        // Wrapping the base context applies the app's chosen locale before any resources are read.
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        PlaybackRecordAdapter adapter = this.adapter;
        super.onCreate(savedInstanceState);
        // If inflating or wiring the views throws, the activity finishes and returns early, so
        // loadRecords never runs against a missing binding.
        try {
            binding = ActivityHistoryCenterBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            binding.toolbar.setNavigationOnClickListener(new HistoryClickListener(this, 0));
            Toolbar toolbar = binding.toolbar;
            MathUtils.applyToolbarColor(toolbar, ContextCompat.getColor(this, R.color.toolbar_icon_tint));
            binding.recyclerRecords.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerRecords.setAdapter(adapter);

            // The three callbacks are the same listener class told apart only by the integer
            // passed in.
            adapter.onRecordSelect = new RecordSelectionAction(this, 0);
            adapter.onRecordClick = new RecordSelectionAction(this, 1);
            adapter.onCheckedToggle = new RecordSelectionAction(this, 2);

            binding.btnDeleteSelected.setOnClickListener(new HistoryClickListener(this, 1));
            binding.btnSelectAll.setOnClickListener(new HistoryClickListener(this, 2));
            binding.btnCancelMulti.setOnClickListener(new HistoryClickListener(this, 3));
        } catch (Throwable e) {
            e.getMessage();
            if (!isFinishing()) {
                finish();
            }
            return;
        }
        loadRecords();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs after every return to the screen, so records deleted or added elsewhere show up.
        loadRecords();
    }

    public final void exitMultiSelect() {
        multiSelectMode = false;
        selectedIds.clear();
        binding.layoutMultiAction.setVisibility(View.GONE);
        PlaybackRecordAdapter adapter = this.adapter;
        adapter.multiSelect = false;
        // The adapter gets an empty set rather than selectedIds, and notifyDataSetChanged redraws
        // every row without check marks.
        adapter.selectedIds = SetsKt.emptySet();
        adapter.notifyDataSetChanged();
    }

    public final void loadRecords() {
        // The coroutine belongs to the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecordLoader(this, null));
    }

    public final void toggleSelection(long id) {
        Long boxedId = id;
        Set set = selectedIds;
        // add returns false when the id is already present, so a second toggle of the same id
        // removes it.
        if (!set.add(boxedId)) {
            set.remove(id);
        }
        PlaybackRecordAdapter adapter = this.adapter;
        // The adapter holds the same set instance, so later changes to selectedIds are visible to
        // it without another assignment.
        adapter.selectedIds = set;
        adapter.notifyDataSetChanged();
        updateSelectedCount();
        // Deselecting the last record leaves multi-select mode entirely.
        if (set.isEmpty()) {
            exitMultiSelect();
        }
    }

    public final void updateSelectedCount() {
        binding.tvSelectedCount.setText(getString(R.string.history_selected_count, Integer.valueOf(selectedIds.size())));
    }
}

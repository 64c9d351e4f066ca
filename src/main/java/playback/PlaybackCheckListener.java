/*
 * Reacts to checkbox changes in three lists, and what first and second hold depends on type. Type
 * 0 pairs an adapter with a playback record, type 1 pairs a download activity with an audio item,
 * and any other type pairs a report item with the report activity. The first two pass ids on or
 * flip them in the owner's selection; the last one edits the report selection and then refreshes
 * the count label and the delete button.
 */
package playback;

import zone.audio.download.AudioItem;

import app.test.ui.HearingTest;
import app.test.ui.ReportItem;
import app.test.ui.SelfTestResultItem;

import android.widget.CompoundButton;

import com.mivotix.solrorel.databinding.ActivityComprehensiveReportBinding;
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;
import com.mivotix.solrorel.ui.test.ComprehensiveReportActivity;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import com.mivotix.solrorel.R;

public final class PlaybackCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object first;
    public final Object second;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int size;
        switch (this.type) {
            case 0:
                // Type 0 passes on only the record's id, and isChecked is ignored, so the
                // receiving callback decides whether this adds or removes. If no callback is set,
                // the change is dropped.
                PlaybackRecordAdapter playbackRecordAdapter = (PlaybackRecordAdapter)this.first;
                PlaybackRecord playbackRecord = (PlaybackRecord)this.second;
                RecordSelectionAction recordSelectionAction = playbackRecordAdapter.onCheckedToggle;
                if (recordSelectionAction != null) {
                    recordSelectionAction.invoke(playbackRecord.id);
                }
                return;
            case 1:
                ZoneAudioDownloadActivity zoneAudioDownloadActivity = (ZoneAudioDownloadActivity)this.first;
                String string = ((AudioItem)this.second).id;
                Set set = zoneAudioDownloadActivity.selectedIds;
                // Type 1 flips membership instead of reading isChecked, so the set and the
                // checkbox stay in step only if each state change reaches here exactly once.
                if (set.contains(string)) {
                    set.remove(string);
                } else {
                    set.add(string);
                }
                zoneAudioDownloadActivity.updateSelectionBar();
                return;
        }
        // Here the order is reversed: first is the item and second is the activity.
        ReportItem reportItem = (ReportItem)this.first;
        ComprehensiveReportActivity comprehensiveReportActivity = (ComprehensiveReportActivity)this.second;
        Set set = comprehensiveReportActivity.selectedHearingIds;
        Set set2 = comprehensiveReportActivity.selectedSelfTestIds;
        // Self-test items and hearing tests go into separate sets, each keyed by its own id. Any
        // other ReportItem subtype throws NoWhenBranchMatchedException.
        if (reportItem instanceof SelfTestResultItem) {
            if (isChecked) {
                set2.add(((SelfTestResultItem)reportItem).entity.getId());
            } else {
                set2.remove(((SelfTestResultItem)reportItem).entity.getId());
            }
        } else if (reportItem instanceof HearingTest) {
            if (isChecked) {
                set.add(((HearingTest)reportItem).record.id);
            } else {
                set.remove(((HearingTest)reportItem).record.id);
            }
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        // The count is the sum of both sets; e.g. two self-tests and one hearing test give 3 and
        // enable delete, while 0 disables it.
        size = set2.size() + set.size();
        ActivityComprehensiveReportBinding binding = comprehensiveReportActivity.binding;
        // The activity's binding must be set before any checkbox event; reading it earlier throws
        // UninitializedPropertyAccessException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.tvSelectedCount.setText((CharSequence)comprehensiveReportActivity.getString(R.string.report_selected_count, new Object[]{size}));
        binding = comprehensiveReportActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.btnDeleteSelected.setEnabled(size > 0);
        return;
    }

    public PlaybackCheckListener(int n, Object object, Object object2) {
        this.type = n;
        this.first = object;
        this.second = object2;
    }
}

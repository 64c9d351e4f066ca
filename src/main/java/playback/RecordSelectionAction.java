/*
 * A one-argument Kotlin callback on the history screen's selection, with the behavior chosen by
 * action. 0 starts multi-select with only the given record chosen; 1 flips the record only while
 * multi-select is on; any other value flips an id passed as a Long. Every branch returns
 * Unit.INSTANCE, as Function1 requires a result.
 */
package playback;

import com.mivotix.solrorel.databinding.ActivityHistoryCenterBinding;
import com.mivotix.solrorel.ui.history.HistoryCenterActivity;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RecordSelectionAction implements kotlin.jvm.functions.Function1 {
    public final int action;
    public final HistoryCenterActivity activity;

    @Override
    public final Object invoke(Object object) {
        switch (this.action) {
            case 0:
                PlaybackRecord playbackRecord = (PlaybackRecord)object;
                Intrinsics.checkNotNullParameter((Object)playbackRecord, "record");
                long id = playbackRecord.id;
                this.activity.multiSelectMode = true;
                Set set = this.activity.selectedIds;
                // The set is cleared before adding, so multi-select always starts with exactly one
                // id; e.g. a leftover {3, 4} and record 9 become {9}.
                set.clear();
                set.add(id);
                ActivityHistoryCenterBinding activityHistoryCenterBinding = this.activity.binding;
                if (activityHistoryCenterBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityHistoryCenterBinding.layoutMultiAction.setVisibility(0);
                PlaybackRecordAdapter adapter = this.activity.adapter;
                adapter.getClass();
                adapter.multiSelect = true;
                // The adapter gets the activity's own set rather than a copy, so later changes to
                // the selection reach the rows on their next bind.
                adapter.selectedIds = set;
                adapter.notifyDataSetChanged();
                this.activity.updateSelectedCount();
                return Unit.INSTANCE;
            case 1:
                object = (PlaybackRecord)object;
                Intrinsics.checkNotNullParameter((Object)object, "record");
                // Outside multi-select the tap changes nothing here.
                if (this.activity.multiSelectMode) {
                    this.activity.toggleSelection(((PlaybackRecord)object).id);
                }
                return Unit.INSTANCE;
            default:
                // This branch expects the Long id that PlaybackCheckListener type 0 passes on; any
                // other argument type throws ClassCastException.
                this.activity.toggleSelection(((Long)object).longValue());
                return Unit.INSTANCE;
        }
    }

    public RecordSelectionAction(HistoryCenterActivity historyCenterActivity, int n) {
        this.action = n;
        this.activity = historyCenterActivity;
    }
}

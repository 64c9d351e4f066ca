/*
 * Handles the history screen's button clicks, choosing the behavior from the action number fixed
 * at construction: 0 closes the activity, 1 asks to confirm deleting the current selection, 2
 * selects every listed record, and any other value leaves multi-select. Cases 1 and 2 read and
 * write the activity's selectedIds set and its adapter, so the activity must have created both
 * before a click arrives.
 */
package playback;

import android.view.View;

import app.core.ConfirmDialogListener;
import app.core.DismissDialogListener;

import com.mivotix.solrorel.ui.history.HistoryCenterActivity;

import java.util.ArrayList;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import com.mivotix.solrorel.R;

public final class HistoryClickListener implements View.OnClickListener {
    public final int action;
    public final HistoryCenterActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                HistoryCenterActivity historyCenterActivity = this.activity;
                // With an empty selection no dialog appears, so the delete button does nothing
                // until at least one record is picked.
                if (!historyCenterActivity.selectedIds.isEmpty()) {
                    // The selection size is passed as the format argument, e.g. three selected ids
                    // put 3 into the confirmation message.
                    String string = historyCenterActivity.getString(R.string.history_delete_confirm, new Object[]{historyCenterActivity.selectedIds.size()});
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(historyCenterActivity);
                    builder.setTitle(R.string.records_clear_title);
                    builder.setMessage(string);
                    builder.setPositiveButton(R.string.history_delete, new ConfirmDialogListener(historyCenterActivity, 1));
                    builder.setNegativeButton(R.string.dialog_cancel, new DismissDialogListener(2));
                    builder.show();
                }
                return;
            case 2:
                HistoryCenterActivity historyCenterActivity2 = this.activity;
                Set set = historyCenterActivity2.selectedIds;
                // Clearing first and then re-adding every listed id means ids of records no longer
                // in the list do not survive; e.g. selection {5} with records 5, 7 and 9 becomes
                // {5, 7, 9}.
                set.clear();
                PlaybackRecordAdapter playbackRecordAdapter = historyCenterActivity2.adapter;
                ArrayList list = playbackRecordAdapter.records;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (Object item : list) {
                    arrayList.add(((PlaybackRecord)item).id);
                }
                set.addAll(arrayList);
                // The adapter gets the very same set object, not a copy, so the activity and the
                // adapter keep reading one selection.
                playbackRecordAdapter.selectedIds = set;
                playbackRecordAdapter.notifyDataSetChanged();
                historyCenterActivity2.updateSelectedCount();
                return;
            default:
                this.activity.exitMultiSelect();
        }
    }

    public HistoryClickListener(HistoryCenterActivity historyCenterActivity, int n) {
        this.action = n;
        this.activity = historyCenterActivity;
    }
}

/*
 * Holds a stim record row's generated view binding and passes its root view to RecyclerView, so
 * the adapter can reach the row's views directly.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.databinding.ItemStimRecordBinding;

public final class StimRecordViewHolder extends RecyclerView.ViewHolder {
    public final ItemStimRecordBinding binding;

    public StimRecordViewHolder(ItemStimRecordBinding itemStimRecordBinding) {
        super(itemStimRecordBinding.getRoot());
        this.binding = itemStimRecordBinding;
    }
}

package app.test.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.databinding.ItemHearingTestRecordBinding;

/** ViewHolder that wraps a hearing test record item binding. */
public final class RecordViewHolder extends RecyclerView.ViewHolder { 
	public final ItemHearingTestRecordBinding binding; 
	/**
	 * The item view is the binding's root, so its views are reached through the binding.
	 */
	public RecordViewHolder(ItemHearingTestRecordBinding b) { super(b.getRoot()); binding = b; } }

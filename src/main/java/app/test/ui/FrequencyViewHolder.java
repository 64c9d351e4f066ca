/*
 * Holds the binding for one frequency list item and passes its root view to the RecyclerView
 * holder, so the adapter reaches child views through the binding.
 */
package app.test.ui;

import com.mivotix.solrorel.databinding.ItemFrequencyBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class FrequencyViewHolder extends RecyclerView.ViewHolder {
    public final ItemFrequencyBinding binding;

    public FrequencyViewHolder(ItemFrequencyBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

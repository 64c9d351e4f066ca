/*
 * Holds one inflated grid-card layout together with the adapter that created it, so binding code
 * can reach the adapter's host and click callback.
 */
package app.home.card;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.databinding.ItemHomeGridBinding;

public final class GridCardHolder extends RecyclerView.ViewHolder {
    public final HomeCardAdapter adapter;
    public final ItemHomeGridBinding binding;

    public GridCardHolder(HomeCardAdapter homeCardAdapter, ItemHomeGridBinding itemHomeGridBinding) {
        super(itemHomeGridBinding.getRoot());
        this.adapter = homeCardAdapter;
        this.binding = itemHomeGridBinding;
    }
}

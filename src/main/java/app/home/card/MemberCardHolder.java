/*
 * Holds one inflated member-card layout along with its adapter, so binding code can build click
 * listeners that reach the adapter's callback.
 */
package app.home.card;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.databinding.ItemHomeMemberBinding;

public final class MemberCardHolder extends RecyclerView.ViewHolder {
    public final HomeCardAdapter adapter;
    public final ItemHomeMemberBinding binding;

    public MemberCardHolder(HomeCardAdapter homeCardAdapter, ItemHomeMemberBinding itemHomeMemberBinding) {
        super(itemHomeMemberBinding.getRoot());
        this.adapter = homeCardAdapter;
        this.binding = itemHomeMemberBinding;
    }
}

/*
 * RecyclerView holder for one scheme grid cell, keeping the item's view binding and using its root
 * as the item view.
 */
package app.acoustic.player;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.databinding.ItemSchemeGridBinding;

public final class SchemeGridHolder extends RecyclerView.ViewHolder {
    public final ItemSchemeGridBinding binding;

    public SchemeGridHolder(ItemSchemeGridBinding itemSchemeGridBinding) {
        super(itemSchemeGridBinding.getRoot());
        this.binding = itemSchemeGridBinding;
    }
}

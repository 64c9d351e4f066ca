/*
 * RecyclerView holder that keeps a scheme grid item's generated binding, so an adapter reaches its
 * views without lookups.
 */
package zone.audio.download;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.databinding.ItemSchemeGridBinding;

public final class SchemeGridViewHolder extends RecyclerView.ViewHolder {
   public final ItemSchemeGridBinding binding;

   public SchemeGridViewHolder(ItemSchemeGridBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}

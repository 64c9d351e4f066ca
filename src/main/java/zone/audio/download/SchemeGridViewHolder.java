package zone.audio.download;

import androidx.recyclerview.widget.l0_2;

import com.mivotix.solrorel.databinding.ItemSchemeGridBinding;

/**
 * Keeps the binding so a bound cell's views need no lookup.
 */
public final class SchemeGridViewHolder extends l0_2 {
   public final ItemSchemeGridBinding binding;

   public SchemeGridViewHolder(ItemSchemeGridBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}

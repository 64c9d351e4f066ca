package app.acoustic.player;

import androidx.recyclerview.widget.l0_2;

import com.mivotix.solrorel.databinding.ItemZoneAudioBinding;

/**
 * Holds the generated binding so bind code reaches child views directly; its root becomes the item
 * view.
 */
public final class AudioItemViewHolder extends l0_2 {
    public final ItemZoneAudioBinding binding;

    public AudioItemViewHolder(ItemZoneAudioBinding binding) {
        super(binding.getRoot_2());
        this.binding = binding;
    }
}

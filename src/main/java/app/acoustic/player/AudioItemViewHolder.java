/*
 * Holds the generated view binding for one audio row, so a RecyclerView adapter can reach the
 * row's views without looking them up again.
 */
package app.acoustic.player;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.databinding.ItemZoneAudioBinding;

public final class AudioItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemZoneAudioBinding binding;

    public AudioItemViewHolder(ItemZoneAudioBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

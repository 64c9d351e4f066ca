/*
 * Keeps the inflated row binding beside its root view, so the adapter reaches a row's child views
 * directly on each bind.
 */
package playback;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.databinding.ItemPlaybackRecordBinding;

public final class PlaybackViewHolder extends RecyclerView.ViewHolder {
    public final ItemPlaybackRecordBinding binding;

    public PlaybackViewHolder(ItemPlaybackRecordBinding itemPlaybackRecordBinding) {
        super(itemPlaybackRecordBinding.getRoot());
        this.binding = itemPlaybackRecordBinding;
    }
}

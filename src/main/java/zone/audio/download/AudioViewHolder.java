/*
 * Keeps the inflated row binding so the adapter can reach each row's views directly on every bind.
 */
package zone.audio.download;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.databinding.ItemDownloadAudioBinding;

public final class AudioViewHolder extends RecyclerView.ViewHolder {
    public final ItemDownloadAudioBinding binding;

    public AudioViewHolder(ItemDownloadAudioBinding itemDownloadAudioBinding) {
        super(itemDownloadAudioBinding.getRoot());
        this.binding = itemDownloadAudioBinding;
    }
}

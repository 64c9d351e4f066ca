/*
 * Shows the activity's audio list as rows and keeps no data of its own, reading everything from
 * the activity's fields on each bind. audioList supplies the items and the count, and selectedIds
 * drives each checkbox. queuedIds, downloadingIds, progressMap and statusMap, all keyed by the
 * item's file, drive the download controls. onBindViewHolder fills the index, title, text and
 * checkbox, then calls bindItem, which picks one of three states: already downloaded, queued, or
 * available. Only the available state enables the button and attaches a click handler that carries
 * the activity and the item.
 */
package zone.audio.download;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.databinding.ItemDownloadAudioBinding;
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;

import app.entertainment.listeners.ClickDispatcher;
import playback.PlaybackCheckListener;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AudioListAdapter extends RecyclerView.Adapter {
    /**
     * Owner of all list data and download state; since the adapter reads it on every bind, its
     * collections must already hold the current state before rows are bound or refreshed.
     */
    public final ZoneAudioDownloadActivity activity;

    public AudioListAdapter(ZoneAudioDownloadActivity zoneAudioDownloadActivity) {
        this.activity = zoneAudioDownloadActivity;
    }

    // Updates the download button and progress views for the item's current download state.
    public final void bindItem(AudioViewHolder audioViewHolder, int position) {
        Intrinsics.checkNotNullParameter(audioViewHolder, "holder");
        ZoneAudioDownloadActivity zoneAudioDownloadActivity = this.activity;
        // position must lie inside audioList; the item is looked up again here rather than passed
        // in by onBindViewHolder.
        AudioItem audioItem = (AudioItem) ((List) zoneAudioDownloadActivity.audioList).get(position);
        ItemDownloadAudioBinding itemDownloadAudioBinding = audioViewHolder.binding;
        TextView downloadButton = itemDownloadAudioBinding.btnDownload;
        Intrinsics.checkNotNullExpressionValue(downloadButton, "btnDownload");
        ProgressBar progressBar = itemDownloadAudioBinding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        TextView progressText = itemDownloadAudioBinding.tvProgressText;
        Intrinsics.checkNotNullExpressionValue(progressText, "tvProgressText");
        String file = audioItem.file;
        // The downloaded check comes first and returns early, so a file that is both downloaded
        // and still queued shows as downloaded.
        if (zoneAudioDownloadActivity.isAudioDownloaded(file)) {
            downloadButton.setText(zoneAudioDownloadActivity.getString(R.string.already_downloaded));
            downloadButton.setBackgroundColor(Color.parseColor("#90c090"));
            downloadButton.setEnabled(false);
            // 8 is View.GONE and 0 is View.VISIBLE.
            progressBar.setVisibility(8);
            progressText.setVisibility(8);
            return;
        }
        // The bar stays gone unless the file is actively downloading, so a row that is queued but
        // waiting shows only its text line.
        int progressVisibility = 8;
        if (zoneAudioDownloadActivity.queuedIds.contains(file)) {
            Integer storedProgress = (Integer) zoneAudioDownloadActivity.progressMap.get(file);
            // Missing entries count as zero, so a file queued before any progress update shows 0
            // percent and zero downloaded bytes.
            int intValue = storedProgress != null ? storedProgress.intValue() : 0;
            Long storedBytes = (Long) zoneAudioDownloadActivity.statusMap.get(file);
            long downloadedBytes = storedBytes != null ? storedBytes.longValue() : 0L;
            // Membership in downloadingIds is what separates an active download from one that is
            // only waiting in the queue.
            boolean contains = zoneAudioDownloadActivity.downloadingIds.contains(file);
            downloadButton.setText(contains ? zoneAudioDownloadActivity.getString(R.string.downloading_now) : zoneAudioDownloadActivity.getString(R.string.waiting_download));
            if (contains) {
                progressVisibility = 0;
            }
            downloadButton.setBackgroundColor(Color.parseColor(contains ? "#FFB74D" : "#9E9E9E"));
            downloadButton.setEnabled(false);
            progressBar.setVisibility(progressVisibility);
            progressBar.setProgress(intValue);
            // The text line is visible for both queued cases; only its content differs.
            progressText.setVisibility(0);
            String totalSize = ZoneAudioDownloadActivity.formatFileSize(audioItem.sizeBytes);
            String downloadedSize = ZoneAudioDownloadActivity.formatFileSize(downloadedBytes);
            if (contains) {
                // A non-empty formatted total gives percent, downloaded size and total size; an
                // empty one falls back to the percent alone.
                if (totalSize.length() > 0) {
                    progressText.setText(zoneAudioDownloadActivity.getString(R.string.download_progress_progress, Integer.valueOf(intValue), downloadedSize, totalSize));
                    return;
                } else {
                    progressText.setText(zoneAudioDownloadActivity.getString(R.string.download_progress_percent, Integer.valueOf(intValue)));
                    return;
                }
            } else {
                progressText.setText(zoneAudioDownloadActivity.getString(R.string.waiting_download));
                return;
            }
        }
        // Neither downloaded nor queued: this is the only state in which the button is enabled and
        // given a click handler.
        downloadButton.setText(zoneAudioDownloadActivity.getString(R.string.download));
        downloadButton.setBackgroundColor(Color.parseColor("#6366F1"));
        downloadButton.setEnabled(true);
        downloadButton.setOnClickListener(new ClickDispatcher(10, zoneAudioDownloadActivity, audioItem));
        progressBar.setVisibility(8);
        progressText.setVisibility(8);
    }

    @Override
    public final int getItemCount() {
        return ((List) this.activity.audioList).size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AudioViewHolder audioViewHolder = (AudioViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(audioViewHolder, "holder");
        ZoneAudioDownloadActivity zoneAudioDownloadActivity = this.activity;
        AudioItem audioItem = (AudioItem) ((List) zoneAudioDownloadActivity.audioList).get(position);
        ItemDownloadAudioBinding itemDownloadAudioBinding = audioViewHolder.binding;
        // One-based index padded to two digits: position 0 gives "01", position 9 gives "10", and
        // position 99 gives "100", because padStart never truncates.
        itemDownloadAudioBinding.tvIndex.setText(StringsKt.padStart(String.valueOf(position + 1), 2, '0'));
        TextView titleView = itemDownloadAudioBinding.tvTitle;
        String title = audioItem.title;
        String desc = audioItem.desc;
        titleView.setText(title);
        // The item's desc goes into the duration view, and the separate description view is
        // hidden.
        itemDownloadAudioBinding.tvDuration.setText(desc);
        itemDownloadAudioBinding.tvDesc.setVisibility(8);
        CompoundButton compoundButton = itemDownloadAudioBinding.cbSelect;
        // The old listener is removed before setChecked so that restoring a recycled row's
        // checkbox does not fire a listener left over from another item.
        compoundButton.setOnCheckedChangeListener(null);
        compoundButton.setChecked(zoneAudioDownloadActivity.selectedIds.contains(audioItem.file));
        // A fresh listener bound to this row's item replaces the one removed above.
        compoundButton.setOnCheckedChangeListener(new PlaybackCheckListener(1, zoneAudioDownloadActivity, audioItem));
        // Download views are set last, through the same method that can update them on their own.
        bindItem(audioViewHolder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ItemDownloadAudioBinding binding = ItemDownloadAudioBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new AudioViewHolder(binding);
    }
}

/*
 * Feeds playback history rows to a RecyclerView. records holds what is shown, onCreateViewHolder
 * inflates one row binding, and onBindViewHolder fills it through bindRecord. Selection state is
 * kept by the owning screen, which sets multiSelect and replaces selectedIds, then calls
 * notifyDataSetChanged so rows redraw their checkboxes. Taps, long presses and checkbox changes go
 * to listener objects built with this adapter and the row's record. If full binding fails, a
 * fallback fills only the title and the zone name.
 */
package playback;

import app.entertainment.listeners.ClickDispatcher;
import app.entertainment.listeners.KlotskiEventListener;

import app.audio.SchemeNameFormatter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.databinding.ItemPlaybackRecordBinding;
import com.mivotix.solrorel.ui.history.DurationFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.collections.SetsKt;
import kotlin.ranges.RangesKt;
import androidx.core.content.ContextCompat;
import com.mivotix.solrorel.R;

public final class PlaybackRecordAdapter extends RecyclerView.Adapter {

    /**
     * Callers change this final list in place, so it is never swapped out, and the RecyclerView
     * redraws only after a notify call.
     */
    public final ArrayList records = new ArrayList();

    /**
     * These hold RecordSelectionAction instances; what each does depends on the action number it
     * was built with.
     */
    public RecordSelectionAction onRecordClick;
    public RecordSelectionAction onRecordSelect;
    // Called with the record id when its checkbox is toggled
    public RecordSelectionAction onCheckedToggle;

    // Whether checkboxes are shown
    public boolean multiSelect;

    // Ids of the selected records
    public Set selectedIds;

    public PlaybackRecordAdapter() {
        // selectedIds starts as Kotlin's read-only empty set, so bindRecord can call contains
        // before any selection exists; the screen later assigns its own mutable set.
        this.selectedIds = SetsKt.emptySet();
    }

    /**
     * Holders are reused for other records, so every optional view is either set or cleared or
     * hidden on each bind; leaving out a branch would show a previous record's data.
     */
    public final void bindRecord(PlaybackViewHolder holder, PlaybackRecord record) {
        int chipBackground;
        int checkboxVisibility;
        Context context = holder.itemView.getContext();
        final ItemPlaybackRecordBinding binding = holder.binding;
        binding.tvAudioTitle.setText((CharSequence)record.audioTitle);
        TextView tvZoneName = binding.tvZoneName;
        Object INSTANCE = SchemeNameFormatter.INSTANCE;
        final Context itemContext = context;
        Intrinsics.checkNotNull(itemContext);
        final String zoneName = SchemeNameFormatter.displayName(itemContext, record.zoneId, record.zoneName);
        tvZoneName.setText((CharSequence)zoneName);
        // The formatter uses the device locale and 24-hour HH, so an afternoon start shows as
        // 14:xx.
        final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        final Date date = new Date(record.startTime);
        String startTime = dateTimeFormatter.format(date);
        Intrinsics.checkNotNullExpressionValue(startTime, "format(...)");
        TextView textView = binding.tvStartTime;
        textView.setText(startTime);
        binding.tvDuration.setText(DurationFormatter.formatDuration(itemContext, record.durationSeconds));
        // The percent is clamped to 0..100, so 130 shows as 100% with a full bar and -5 shows as
        // 0% with an empty bar.
        final int completion = RangesKt.coerceIn(record.completionPercent, 0, 100);
        binding.tvCompletion.setText(completion + "%");
        final boolean completed = record.completed;
        // The text color, progress drawable and status background all follow completed, not the
        // percent.
        final int color = completed ? R.color.history_record_completed : R.color.history_record_partial;
        final int progressBackground = completed ? R.drawable.history_progress_completed : R.drawable.history_progress_partial;
        final int statusBackground = completed ? R.drawable.history_status_completed_bg : R.drawable.history_status_partial_bg;
        binding.tvStatus.setBackgroundResource(statusBackground);
        binding.tvStatus.setTextColor(ContextCompat.getColor(itemContext, color));
        final TextView tvStatus = binding.tvStatus;
        final String statusText = itemContext.getString(R.string.history_status_completion, new Object[]{completion});
        tvStatus.setText((CharSequence)statusText);
        if (completed) {
            chipBackground = R.drawable.history_status_completed_bg;
        }
        else {
            chipBackground = R.drawable.history_status_partial_bg;
        }
        binding.durationChip.setBackgroundResource(chipBackground);
        binding.tvDuration.setTextColor(ContextCompat.getColor(itemContext, color));
        binding.ivDurationIcon.setColorFilter(ContextCompat.getColor(itemContext, color));
        // With the pivot at the left edge the fill grows to the right; e.g. 45 percent gives
        // scaleX 0.45, covering the left 45 percent of the bar.
        binding.progressFill.setPivotX(0.0f);
        binding.progressFill.setScaleX(completion / 100.0f);
        binding.progressFill.setBackgroundResource(progressBackground);
        binding.tvCompletion.setTextColor(ContextCompat.getColor(itemContext, color));
        // 0 is View.VISIBLE, so the pause line always keeps its space; with no pauses its text is
        // set to empty instead of hidden.
        binding.tvPause.setVisibility(0);
        binding.tvPause.setTextColor(ContextCompat.getColor(itemContext, R.color.history_pause_text));
        final int pauseCount = record.pauseCount;
        if (pauseCount > 0) {
            final TextView tvPause = binding.tvPause;
            final Object[] args = new Object[2];
            args[0] = pauseCount;
            args[1] = DurationFormatter.formatDuration(itemContext, record.pauseTotalSeconds);
            final String pauseText = itemContext.getString(R.string.history_pause_info, args);
            tvPause.setText((CharSequence)pauseText);
        }
        else {
            final TextView tvPause2 = binding.tvPause;
            final String emptyText = "";
            tvPause2.setText((CharSequence)emptyText);
        }
        final int avgMasterVolumePercent = record.avgMasterVolumePercent;
        // The line is shown when any of the three averages is positive; otherwise it is set to 8,
        // View.GONE, and takes no space.
        if (avgMasterVolumePercent > 0 || record.avgLeftVolumePercent > 0 || record.avgRightVolumePercent > 0) {
            binding.tvVolume.setVisibility(0);
            final TextView tvVolume = binding.tvVolume;
            final Object[] args2 = new Object[3];
            args2[0] = avgMasterVolumePercent;
            args2[1] = record.avgLeftVolumePercent;
            args2[2] = record.avgRightVolumePercent;
            final String volumeText = itemContext.getString(R.string.history_volume_info, args2);
            tvVolume.setText((CharSequence)volumeText);
        }
        else {
            binding.tvVolume.setVisibility(8);
        }
        if (this.multiSelect) {
            checkboxVisibility = 0;
        }
        else {
            checkboxVisibility = 8;
        }
        binding.checkbox.setVisibility(checkboxVisibility);
        // The old listener is removed before setChecked, because a recycled holder still carries
        // the previous record's listener, and setChecked would otherwise report a toggle for that
        // other record.
        binding.checkbox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
        final CheckBox checkbox = binding.checkbox;
        // record.id is boxed to Long here, matching the Long ids the selection set holds.
        checkbox.setChecked(this.selectedIds.contains(record.id));
        binding.checkbox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)new PlaybackCheckListener(0, this, record));
        // The click and long-click listeners are rebuilt on every bind with the current record, so
        // a recycled row never acts on an earlier record.
        binding.getRoot().setOnClickListener((View.OnClickListener) new ClickDispatcher(3, this, record));
        binding.getRoot().setOnLongClickListener((View.OnLongClickListener) new KlotskiEventListener(1, this, record));
    }

    /**
     * The count equals records.size, so onBindViewHolder can use a position directly as an index
     * into records.
     */
    @Override
    public final int getItemCount() { return this.records.size(); }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        Intrinsics.checkNotNullParameter((Object)viewGroup, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        ItemPlaybackRecordBinding binding = ItemPlaybackRecordBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new PlaybackViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlaybackViewHolder playbackViewHolder = (PlaybackViewHolder)viewHolder;
        String EMPTY_MARK = "\u2014";
        Intrinsics.checkNotNullParameter((Object)playbackViewHolder, "h");
        final ItemPlaybackRecordBinding binding = playbackViewHolder.binding;
        PlaybackRecord record;
        try {
            // If the position is no longer in records, the method returns and the row keeps
            // whatever it showed before.
            record = (PlaybackRecord)this.records.get(position);
        } catch (Throwable t) {
            return;
        }
        // Any throw from bindRecord leads to the fallback below; views that bindRecord set before
        // the throw keep their new values.
        try {
            bindRecord(playbackViewHolder, record);
        }
        catch (Throwable t2) {
            t2.getMessage();
            // Full binding failed: show at least the title and the zone name
            try {
                final TextView tvAudioTitle = binding.tvAudioTitle;
                String title = record.audioTitle;
                if (title.length() == 0) {
                    title = EMPTY_MARK;
                }
                tvAudioTitle.setText((CharSequence)title);
            }
            catch (Throwable t3) {
                ResultKt.createFailure(t3);
            }
            try {
                final TextView tvZoneName2 = binding.tvZoneName;
                Object INSTANCE2 = SchemeNameFormatter.INSTANCE;
                final Context context3 = playbackViewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                final String zoneName = SchemeNameFormatter.displayName(context3, record.zoneId, record.zoneName);
                // EMPTY_MARK still holds the dash here, because the title step changed only title;
                // an empty display name therefore shows the dash.
                if (zoneName.length() != 0) {
                    EMPTY_MARK = zoneName;
                }
                tvZoneName2.setText((CharSequence)EMPTY_MARK);
            }
            catch (Throwable t4) {
                ResultKt.createFailure(t4);
            }
        }
    }

}

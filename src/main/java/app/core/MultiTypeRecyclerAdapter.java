/*
 * Feeds one RecyclerView from one of five sources picked at construction by viewType. The source
 * is either a stim record list the adapter creates itself, or a list held by the activity passed
 * in: scheme downloads, hearing test frequencies, acoustic schemes or zone audio items.
 * getItemCount, onCreateViewHolder and onBindViewHolder each switch on that same field, so for a
 * given instance the source, the holder class and the binding code match. The activity's lists are
 * read on every call, so the activity changes its list and then notifies this adapter for the
 * change to appear. Binding sets every view property it touches, because holders are reused across
 * positions.
 */
package app.core;

import app.test.ui.FrequencySelectClickListener;
import app.test.ui.FrequencyViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.databinding.ItemFrequencyBinding;
import com.mivotix.solrorel.databinding.ItemSchemeGridBinding;
import com.mivotix.solrorel.databinding.ItemStimRecordBinding;
import com.mivotix.solrorel.databinding.ItemZoneAudioBinding;
import com.mivotix.solrorel.ui.acoustic.AcousticActivity;
import com.mivotix.solrorel.ui.acoustic.ZoneDetailActivity;
import com.mivotix.solrorel.ui.electro.StimHistoryActivity;
import com.mivotix.solrorel.ui.electro.StimRecordEntity;
import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity;
import com.mivotix.solrorel.ui.test.HearingTestProcessActivity;
import com.mivotix.solrorel.utils.TrialManager;

import app.acoustic.player.AudioItem;
import app.acoustic.player.AudioItemViewHolder;
import app.acoustic.player.SchemeGridHolder;
import app.audio.SchemeItem;
import app.audio.SchemeNameFormatter;
import androidx.appcompat.app.AppCompatActivity;
import app.home.card.CardClickListener;
import zone.audio.download.SchemeGridViewHolder;
import helpers.ActivityServices;
import app.entertainment.listeners.ClickDispatcher;
import app.core2.AppPrefs;
import app.download.DownloadEntry;
import app.download.DownloadState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import androidx.core.content.ContextCompat;
import com.mivotix.solrorel.R;

public final class MultiTypeRecyclerAdapter
        extends RecyclerView.Adapter {
    // Selects the list shown and the holder used: 0 stim records, 1 scheme downloads,
    // 2 hearing test frequencies, 3 acoustic schemes, otherwise zone audio items.
    public final int viewType;
    /**
     * Holds either the ArrayList made by the no-argument constructor or the activity given to the
     * other constructor. Each method casts it according to viewType, so a viewType that does not
     * match the activity's class fails with a ClassCastException on first use.
     */
    public final Object data;

    /**
     * The activity itself is stored, so its list fields are the live data source and nothing is
     * copied.
     */
    public MultiTypeRecyclerAdapter(AppCompatActivity activity, int viewType) {
        super();
        this.viewType = viewType;
        this.data = activity;
    }

    /**
     * Stim record mode with an empty list of its own; getItemCount reports 0 until entries are
     * added to that list.
     */
    public MultiTypeRecyclerAdapter() {
        super();
        viewType = 0;
        data = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        // The size is read from the source on each call, so it reflects the list as it is when
        // RecyclerView asks.
        switch (viewType) {
            case 0:
                return ((ArrayList) data).size();

            case 1:
                return ((SchemeDownloadActivity) data).schemes.size();

            case 2:
                return ((HearingTestProcessActivity) data).frequencies
                        .size();

            case 3:
                return ((AcousticActivity) data).currentSchemes.size();

            case 4:
            default:
                return ((List) ((ZoneDetailActivity) data).audioItems)
                        .size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (viewType) {
            case 0: {
                StimRecordViewHolder holderViewHolder =
                        (StimRecordViewHolder) holder;
                StimRecordEntity record =
                        ((ArrayList<StimRecordEntity>) data).get(i);
                Context context = holderViewHolder.itemView.getContext();
                ItemStimRecordBinding b = holderViewHolder.binding;
                String mode_str;
                // Modes 2, 3 and 4 get their own labels; any other value, including 0 and 1, falls
                // to the default label.
                switch (record.getMode()) {
                    case 2:
                        mode_str = "律动模式";
                        break;

                    case 3:
                        mode_str = "谐振模式";
                        break;

                    case 4:
                        mode_str = "自定义模式";
                        break;

                    default:
                        mode_str = "未知模式";
                }
                b.tvMode.setText(mode_str);
                // completed picks both the status string resource and the text color from the same
                // pair of choices.
                b.tvStatus.setText(context.getString(
                        record.getCompleted() ? R.string.stim_record_completed : R.string.stim_record_interrupted));
                b.tvStatus.setTextColor(
                        Color.parseColor(
                                record.getCompleted() ? "#34C759" : "#8E8E93"));
                // Date reads startTime as epoch milliseconds, and the result is formatted with
                // StimHistoryActivity.DATE_FORMAT.
                b.tvTime.setText(StimHistoryActivity.DATE_FORMAT.format(
                        new Date(record.getStartTime())));
                b.tvParams.setText(context.getString(R.string.stim_record_params,
                        record.getAmp(), record.getFrequency(),
                        record.getPulseWidth(), record.getOpenTime(),
                        record.getCloseTime()));
                // Actual and planned seconds both go through ActivityServices.formatDuration, and
                // the completion percent fills the third slot of the template.
                b.tvDuration.setText(context.getString(R.string.stim_record_duration,
                        ActivityServices.formatDuration(record.getDurationSeconds()),
                        ActivityServices.formatDuration(record.getPlannedSeconds()),
                        record.getCompletionPercent()));
                // An empty serial shows the unknown-device string inside the same device template,
                // so the field is never blank.
                b.tvDevice.setText(context.getString(R.string.stim_record_device,
                        (record.getDeviceSerial().length() == 0) ?
                                context.getString(R.string.stim_record_device_unknown) :
                                record.getDeviceSerial()));
                return;
            }

            case 1: {
                SchemeGridViewHolder holder2 = (SchemeGridViewHolder) holder;
                SchemeDownloadActivity activity =
                        (SchemeDownloadActivity) data;
                SchemeItem scheme = (SchemeItem) activity.schemes.get(i);
                ItemSchemeGridBinding b = holder2.binding;
                b.tvSchemeName.setText(SchemeNameFormatter.formatTitle(
                        activity, scheme.folderName, scheme.title));
                b.tvDesc.setText(SchemeNameFormatter.formatDesc(
                        activity, scheme.folderName, scheme.desc));
                b.tvEmoji.setText(scheme.emoji);
                b.viewLeftBorder.setBackgroundColor(
                        Color.parseColor(scheme.borderColor));

                // A new listener is created on each bind, so it holds the scheme at this position
                // rather than one from an earlier use of the holder.
                b.getRoot().setOnClickListener(
                        new ClickDispatcher(9, activity, scheme));
                return;
            }

            case 2: {
                FrequencyViewHolder holderViewHolder =
                        (FrequencyViewHolder) holder;
                ItemFrequencyBinding b = holderViewHolder.binding;
                HearingTestProcessActivity activity =
                        (HearingTestProcessActivity) data;
                int freq = ((Number) activity.frequencies.get(i)).intValue();
                // The row whose frequency equals the one currently under test is shown as
                // selected.
                boolean isSelected = (freq == activity.frequencyHz);
                // The ear string is the key into resultsByEar, which maps each ear to a
                // frequency-to-result map. freq is boxed to Integer for the inner lookup. If the
                // ear has no map yet, or this frequency has no entry, valueOf stays null.
                String ear = activity.leftEar ? "左耳" : "右耳";
                Map runs =
                        activity.resultsByEar;
                Map runs2 = (Map) runs.get(ear);
                Integer valueOf =
                        runs2 != null ? (Integer) runs2.get(freq) : null;
                b.layoutContainer.setBackgroundResource(
                        activity.leftEar ? R.drawable.bg_freq_item_left : R.drawable.bg_freq_item_right);
                b.layoutContainer.setSelected(isSelected);
                b.tvFrequency.setText(freq + "Hz");
                // The typeface and both colors are set on every bind so a reused holder does not
                // keep its previous row's values. tvFrequency gets the accent color either way;
                // only the result color differs between selected and unselected rows.
                b.tvResultDb.setTypeface(null, Typeface.BOLD);
                if (isSelected) {
                    b.tvFrequency.setTextColor(
                            ContextCompat.getColor(activity, R.color.hearing_accent));
                    b.tvResultDb.setTextColor(
                            ContextCompat.getColor(activity, R.color.hearing_accent));
                } else {
                    b.tvFrequency.setTextColor(
                            ContextCompat.getColor(activity, R.color.hearing_accent));
                    b.tvResultDb.setTextColor(
                            ContextCompat.getColor(activity, R.color.freq_result_text));
                }
                if (valueOf != null) {
                    b.tvResultDb.setVisibility(View.VISIBLE);
                    b.tvResultDb.setText(valueOf + "dB");
                } else {
                    // INVISIBLE, unlike GONE, keeps the result slot's space, so rows with and
                    // without a result keep the same layout.
                    b.tvResultDb.setVisibility(View.INVISIBLE);
                }
                // The listener receives the activity, this row's frequency and this adapter.
                b.getRoot().setOnClickListener(
                        new FrequencySelectClickListener(activity, freq, this));
                return;
            }

            case 3: {
                SchemeGridHolder holderViewHolder2 =
                        (SchemeGridHolder) holder;
                AcousticActivity activity =
                        (AcousticActivity) data;
                SchemeItem scheme = (SchemeItem) activity.currentSchemes.get(i);
                ItemSchemeGridBinding b = holderViewHolder2.binding;
                b.tvSchemeName.setText(SchemeNameFormatter.formatTitle(
                        activity, scheme.folderName, scheme.title));
                b.tvDesc.setText(SchemeNameFormatter.formatDesc(
                        activity, scheme.folderName, scheme.desc));
                b.tvEmoji.setText(scheme.emoji);
                b.viewLeftBorder.setBackgroundColor(
                        Color.parseColor(scheme.borderColor));

                b.getRoot().setOnClickListener(
                        new ClickDispatcher(18, scheme, activity));
                return;
            }

            case 4:
            default: {
                AudioItemViewHolder holder3 = (AudioItemViewHolder) holder;
                ZoneDetailActivity activity3 =
                        (ZoneDetailActivity) data;
                AudioItem audioItem = (AudioItem) ((List) activity3.audioItems).get(i);
                // The shown index is 1-based: position 0 displays 1 and position 9 displays 10.
                String str = StringsKt.trim((CharSequence) String.valueOf(i + 1)).toString();
                ItemZoneAudioBinding binding3 = holder3.binding;
                binding3.tvIndex.setText(str);
                binding3.tvTitle.setText(audioItem.title);
                binding3.tvDesc.setText(audioItem.desc);
                binding3.tvDuration.setText(
                        holder3.itemView.getContext().getString(
                                R.string.zone_audio_duration,
                                activity3.therapyMinutes));
                binding3.tvTitle.setAlpha(1.0f);
                Context ctx4 = binding3.getRoot().getContext();
                boolean onlinePlayEnabled = AppPrefs.isOnlinePlayEnabled(ctx4);
                // Download state is keyed by zoneId, a slash and the file name, so the same file
                // name in two zones keeps separate entries.
                DownloadEntry downloadState =
                        (DownloadEntry) DownloadState.states.get(
                                activity3.zoneId + "/" + audioItem.file);
                // The badge has a precedence. Downloaded (a completed entry or a locally cached
                // item) wins over in-progress, which wins over online, which needs the online-play
                // preference on and trial mode off. When none applies, the badge is GONE.
                if (((downloadState != null) &&
                        downloadState.completed) ||
                        audioItem.localCached) {
                    binding3.tvStatus.setVisibility(View.VISIBLE);
                    binding3.tvStatus.setText(ctx4.getString(R.string.zone_audio_downloaded));
                    binding3.tvStatus.setBackgroundResource(R.drawable.bg_zone_audio_status_downloaded);
                    binding3.tvStatus.setTextColor(
                            ContextCompat.getColor(ctx4, R.color.zone_audio_status_downloaded_text));
                } else {
                    // Progress needs both byte counts above zero; the totalBytes check also keeps
                    // the percent calculation from dividing by zero.
                    if ((downloadState != null) &&
                            (downloadState.downloadedBytes > 0L) &&
                            (downloadState.totalBytes > 0L)) {
                        binding3.tvStatus.setVisibility(View.VISIBLE);
                        // The percent is the downloaded bytes clamped to [0, total], times 100,
                        // divided by total, then clamped to 0..100. For example, 512 of 2048 bytes
                        // gives 51200 / 2048 = 25.
                        binding3.tvStatus.setText(ctx4.getString(R.string.zone_audio_downloading,
                                RangesKt.coerceIn((int) (RangesKt.coerceIn(
                                        downloadState.downloadedBytes, 0L,
                                        downloadState.totalBytes) * 100L / downloadState.totalBytes),
                                        0, 100)));
                        binding3.tvStatus.setBackgroundResource(R.drawable.bg_zone_audio_status_progress);
                        binding3.tvStatus.setTextColor(
                                ContextCompat.getColor(ctx4, R.color.zone_audio_status_progress_text));
                    } else if (onlinePlayEnabled && (!TrialManager.INSTANCE.isTrial())) {
                        binding3.tvStatus.setVisibility(View.VISIBLE);
                        binding3.tvStatus.setText(ctx4.getString(R.string.zone_audio_online));
                        binding3.tvStatus.setBackgroundResource(R.drawable.bg_zone_audio_status_online);
                        binding3.tvStatus.setTextColor(
                                ContextCompat.getColor(ctx4, R.color.zone_audio_status_online_text));
                    } else {
                        binding3.tvStatus.setVisibility(View.GONE);
                    }
                }
                // i is captured as an int at bind time, so if rows move without a rebind the
                // listener still carries the old position.
                binding3.getRoot().setOnClickListener(
                        new CardClickListener(activity3, i, 4));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        // The viewType parameter is ignored and this.viewType alone picks the layout, so each
        // instance inflates one item layout for all its rows.
        switch (this.viewType) {
            case 0: {
                // Inflating with attachToRoot false lets RecyclerView add the view itself while
                // the parent's layout params still apply.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                ItemStimRecordBinding binding =
                        ItemStimRecordBinding.inflate(inflater, parent, false);
                return new StimRecordViewHolder(binding);
            }

            case 1: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                ItemSchemeGridBinding binding =
                        ItemSchemeGridBinding.inflate(inflater, parent, false);
                return new SchemeGridViewHolder(binding);
            }

            case 2: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                ItemFrequencyBinding binding =
                        ItemFrequencyBinding.inflate(inflater, parent, false);
                return new FrequencyViewHolder(binding);
            }

            // Acoustic schemes use the same grid layout as scheme downloads, but with a different
            // holder class.
            case 3: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                ItemSchemeGridBinding binding =
                        ItemSchemeGridBinding.inflate(inflater, parent, false);
                return new SchemeGridHolder(binding);
            }

            case 4:
            default: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                ItemZoneAudioBinding binding =
                        ItemZoneAudioBinding.inflate(inflater, parent, false);
                return new AudioItemViewHolder(binding);
            }
        }
    }
}

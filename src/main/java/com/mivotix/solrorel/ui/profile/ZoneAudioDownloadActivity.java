/*
 * Shows the audio files of one zone, lets the user download them one at a time or as a selection,
 * and gates the screen on trial and membership state. onCreate reads the zone from the intent and
 * wires the views. It then shows a trial message, shows a locked panel, or starts fetchAudios.
 * fetchAudios shows a loading state and runs FetchManifestJob off the main thread. applyZoneAudios
 * builds AudioItem rows from the cached manifest, or shows an empty state. The queue, progress and
 * selection collections are keyed by file name and shared with the list adapter and the download
 * job. onResume re-checks membership while the locked panel is up, and onDestroy cancels the
 * stored load job.
 */
package com.mivotix.solrorel.ui.profile;

import app.text.DataClassHelper;

import app.entertainment.listeners.KlotskiDeferredAction;
import app.entertainment.listeners.NetworkConfigFactory;
import app.entertainment.listeners.TaskDispatcher;
import app.entertainment.listeners.ValueFormatter;

import app.ui.search.ViewActionRunner;

import zone.audio.download.ActionClickListener;
import zone.audio.download.AudioItem;
import zone.audio.download.AudioListAdapter;
import zone.audio.download.AudioViewHolder;
import zone.audio.download.CheckTrialJob;
import zone.audio.download.DownloadFileJob;
import zone.audio.download.FetchManifestJob;
import zone.audio.download.RefreshCallback;

import app.core2.AppPrefs;
import app.core2.AudioCopyManager;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.databinding.ActivityZoneAudioDownloadBinding;
import com.mivotix.solrorel.utils.TrialManager;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import kotlinx.coroutines.Job;

import app.audio.AudioEntryDto;
import app.audio.AudioLocalizer;
import app.audio.ManifestSnapshot;
import app.audio.ZoneCache;
import app.audio.ZoneDto;
import app.audio.SchemeNameFormatter;

import app.ui.MathUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.core.content.ContextCompat;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import com.mivotix.solrorel.R;

public final class ZoneAudioDownloadActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before any other use. Each read below checks it and throws
     * UninitializedPropertyAccessException if a method runs before that assignment.
     */
    public ActivityZoneAudioDownloadBinding binding;
    /**
     * Holds a List of AudioItem typed as Object, so every reader casts it. It starts as an empty
     * list and is replaced as a whole only by applyZoneAudios when the zone has at least one
     * usable entry.
     */
    public Object audioList = CollectionsKt.emptyList(); // List<AudioItem>
    /**
     * Set in onCreate only when the user may not download yet and the locked panel is shown.
     * Cleared by unlockContent. onResume acts only while it is true.
     */
    public boolean waitingForMembership;
    public String zoneId = "";
    /**
     * Handle of the most recent manifest fetch. Each fetchAudios call overwrites it, so onDestroy
     * can cancel only the latest one.
     */
    public Job loadJob;

    /**
     * File names already handed to downloadAudio. A second request for the same name returns early
     * while the name is still in this set.
     */
    public final LinkedHashSet queuedIds = new LinkedHashSet();
    public final LinkedHashSet downloadingIds = new LinkedHashSet();
    /**
     * Maps a file name to a progress value. downloadAudio seeds it with 0 before the download job
     * starts.
     */
    public final LinkedHashMap progressMap = new LinkedHashMap();
    public final LinkedHashMap statusMap = new LinkedHashMap();
    /**
     * File names the user has checked. Its size drives the counts and enabled state in
     * updateSelectionBar.
     */
    public final LinkedHashSet selectedIds = new LinkedHashSet();
    /**
     * Registered as a field initializer so registration happens during construction, before the
     * activity is started, as the Activity Result API requires.
     */
    public final ActivityResultLauncher resultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RefreshCallback(this));

    /**
     * Created on first access to lazyView, not when the activity is built.
     */
    public final Lazy lazyView = LazyKt.lazy(new KlotskiDeferredAction(1, this));

    public static final Lazy lazyHelper = LazyKt.lazy(new NetworkConfigFactory(2));

    /**
     * Puts the screen into its loading state at 0 progress with an empty hint, then starts the
     * manifest fetch. The job runs in a new scope on the IO dispatcher, not in the activity's
     * lifecycle scope, so it outlives configuration changes until onDestroy cancels it through
     * loadJob.
     */
    public final void fetchAudios() {
        String string = this.getString(R.string.zone_download_loading);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        this.showLoading(0, string, "");

        this.loadJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FetchManifestJob(this).execute((kotlin.coroutines.Continuation) continuation));
    }

    /**
     * Leaves the loading state for the list. It hides the loading layout and empty text, and stops
     * the swipe spinner. It shows the list and batch bar only when audioList has items, then
     * redraws every row and refreshes the selection bar.
     */
    public final void showAudioList() {
        ActivityZoneAudioDownloadBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.layoutLoading.setVisibility(8);
        ActivityZoneAudioDownloadBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.swipeRefresh.setRefreshing(false);
        ActivityZoneAudioDownloadBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.tvEmpty.setVisibility(8);
        ActivityZoneAudioDownloadBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // XOR with true negates isEmpty, so the list is VISIBLE (0) when it has items and GONE (8)
        // when empty.
        binding4.recyclerAudios.setVisibility(((List) this.audioList).isEmpty() ^ true ? 0 : 8);
        ActivityZoneAudioDownloadBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Same rule as the list above. updateSelectionBar applies it again right after.
        binding5.layoutBatchBar.setVisibility(!((List) this.audioList).isEmpty() ? 0 : 8);
        ActivityZoneAudioDownloadBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView.Adapter adapter = binding6.recyclerAudios.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Runs last so the selection labels are computed against the list that was just redrawn.
        this.updateSelectionBar();
    }

    /**
     * Redraws the single row whose AudioItem.file equals fileName, falling back to a full redraw
     * when no row matches. If there is no adapter yet, it does nothing.
     */
    public final void refreshAudioItem(String fileName) {
        ActivityZoneAudioDownloadBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView.Adapter adapter = binding.recyclerAudios.getAdapter();
        if (adapter == null) {
            return;
        }

        // Linear search for the first item with a matching file name. For example, with files
        // a.mp3, b.mp3, c.mp3 and fileName b.mp3, idx ends at 1.
        int idx = -1;
        Iterator it = ((List) this.audioList).iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            if (((AudioItem) it.next()).file.equals(fileName)) {
                idx = i;
                break;
            }
            i++;
        }

        // A null fileName never matches in the loop, because item.file.equals(null) is false, so
        // it also leads to the full redraw.
        if (fileName == null || idx < 0) {
            adapter.notifyDataSetChanged();
            return;
        }

        ActivityZoneAudioDownloadBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The holder is non-null only while that position is laid out on screen.
        RecyclerView.ViewHolder holder = binding2.recyclerAudios.findViewHolderForAdapterPosition(idx);
        // A visible row is rebound in place through the adapter. An off-screen or missing holder
        // is left to RecyclerView via notifyItemChanged.
        if (holder instanceof AudioViewHolder) {
            ((AudioListAdapter) adapter).bindItem((AudioViewHolder) holder, idx);
        } else {
            adapter.notifyItemChanged(idx);
        }
    }

    /**
     * Shows the loading layout with a status line and a hint line, and hides the list, empty text
     * and Wi-Fi button. The progress argument goes to ViewActionRunner, which runs when the 300 ms
     * progress bar animation ends, not immediately.
     */
    public final void showLoading(int progress, String status, String hint) {
        ActivityZoneAudioDownloadBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.layoutLoading.setVisibility(0);
        ActivityZoneAudioDownloadBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.recyclerAudios.setVisibility(8);
        ActivityZoneAudioDownloadBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.tvEmpty.setVisibility(8);
        ActivityZoneAudioDownloadBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.btnWifiSettings.setVisibility(8);

        ActivityZoneAudioDownloadBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // progress reaches the view only through the end action, so a later showLoading call
        // within 300 ms starts another animation whose own end action carries the newer value.
        binding5.progressBar.animate().setDuration(300L).withEndAction(new ViewActionRunner(progress, 1, this)).start();

        ActivityZoneAudioDownloadBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding6.tvLoadingStatus.setText(status);
        ActivityZoneAudioDownloadBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding7.tvLoadingSub.setText(hint);
    }

    /**
     * Turns a byte count into a short size label by dividing by 1024 until the value is under 1024
     * or the unit is GB. For example, 512 gives "512 B", 1536 gives "1.5 KB" and 3145728 gives
     * "3.0 MB". Zero or negative sizes give an empty string.
     */
    public static String formatFileSize(long sizeBytes) {
        if (sizeBytes <= 0L) {
            return "";
        }
        String[] units = new String[]{"B", "KB", "MB", "GB"};
        int unitIndex = 0;
        double size = sizeBytes;
        // unitIndex stops at 3, so sizes of 1024 GB or more stay in GB. For example, 2^40 bytes
        // gives "1024.0 GB".
        while (size >= 1024.0 && unitIndex < 3) {
            size /= 1024.0;
            unitIndex++;
        }
        if (unitIndex == 0) {
            // Plain bytes are shown as a whole number with no decimal.
            return (int) size + " " + units[unitIndex];
        } else {
            // String.format without a Locale uses the default locale, so the decimal separator
            // follows the device setting.
            return String.format("%.1f %s", Arrays.copyOf(new Object[]{size, units[unitIndex]}, 2));
        }
    }

    /**
     * Builds the row list for activity.zoneId from the manifest currently held in ZoneCache, then
     * shows either an empty state or a loaded status. zoneName is used only in the messages. If
     * the cache holds no manifest, or no zone has a matching id, the result is the empty state.
     */
    public static final void applyZoneAudios(ZoneAudioDownloadActivity activity, String zoneName) {
        ManifestSnapshot manifest = (ManifestSnapshot) ZoneCache.INSTANCE.getCacheStateFlow().getValue();
        ZoneDto zone = null;
        if (manifest != null) {
            // Takes the first zone whose zoneId equals the activity's. Later duplicates are
            // ignored.
            for (ZoneDto item : (List<ZoneDto>) manifest.zones) {
                if (item.zoneId.equals(activity.zoneId)) {
                    zone = item;
                    break;
                }
            }
        }

        List audios = CollectionsKt.emptyList();
        if (zone != null) {
            ArrayList list = new ArrayList();
            for (AudioEntryDto entry : (List<AudioEntryDto>) zone.audios) {
                AudioItem item = null;
                // Entries with an empty file name produce no row and are skipped.
                if (entry.file.length() != 0) {
                    String available = entry.file;
                    String displayName = entry.file;
                    String relPath = entry.relPath;
                    String downloadUrl = entry.fileUrl;

                    String baseUrl = AppPrefs.getDownloadBaseUrl(activity);
                    String finalUrl = downloadUrl;
                    // A non-empty fileUrl is used as is. Otherwise the URL is built from the
                    // configured base URL and relPath. When both are empty the item gets an empty
                    // URL.
                    if (downloadUrl.length() <= 0) {
                        if (relPath.length() > 0) {
                            // Trailing slashes are trimmed so that joining with "/" yields a
                            // single separator.
                            String cleanBase = StringsKt.trimEnd(baseUrl, '/');
                            List segments = StringsKt.split(relPath, new char[]{'/'}, false, 0);
                            // relPath is split on '/' and each segment passes through
                            // ValueFormatter(6) before the segments are rejoined with '/'.
                            String joinedPath = CollectionsKt.joinToString(segments, "/", "", "", -1, "...", new ValueFormatter(6));
                            finalUrl = DataClassHelper.join(cleanBase, "/", joinedPath);
                        } else {
                            finalUrl = "";
                        }
                    }

                    // Strips the last extension for display. "rain.mp3" becomes "rain", "a.b.mp3"
                    // becomes "a.b", and a name with no dot is kept whole.
                    String originalTitle = StringsKt.substringBeforeLast(displayName, ".", displayName);
                    String localizedTitle = AudioLocalizer.INSTANCE.localizeTitle(activity, available, originalTitle);
                    // A null result from AudioLocalizer means no localized title, so the
                    // file-based title is used.
                    String title = localizedTitle != null ? localizedTitle : originalTitle;
                    String sizeInfo = formatFileSize(entry.sizeBytes);
                    // Without a relative path the file is addressed as "<zoneId>/<file>"
                    String remotePath = relPath.length() == 0 ? DataClassHelper.join(activity.zoneId, "/", available) : relPath;

                    item = new AudioItem(displayName, title, sizeInfo, displayName, remotePath, entry.sizeBytes, finalUrl);
                }

                if (item != null) {
                    list.add(item);
                }
            }
            audios = list;
        }

        // In the empty case audioList is not reassigned, so it keeps whatever list it held before.
        // The Wi-Fi settings button is offered, the refresh spinner stops, and the message is also
        // shown as a long toast (1 is Toast.LENGTH_LONG).
        if (audios.isEmpty()) {
            String emptyMsg = activity.getString(R.string.zone_download_empty, zoneName);
            Intrinsics.checkNotNullExpressionValue(emptyMsg, "getString(...)");
            String hint = activity.getString(R.string.zone_download_empty_hint);
            Intrinsics.checkNotNullExpressionValue(hint, "getString(...)");
            activity.showLoading(100, emptyMsg, hint);

            ActivityZoneAudioDownloadBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.btnWifiSettings.setVisibility(0);
            ActivityZoneAudioDownloadBinding binding2 = activity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.swipeRefresh.setRefreshing(false);
            Toast.makeText(activity, emptyMsg, 1).show();
            return;
        }

        // Only a non-empty result replaces the shown list.
        activity.audioList = audios;
        int count = audios.size();
        String title = activity.getString(R.string.zone_download_loaded);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String sub = activity.getString(R.string.zone_download_loaded_sub, Integer.valueOf(count), zoneName);
        Intrinsics.checkNotNullExpressionValue(sub, "getString(...)");
        // Shows the loaded message at 100 progress before the list appears.
        activity.showLoading(100, title, sub);

        ActivityZoneAudioDownloadBinding binding3 = activity.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The posted TaskDispatcher runs after 300 ms, the same length as the progress animation
        // started by showLoading just above.
        binding3.layoutLoading.postDelayed(new TaskDispatcher(5, activity), 300L);
    }

    /**
     * Starts one file's download unless that file name is already queued. It marks the name
     * queued, seeds its progress at 0 and redraws its row before the job runs, so the row can show
     * the queued state at once. The download runs in DownloadFileJob in a new IO scope.
     */
    public final void downloadAudio(AudioItem item) {
        String fileName = item.file;
        LinkedHashSet set = this.queuedIds;
        if (set.contains(fileName)) {
            return;
        }
        set.add(fileName);
        progressMap.put(fileName, 0);
        this.refreshAudioItem(fileName);

        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DownloadFileJob(item, this).execute((kotlin.coroutines.Continuation) continuation));
    }

    /**
     * Syncs the batch bar with selectedIds and audioList. It shows "n selected", toggles the
     * select-all label, and enables the download and delete buttons, dimmed to half alpha, only
     * when at least one item is selected.
     */
    public final void updateSelectionBar() {
        int size = selectedIds.size();

        ActivityZoneAudioDownloadBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.layoutBatchBar.setVisibility((((Collection<?>) audioList).isEmpty()) ? 8 : 0);
        ActivityZoneAudioDownloadBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.tvSelectedCount.setText(getString(R.string.zone_download_selected_count, java.lang.Integer.valueOf(size)));
        ActivityZoneAudioDownloadBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The label turns to "unselect all" when the selection count equals the list size. With an
        // empty list and no selection both are 0, so it reads "unselect all", but the bar is
        // hidden in that case.
        binding3.btnSelectAll.setText(size == ((List) audioList).size() ? getString(R.string.zone_download_unselect_all) : getString(R.string.zone_download_select_all));
        ActivityZoneAudioDownloadBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.btnDownloadSelected.setEnabled(size > 0);
        ActivityZoneAudioDownloadBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding5.btnDownloadSelected.setAlpha(size > 0 ? 1.0f : 0.5f);
        ActivityZoneAudioDownloadBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding6.btnDeleteSelected.setEnabled(size > 0);
        ActivityZoneAudioDownloadBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding7.btnDeleteSelected.setAlpha(size > 0 ? 1.0f : 0.5f);
    }

    /**
     * Reverses the locked layout set up in onCreate. It clears the membership wait, hides the
     * locked panel, and re-enables pull-to-refresh and the list views. It does not load data;
     * onResume calls fetchAudios right after it.
     */
    public final void unlockContent() {
        waitingForMembership = false;
        ActivityZoneAudioDownloadBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.layoutLocked.setVisibility(8);
        ActivityZoneAudioDownloadBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.swipeRefresh.setEnabled(true);
        ActivityZoneAudioDownloadBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.recyclerAudios.setVisibility(0);
        ActivityZoneAudioDownloadBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.layoutBatchBar.setVisibility(0);
    }

    /**
     * Looks for the file under the app audio directory in a subfolder named by zoneId. A missing
     * or zero-byte file counts as not downloaded.
     */
    public final boolean isAudioDownloaded(String fileName) {
        File dir = new File(AudioCopyManager.getAudioDir(this), zoneId);
        File file = new File(dir, fileName);
        return file.exists() && file.length() > 0L;
    }

    /**
     * Wraps the base context with the app's locale setting so getString and resources in this
     * screen follow it.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because every later step and every method in this screen dereferences
        // binding.
        this.binding = ActivityZoneAudioDownloadBinding.inflate(this.getLayoutInflater());
        ActivityZoneAudioDownloadBinding b = this.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.setContentView(b.getRoot());

        String zoneIdExtra = this.getIntent().getStringExtra("extra_zone_id");
        // Missing intent extras fall back to empty strings, so zoneId is never null. An empty id
        // matches only a manifest zone whose id is also empty.
        this.zoneId = zoneIdExtra == null ? "" : zoneIdExtra;
        String zoneNameExtra = this.getIntent().getStringExtra("extra_zone_name");
        String zoneName = zoneNameExtra == null ? "" : zoneNameExtra;
        String title = SchemeNameFormatter.displayName(this, this.zoneId, zoneName);
        ActivityZoneAudioDownloadBinding b2 = this.binding;
        if (b2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // An empty display name falls back to the generic screen title.
        b2.toolbar.setTitle(title.length() == 0 ? this.getString(R.string.zone_download_title) : title);
        ActivityZoneAudioDownloadBinding b3 = this.binding;
        if (b3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // ActionClickListener is shared by all buttons. The second argument selects the action: 3
        // here for navigation, 0 to 2 for the batch buttons, 4 for Wi-Fi settings, and 5 for the
        // membership button.
        b3.toolbar.setNavigationOnClickListener(new ActionClickListener(this, 3));
        ActivityZoneAudioDownloadBinding b4 = this.binding;
        if (b4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Toolbar toolbar = b4.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        MathUtils.applyToolbarColor(toolbar, Color.parseColor("#1f3a2a"));
        ActivityZoneAudioDownloadBinding b5 = this.binding;
        if (b5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        b5.recyclerAudios.setLayoutManager(new LinearLayoutManager(this));
        ActivityZoneAudioDownloadBinding b6 = this.binding;
        if (b6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        b6.recyclerAudios.setAdapter(new AudioListAdapter(this));
        ActivityZoneAudioDownloadBinding b7 = this.binding;
        if (b7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        b7.btnSelectAll.setOnClickListener(new ActionClickListener(this, 0));
        ActivityZoneAudioDownloadBinding b8 = this.binding;
        if (b8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        b8.btnDownloadSelected.setOnClickListener(new ActionClickListener(this, 1));
        ActivityZoneAudioDownloadBinding b9 = this.binding;
        if (b9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        b9.btnDeleteSelected.setOnClickListener(new ActionClickListener(this, 2));
        ActivityZoneAudioDownloadBinding b10 = this.binding;
        if (b10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        b10.btnWifiSettings.setOnClickListener(new ActionClickListener(this, 4));
        ActivityZoneAudioDownloadBinding b11 = this.binding;
        if (b11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        b11.swipeRefresh.setOnRefreshListener(new RefreshCallback(this));

        TrialManager trial = TrialManager.INSTANCE;
        // Trial users opening a zone outside the trial get a static message. waitingForMembership
        // stays false, so onResume neither unlocks nor re-checks this screen.
        if (trial.isTrial() && !trial.isZoneAvailableInTrial(this.zoneId)) {
            ActivityZoneAudioDownloadBinding b12 = this.binding;
            if (b12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            b12.layoutLoading.setVisibility(8);
            ActivityZoneAudioDownloadBinding b13 = this.binding;
            if (b13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            b13.recyclerAudios.setVisibility(8);
            ActivityZoneAudioDownloadBinding b14 = this.binding;
            if (b14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            b14.layoutBatchBar.setVisibility(8);
            ActivityZoneAudioDownloadBinding b15 = this.binding;
            if (b15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            b15.swipeRefresh.setEnabled(false);
            ActivityZoneAudioDownloadBinding b16 = this.binding;
            if (b16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            b16.tvEmpty.setVisibility(0);
            ActivityZoneAudioDownloadBinding b17 = this.binding;
            if (b17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The two strings are joined with a newline into one two-line message.
            b17.tvEmpty.setText(getString(R.string.zone_download_trial_unavailable) + "\n" + getString(R.string.zone_download_trial_unavailable_sub));
            ActivityZoneAudioDownloadBinding b18 = this.binding;
            if (b18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            b18.tvEmpty.setTextColor(ContextCompat.getColor(this, R.color.zone_download_trial_message));
        } else {
            // Without download rights the list is hidden and the locked panel shown. The flag lets
            // onResume unlock the screen once rights are granted, for example after returning from
            // the membership screen.
            if (!trial.canDownloadSchemes(this)) {
                waitingForMembership = true;
                ActivityZoneAudioDownloadBinding b19 = this.binding;
                if (b19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                b19.layoutLoading.setVisibility(8);
                ActivityZoneAudioDownloadBinding b20 = this.binding;
                if (b20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                b20.recyclerAudios.setVisibility(8);
                ActivityZoneAudioDownloadBinding b21 = this.binding;
                if (b21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                b21.tvEmpty.setVisibility(8);
                ActivityZoneAudioDownloadBinding b22 = this.binding;
                if (b22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                b22.layoutBatchBar.setVisibility(8);
                ActivityZoneAudioDownloadBinding b23 = this.binding;
                if (b23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                b23.swipeRefresh.setEnabled(false);

                ActivityZoneAudioDownloadBinding b24 = this.binding;
                if (b24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                b24.layoutLocked.setVisibility(0);
                ActivityZoneAudioDownloadBinding b25 = this.binding;
                if (b25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                b25.btnGoMember.setOnClickListener(new ActionClickListener(this, 5));
            } else {
                // No manifest is loaded in the two gated branches above, so nothing is fetched
                // until the screen is unlocked.
                this.fetchAudios();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Access granted since the lock was shown, so the screen unlocks and loads the list.
        if (this.waitingForMembership && TrialManager.INSTANCE.canDownloadSchemes(this)) {
            this.unlockContent();
            this.fetchAudios();
        } else if (this.waitingForMembership) {
            // Still locked: CheckTrialJob runs in the lifecycle scope, so the lifecycle cancels it
            // along with the activity.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CheckTrialJob(this).execute((kotlin.coroutines.Continuation) continuation));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
    }

}

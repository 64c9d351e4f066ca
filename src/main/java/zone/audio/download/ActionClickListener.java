package zone.audio.download;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.mivotix.solrorel.ui.member.MemberCenterActivity;
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;

import java.util.LinkedHashSet;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The zone audio download screen's buttons, chosen by kind: 0 selects every audio (or clears the
 * selection when all are selected), 1 downloads the selected audios that are not on disk yet, 2
 * deletes the selected audios' files, 3 closes the screen, 4 opens the Wi-Fi settings (the list is
 * fetched again on return), 5 opens the member center.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ZoneAudioDownloadActivity activity;
    public final int kind;

    public ActionClickListener(ZoneAudioDownloadActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ZoneAudioDownloadActivity activity = this.activity;
        List audios = (List) activity.audioList;
        switch (this.kind) {
            case 0:
                if (!audios.isEmpty() && activity.selectedIds.size() == audios.size()) {
                    activity.selectedIds.clear();
                } else {
                    for (Object audio : audios) {
                        activity.selectedIds.add(((AudioItem) audio).file);
                    }
                }
                activity.refreshAudioItem(null);
                activity.updateSelectionBar();
                return;
            case 1:
                for (Object audio : audios) {
                    AudioItem item = (AudioItem) audio;
                    if (activity.selectedIds.contains(item.file) && !activity.isAudioDownloaded(item.file)) {
                        activity.downloadAudio(item);
                    }
                }
                return;
            case 2: {
                LinkedHashSet<String> onDisk = new LinkedHashSet<>();
                LinkedHashSet<String> notOnDisk = new LinkedHashSet<>();
                for (Object id : activity.selectedIds) {
                    String name = (String) id;
                    (activity.isAudioDownloaded(name) ? onDisk : notOnDisk).add(name);
                }
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteAudioFilesJob(activity, onDisk, notOnDisk).execute((kotlin.coroutines.Continuation) continuation));
                return;
            }
            case 3:
                activity.finish();
                return;
            case 4:
                activity.resultLauncher.launch(new Intent(Settings.ACTION_WIFI_SETTINGS));
                return;
            default:
                activity.startActivity(new Intent(activity, MemberCenterActivity.class));
        }
    }
}

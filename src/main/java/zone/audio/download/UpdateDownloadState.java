/*
 * Coroutine body with the same effect as UpdateDownloadProgress: it stores a percent and byte
 * count for the item's file and marks the file as downloading once any bytes arrive. It then asks
 * the activity to refresh that row. The stored values appear only while the file is in queuedIds,
 * which is left untouched here.
 */
package zone.audio.download;

import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.ResultKt;

public final class UpdateDownloadState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZoneAudioDownloadActivity activity;
    /**
     * Bytes received so far; a value above zero puts the file into downloadingIds.
     */
    public final long downloadedBytes;
    public final AudioItem item;
    /**
     * Percent written to progressMap and shown as the bar and text value.
     */
    public final int progress;

    public UpdateDownloadState(long downloadedBytes, ZoneAudioDownloadActivity zoneAudioDownloadActivity, AudioItem audioItem, int progress, Continuation continuation) {
        super(2, continuation);
        this.downloadedBytes = downloadedBytes;
        this.activity = zoneAudioDownloadActivity;
        this.item = audioItem;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateDownloadState) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UpdateDownloadState(this.downloadedBytes, this.activity, this.item, this.progress, continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        ZoneAudioDownloadActivity zoneAudioDownloadActivity = this.activity;
        Set set = zoneAudioDownloadActivity.downloadingIds;
        ResultKt.throwOnFailure(outcome);
        long bytes = this.downloadedBytes;
        AudioItem audioItem = this.item;
        // Example: bytes 0 keeps a queued row in its waiting state; bytes 500 with progress 3
        // moves it to downloading at 3 percent. The contains guard only skips a repeat add.
        if (bytes > 0 && !set.contains(audioItem.file)) {
            set.add(audioItem.file);
        }
        Map map = zoneAudioDownloadActivity.progressMap;
        String file = audioItem.file;
        // Both entries are overwritten on each report, so the newest call wins and earlier values
        // are lost.
        map.put(file, new Integer(this.progress));
        zoneAudioDownloadActivity.statusMap.put(file, new Long(bytes));
        // Refresh comes last, so a redraw reads the values just stored.
        zoneAudioDownloadActivity.refreshAudioItem(file);
        return Unit.INSTANCE;
    }
}

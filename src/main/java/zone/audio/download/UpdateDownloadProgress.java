/*
 * Coroutine body that records one progress report for an item's file and redraws its row. A
 * positive byte count marks the file as actively downloading. The percent and byte count are
 * always stored in progressMap and statusMap. The adapter shows these values only while the file
 * is also in queuedIds, which this body never changes.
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

public final class UpdateDownloadProgress extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZoneAudioDownloadActivity activity;
    /**
     * Bytes received so far; any value above zero moves the row from waiting to downloading.
     */
    public final long downloadedBytes;
    public final AudioItem item;
    /**
     * Percent shown in the row's bar and text; it is stored without any range check.
     */
    public final int progress;

    public UpdateDownloadProgress(long downloadedBytes, ZoneAudioDownloadActivity zoneAudioDownloadActivity, AudioItem audioItem, int progress, Continuation continuation) {
        super(2, continuation);
        this.downloadedBytes = downloadedBytes;
        this.activity = zoneAudioDownloadActivity;
        this.item = audioItem;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateDownloadProgress) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UpdateDownloadProgress(this.downloadedBytes, this.activity, this.item, this.progress, continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        ZoneAudioDownloadActivity zoneAudioDownloadActivity = this.activity;
        Set set = zoneAudioDownloadActivity.downloadingIds;
        ResultKt.throwOnFailure(outcome);
        long bytes = this.downloadedBytes;
        AudioItem audioItem = this.item;
        // Example: bytes 0 and progress 0 leave downloadingIds unchanged, so a queued row still
        // shows as waiting; bytes 2048 and progress 12 add the file, and the row shows 12 percent.
        if (bytes > 0 && !set.contains(audioItem.file)) {
            set.add(audioItem.file);
        }
        Map map = zoneAudioDownloadActivity.progressMap;
        String file = audioItem.file;
        // Stored even when bytes is zero, so a later move to downloading shows the latest percent
        // at once.
        map.put(file, new Integer(this.progress));
        zoneAudioDownloadActivity.statusMap.put(file, new Long(bytes));
        // Refresh runs after both maps are written, so a redraw reads the new values.
        zoneAudioDownloadActivity.refreshAudioItem(file);
        return Unit.INSTANCE;
    }
}

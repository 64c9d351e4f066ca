/*
 * Coroutine body that drops one item's download state from the activity and reports it. It removes
 * the item's file from queuedIds, progressMap, statusMap and downloadingIds, asks the activity to
 * refresh that file's row, then shows a short toast built from the already_delete text with the
 * file as its argument.
 */
package zone.audio.download;

import android.widget.Toast;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.ResultKt;

public final class RemoveAudioItem extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZoneAudioDownloadActivity activity;
    public final AudioItem item;

    public RemoveAudioItem(AudioItem audioItem, Continuation continuation, ZoneAudioDownloadActivity zoneAudioDownloadActivity) {
        super(2, continuation);
        this.activity = zoneAudioDownloadActivity;
        this.item = audioItem;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh copy through create and runs it with Unit, so every run
        // starts from the captured item and activity.
        return ((RemoveAudioItem) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RemoveAudioItem(this.item, continuation, this.activity);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Rethrows if the coroutine resumed with a failure, before any state is touched.
        ResultKt.throwOnFailure(outcome);
        ZoneAudioDownloadActivity zoneAudioDownloadActivity = this.activity;
        Set set = zoneAudioDownloadActivity.queuedIds;
        AudioItem audioItem = this.item;
        set.remove(audioItem.file);
        Map map = zoneAudioDownloadActivity.progressMap;
        String file = audioItem.file;
        map.remove(file);
        zoneAudioDownloadActivity.statusMap.remove(file);
        zoneAudioDownloadActivity.downloadingIds.remove(file);
        // All four removals come before the refresh, so when the row is redrawn the adapter shows
        // it as downloaded or available, not queued.
        zoneAudioDownloadActivity.refreshAudioItem(file);
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(zoneAudioDownloadActivity, zoneAudioDownloadActivity.getString(R.string.already_delete, file), 0).show();
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body run with a failed download's item and its exception. It clears the same four
 * per-file entries as a removal (queuedIds, progressMap, statusMap and downloadingIds) and
 * refreshes the file's row. It then shows a short toast built from already_download_failed with
 * the exception's message.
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

public final class RemoveFailedDownload extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZoneAudioDownloadActivity activity;
    public final AudioItem item;
    /**
     * Only its message is used, as the toast's format argument.
     */
    public final Exception error;

    public RemoveFailedDownload(ZoneAudioDownloadActivity zoneAudioDownloadActivity, AudioItem audioItem, Exception error, Continuation continuation) {
        super(2, continuation);
        this.activity = zoneAudioDownloadActivity;
        this.item = audioItem;
        this.error = error;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RemoveFailedDownload) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the captured activity, item and error into a new instance with the given
        // continuation; the first argument is ignored.
        return new RemoveFailedDownload(this.activity, this.item, this.error, continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Rethrows a failed resume before any state is changed.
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
        // The row is refreshed only after its entries are gone, so the adapter no longer treats it
        // as queued and enables the button again, unless the file counts as downloaded.
        zoneAudioDownloadActivity.refreshAudioItem(file);
        String message = this.error.getMessage();
        // An exception without a message still produces a toast, with an empty string as the
        // format argument instead of null.
        if (message == null) {
            message = "";
        }
        Toast.makeText(zoneAudioDownloadActivity, zoneAudioDownloadActivity.getString(R.string.already_download_failed, message), 0).show();
        return Unit.INSTANCE;
    }
}

/*
 * Runs as a coroutine with an OkHttp response captured and turns its status code into text for the
 * activity. The response body is never read here. The resulting text goes through the same static
 * entry that ShowStatusMessage uses for a ready-made message.
 */
package zone.audio.download;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import okhttp3.Response;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Coroutine body that formats the fetch-failed text (downloading_many) with the response's HTTP
 * status and passes it to applyZoneAudios.
 */
public final class ShowCountMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZoneAudioDownloadActivity activity;
    /**
     * Only code() is read, for example a 404 status becomes the integer 404 in the format
     * arguments.
     */
    public final Response info;

    public ShowCountMessage(ZoneAudioDownloadActivity zoneAudioDownloadActivity, Response itemCount, Continuation continuation) {
        super(2, continuation);
        this.activity = zoneAudioDownloadActivity;
        this.info = itemCount;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowCountMessage) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowCountMessage(this.activity, this.info, continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Rethrows a failed resume before the response is touched.
        ResultKt.throwOnFailure(outcome);
        ZoneAudioDownloadActivity zoneAudioDownloadActivity = this.activity;
        String message = zoneAudioDownloadActivity.getString(R.string.downloading_many, new Integer(this.info.code()));
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        // applyZoneAudios is static and takes the activity explicitly as its first argument.
        ZoneAudioDownloadActivity.applyZoneAudios(zoneAudioDownloadActivity, message);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that forwards a captured message, unchanged, to the activity's static
 * applyZoneAudios.
 */
package zone.audio.download;

import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ShowStatusMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZoneAudioDownloadActivity activity;
    /**
     * Passed through as-is; this body does not format or check it.
     */
    public final String message;

    public ShowStatusMessage(ZoneAudioDownloadActivity zoneAudioDownloadActivity, String message, Continuation continuation) {
        super(2, continuation);
        this.activity = zoneAudioDownloadActivity;
        this.message = message;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowStatusMessage) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Carries the activity and message into the new instance; the first argument is ignored.
        return new ShowStatusMessage(this.activity, this.message, continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Rethrows a failed resume, so the message is not applied in that case.
        ResultKt.throwOnFailure(outcome);
        ZoneAudioDownloadActivity.applyZoneAudios(this.activity, this.message);
        return Unit.INSTANCE;
    }
}

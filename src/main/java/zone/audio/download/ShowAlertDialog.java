/*
 * Coroutine body that, when run, calls the activity's showLoading with 60, the storage_full_prefix
 * text as title and an empty second text. It captures only the activity, so every run shows the
 * same content.
 */
package zone.audio.download;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ShowAlertDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZoneAudioDownloadActivity activity;

    public ShowAlertDialog(ZoneAudioDownloadActivity zoneAudioDownloadActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = zoneAudioDownloadActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowAlertDialog) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowAlertDialog(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Rethrows a failed resume, so showLoading is not reached in that case.
        ResultKt.throwOnFailure(outcome);
        ZoneAudioDownloadActivity zoneAudioDownloadActivity = this.activity;
        String title = zoneAudioDownloadActivity.getString(R.string.storage_full_prefix);
        // Asserts that the resource lookup returned a non-null string before it is passed on.
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        zoneAudioDownloadActivity.showLoading(60, title, "");
        return Unit.INSTANCE;
    }
}

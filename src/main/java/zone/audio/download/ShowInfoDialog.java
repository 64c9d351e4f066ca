/*
 * Coroutine body that calls the activity's showLoading with 20, the success text as title and an
 * empty second text. It captures only the activity, so each run shows the same content.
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

public final class ShowInfoDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZoneAudioDownloadActivity activity;

    public ShowInfoDialog(ZoneAudioDownloadActivity zoneAudioDownloadActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = zoneAudioDownloadActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowInfoDialog) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies only the activity into the new instance; the first argument is ignored.
        return new ShowInfoDialog(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Rethrows a failed resume, so showLoading is skipped in that case.
        ResultKt.throwOnFailure(outcome);
        ZoneAudioDownloadActivity zoneAudioDownloadActivity = this.activity;
        String title = zoneAudioDownloadActivity.getString(R.string.success);
        // Asserts that the resource lookup returned a non-null string before it is used.
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        zoneAudioDownloadActivity.showLoading(20, title, "");
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that calls the activity's showLoading with 40, the select_only_downloaded text as
 * title and the captured detail string as the second text.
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

public final class ShowWarningDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZoneAudioDownloadActivity activity;
    /**
     * Passed unchanged as showLoading's second text; this body does not check it.
     */
    public final String detail;

    public ShowWarningDialog(ZoneAudioDownloadActivity zoneAudioDownloadActivity, String detail, Continuation continuation) {
        super(2, continuation);
        this.activity = zoneAudioDownloadActivity;
        this.detail = detail;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowWarningDialog) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the activity and detail into the new instance; the first argument is ignored.
        return new ShowWarningDialog(this.activity, this.detail, continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Rethrows a failed resume, so the call below is skipped in that case.
        ResultKt.throwOnFailure(outcome);
        ZoneAudioDownloadActivity zoneAudioDownloadActivity = this.activity;
        String title = zoneAudioDownloadActivity.getString(R.string.select_only_downloaded);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        zoneAudioDownloadActivity.showLoading(40, title, this.detail);
        return Unit.INSTANCE;
    }
}

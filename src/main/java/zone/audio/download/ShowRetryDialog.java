/*
 * Coroutine body that calls the activity's showLoading with 100, the download_permission_lack_hint
 * text as title and the request_permission_hint text as the second text. It captures only the
 * activity, so the content is fixed.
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

public final class ShowRetryDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZoneAudioDownloadActivity activity;

    public ShowRetryDialog(ZoneAudioDownloadActivity zoneAudioDownloadActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = zoneAudioDownloadActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowRetryDialog) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowRetryDialog(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Rethrows a failed resume before any text is looked up.
        ResultKt.throwOnFailure(outcome);
        ZoneAudioDownloadActivity zoneAudioDownloadActivity = this.activity;
        String title = zoneAudioDownloadActivity.getString(R.string.download_permission_lack_hint);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        // ShowStorageWarning also passes 100, but uses download_permission_lack_hint as its second
        // text rather than its title.
        String hint = zoneAudioDownloadActivity.getString(R.string.request_permission_hint);
        Intrinsics.checkNotNullExpressionValue(hint, "getString(...)");
        zoneAudioDownloadActivity.showLoading(100, title, hint);
        return Unit.INSTANCE;
    }
}

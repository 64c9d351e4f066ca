/*
 * Coroutine body that calls the activity's showLoading with 100. The title is
 * download_permission_lack formatted with the activity's zoneId, and the second text is
 * download_permission_lack_hint.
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

public final class ShowStorageWarning extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZoneAudioDownloadActivity activity;

    public ShowStorageWarning(ZoneAudioDownloadActivity zoneAudioDownloadActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = zoneAudioDownloadActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowStorageWarning) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowStorageWarning(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Rethrows a failed resume before zoneId is read.
        ResultKt.throwOnFailure(outcome);
        Object[] formatArgs = new Object[1];
        ZoneAudioDownloadActivity zoneAudioDownloadActivity = this.activity;
        // zoneId is read when the body runs and placed into the format arguments as it is, with no
        // null check here.
        formatArgs[0] = zoneAudioDownloadActivity.zoneId;
        String title = zoneAudioDownloadActivity.getString(R.string.download_permission_lack, formatArgs);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String hint = zoneAudioDownloadActivity.getString(R.string.download_permission_lack_hint);
        Intrinsics.checkNotNullExpressionValue(hint, "getString(...)");
        // The same first argument, 100, is used by ShowRetryDialog, which has a different title
        // and second text.
        zoneAudioDownloadActivity.showLoading(100, title, hint);
        return Unit.INSTANCE;
    }
}

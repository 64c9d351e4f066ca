/*
 * Coroutine body that counts the elements of a captured JSON array and calls the activity's
 * showLoading with 80. The title is the already_select_audios text formatted with that count, and
 * the second text is empty.
 */
package zone.audio.download;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ShowArrayCountDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only its length is read; no element is looked at.
     */
    public final JSONArray $array;
    public final ZoneAudioDownloadActivity activity;

    public ShowArrayCountDialog(ZoneAudioDownloadActivity zoneAudioDownloadActivity, JSONArray jsonArray, Continuation continuation) {
        super(2, continuation);
        this.activity = zoneAudioDownloadActivity;
        this.$array = jsonArray;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowArrayCountDialog) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowArrayCountDialog(this.activity, this.$array, continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        ResultKt.throwOnFailure(outcome);
        Object[] formatArgs = new Object[1];
        // The count is taken when the body runs: an array of 3 elements gives the format argument
        // 3, and an empty array gives 0.
        formatArgs[0] = new Integer(this.$array.length());
        ZoneAudioDownloadActivity zoneAudioDownloadActivity = this.activity;
        String title = zoneAudioDownloadActivity.getString(R.string.already_select_audios, formatArgs);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        // Same showLoading call shape as the other bodies in this package; only the first number
        // and the texts differ.
        zoneAudioDownloadActivity.showLoading(80, title, "");
        return Unit.INSTANCE;
    }
}

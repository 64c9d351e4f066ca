/*
 * Coroutine body that builds and returns a ProgressDialog for the captured activity. Because the
 * ProgressDialog constructor shows its dialog, running this body puts the dialog on screen. invoke
 * calls create for a fresh copy bound to the given continuation, then runs that copy.
 */
package app.core2;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;

public final class CreateProgressDialogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FragmentActivity activity;

    public CreateProgressDialogCoroutine(FragmentActivity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CreateProgressDialogCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new CreateProgressDialogCoroutine(this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the coroutine was resumed with one, before any UI work is done.
        ResultKt.throwOnFailure(result);
        okhttp3.OkHttpClient client = UpdateHelper.httpClient;
        return new ProgressDialog(this.activity);
    }
}

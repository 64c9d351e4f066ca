package app.core2;

import androidx.fragment.app.FragmentActivity;

import scopes.CoroutineScope;

/**
 * Coroutine step whose result is a new ProgressDialog for the activity.
 */
public final class CreateProgressDialogCoroutine extends continuations.ContinuationImpl implements functions.Function2 {
    public final FragmentActivity activity;

    public CreateProgressDialogCoroutine(FragmentActivity activity, coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CreateProgressDialogCoroutine) create((coroutines.Continuation) completion, (CoroutineScope) scope)).invokeSuspend(units.KotlinUnit.INSTANCE);
    }

    @Override
    public final coroutines.Continuation create(coroutines.Continuation completion, Object value) {
        return new CreateProgressDialogCoroutine(this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        runtime.ComposeUtils.checkResult(result);
        http.HttpClient client = UpdateHelper.httpClient;
        // The constructor already shows the dialog, so the returned instance is visible at once.
        return new ProgressDialog(this.activity);
    }
}

package app.core2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import scopes.CoroutineScope;

/**
 * Coroutine step that closes the downloading dialog and tells the user the update is invalid or
 * expired.
 */
public final class DismissDialogCoroutine extends continuations.ContinuationImpl implements functions.Function2 {
    public final dialogs.AlertDialogInstance downloadingDialog;
    public final FragmentActivity activity;
    public final Context context;

    public DismissDialogCoroutine(coroutines.Continuation continuation, Context context, FragmentActivity activity, dialogs.AlertDialogInstance downloadingDialog) {
        super(2, continuation);
        this.downloadingDialog = downloadingDialog;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation builds a fresh copy through create and runs it with Unit. The scope
        // argument is not kept.
        return ((DismissDialogCoroutine) create((coroutines.Continuation) completion, (CoroutineScope) scope)).invokeSuspend(units.KotlinUnit.INSTANCE);
    }

    @Override
    public final coroutines.Continuation create(coroutines.Continuation completion, Object value) {
        FragmentActivity activity = this.activity;
        // The copy carries the same context, activity and dialog, and the value argument is not
        // used.
        return new DismissDialogCoroutine(completion, this.context, activity, this.downloadingDialog);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        runtime.ComposeUtils.checkResult(result);
        this.downloadingDialog.dismiss();
        http.HttpClient client = UpdateHelper.httpClient;
        FragmentActivity activity = this.activity;
        String string = this.context.getString(R.string.update_invalid_expired);
        intrinsics.Intrinsics.checkExpressionNotNull("getString(...)", string);
        UpdateHelper.showToast(activity, string);
        return units.KotlinUnit.INSTANCE;
    }
}

package app.core2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import scopes.CoroutineScope;

/**
 * Coroutine step for a failed download. It closes the progress dialog and asks the user to retry
 * later.
 */
public final class DismissProgressCoroutine extends continuations.ContinuationImpl implements functions.Function2 {
    public final Context context;
    public final FragmentActivity activity;
    public final ProgressDialog progressDialog;

    public DismissProgressCoroutine(ProgressDialog progressDialog, FragmentActivity activity, Context context, coroutines.Continuation continuation) {
        super(2, continuation);
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs a fresh copy built by create, with Unit as the initial result.
        return ((DismissProgressCoroutine) create((coroutines.Continuation) completion, (CoroutineScope) scope)).invokeSuspend(units.KotlinUnit.INSTANCE);
    }

    @Override
    public final coroutines.Continuation create(coroutines.Continuation completion, Object value) {
        FragmentActivity activity = this.activity;
        return new DismissProgressCoroutine(this.progressDialog, activity, this.context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        runtime.ComposeUtils.checkResult(result);
        dialogs.AlertDialogInstance alertDialogInstance = this.progressDialog.dialog;
        // Dismisses only while the dialog is showing, so an already closed dialog is left alone.
        if (alertDialogInstance.isShowing()) {
            alertDialogInstance.dismiss();
        }
        http.HttpClient client = UpdateHelper.httpClient;
        FragmentActivity activity = this.activity;
        String string = this.context.getString(R.string.update_retry_later);
        intrinsics.Intrinsics.checkExpressionNotNull("getString(...)", string);
        UpdateHelper.showToast(activity, string);
        return units.KotlinUnit.INSTANCE;
    }
}

package app.core2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import scopes.CoroutineScope;

/**
 * Coroutine step that closes the dialog and reports latestVersion's name as the latest version.
 */
public final class ShowVersionErrorCoroutine extends continuations.ContinuationImpl implements functions.Function2 {
    public final VersionInfo latestVersion;
    public final dialogs.AlertDialogInstance dialog;
    public final Context context;
    public final FragmentActivity activity;

    public ShowVersionErrorCoroutine(dialogs.AlertDialogInstance dialog, FragmentActivity activity, Context context, VersionInfo latestVersion, coroutines.Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.activity = activity;
        this.context = context;
        this.latestVersion = latestVersion;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs a fresh copy built by create, with Unit as the initial result.
        return ((ShowVersionErrorCoroutine) create((coroutines.Continuation) completion, (CoroutineScope) scope)).invokeSuspend(units.KotlinUnit.INSTANCE);
    }

    @Override
    public final coroutines.Continuation create(coroutines.Continuation completion, Object value) {
        Context context = this.context;
        VersionInfo latestVersion = this.latestVersion;
        // The copy keeps every captured value, and the value argument is not used.
        return new ShowVersionErrorCoroutine(this.dialog, this.activity, context, latestVersion, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        runtime.ComposeUtils.checkResult(result);
        this.dialog.dismiss();
        http.HttpClient client = UpdateHelper.httpClient;
        FragmentActivity activity = this.activity;
        Object[] formatArgs = {this.latestVersion.versionName};
        // The version name fills the single placeholder in update_latest_version.
        String string = this.context.getString(R.string.update_latest_version, formatArgs);
        intrinsics.Intrinsics.checkExpressionNotNull("getString(...)", string);
        UpdateHelper.showToast(activity, string);
        return units.KotlinUnit.INSTANCE;
    }
}

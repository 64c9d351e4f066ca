/*
 * Coroutine body that dismisses a dialog and shows a toast built from the update_latest_version
 * string, formatted with the captured latestVersion's name. It keeps the dialog, activity, context
 * and version it needs in fields. invoke calls create for a new instance bound to the given
 * continuation, then runs that instance's invokeSuspend.
 */
package app.core2;

import com.mivotix.solrorel.R;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ShowVersionErrorCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final VersionInfo latestVersion;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final Context context;
    public final FragmentActivity activity;

    /**
     * The constructor takes the dialog first and the version last, in the same order create passes
     * them below.
     */
    public ShowVersionErrorCoroutine(androidx.appcompat.app.AlertDialog dialog, FragmentActivity activity, Context context, VersionInfo latestVersion, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.activity = activity;
        this.context = context;
        this.latestVersion = latestVersion;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowVersionErrorCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        Context context = this.context;
        VersionInfo latestVersion = this.latestVersion;
        // Passes the captured fields into a new instance that uses the new continuation.
        return new ShowVersionErrorCoroutine(this.dialog, this.activity, context, latestVersion, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The dialog is dismissed unconditionally before the toast appears.
        this.dialog.dismiss();
        okhttp3.OkHttpClient client = UpdateHelper.httpClient;
        FragmentActivity activity = this.activity;
        // The single format argument is latestVersion's name, so latestVersion must be non-null
        // when this runs.
        Object[] formatArgs = {this.latestVersion.versionName};
        // The string is resolved through the context field, and the toast is shown through the
        // activity.
        String string = this.context.getString(R.string.update_latest_version, formatArgs);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        UpdateHelper.showToast(activity, string);
        return Unit.INSTANCE;
    }
}

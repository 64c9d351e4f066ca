/*
 * Coroutine body that closes a downloading dialog and then shows a toast saying the update is
 * invalid or expired. It keeps the dialog, activity and context it needs in fields. invoke calls
 * create for a fresh copy bound to the given continuation, then runs that copy's invokeSuspend.
 */
package app.core2;

import com.mivotix.solrorel.R;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;

public final class DismissDialogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.appcompat.app.AlertDialog downloadingDialog;
    public final FragmentActivity activity;
    public final Context context;

    /**
     * The constructor takes its arguments in a different order from the fields, so callers must
     * match this signature.
     */
    public DismissDialogCoroutine(kotlin.coroutines.Continuation continuation, Context context, FragmentActivity activity, androidx.appcompat.app.AlertDialog downloadingDialog) {
        super(2, continuation);
        this.downloadingDialog = downloadingDialog;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DismissDialogCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        FragmentActivity activity = this.activity;
        // Builds a new instance with the same captured state so each run uses its own
        // continuation.
        return new DismissDialogCoroutine(completion, this.context, activity, this.downloadingDialog);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The dialog is dismissed with no isShowing check, and before the toast is shown.
        this.downloadingDialog.dismiss();
        okhttp3.OkHttpClient client = UpdateHelper.httpClient;
        FragmentActivity activity = this.activity;
        // The message is read from the context field, while the toast is shown through the
        // activity.
        String string = this.context.getString(R.string.update_invalid_expired);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        UpdateHelper.showToast(activity, string);
        return Unit.INSTANCE;
    }
}

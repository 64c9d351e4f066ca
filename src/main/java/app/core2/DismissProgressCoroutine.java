/*
 * Coroutine body that closes the ProgressDialog it captured and shows a "retry later" toast. It
 * keeps the dialog, activity and context it needs in fields. invoke calls create for a new
 * instance bound to the given continuation, then runs that instance's invokeSuspend.
 */
package app.core2;

import com.mivotix.solrorel.R;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;

public final class DismissProgressCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final FragmentActivity activity;
    public final ProgressDialog progressDialog;

    /**
     * The constructor argument order differs from both the field order and the order used by the
     * other coroutines here.
     */
    public DismissProgressCoroutine(ProgressDialog progressDialog, FragmentActivity activity, Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DismissProgressCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        FragmentActivity activity = this.activity;
        // Passes the captured fields through in the constructor's argument order.
        return new DismissProgressCoroutine(this.progressDialog, activity, this.context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        androidx.appcompat.app.AlertDialog alertDialogInstance = this.progressDialog.dialog;
        // The dialog is dismissed only while it is still showing, so this runs correctly even
        // after something else has closed it.
        if (alertDialogInstance.isShowing()) {
            alertDialogInstance.dismiss();
        }
        okhttp3.OkHttpClient client = UpdateHelper.httpClient;
        FragmentActivity activity = this.activity;
        // The message comes from the context field, and the toast is shown on the activity.
        String string = this.context.getString(R.string.update_retry_later);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        UpdateHelper.showToast(activity, string);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that refreshes a ProgressDialog with the latest download progress. It switches
 * the bar to determinate mode and sets its value to the percentage clamped to 0..100. It then
 * writes a message that includes byte sizes when the remote total is known and only the percentage
 * when it is not. invoke calls create for a new instance bound to the given continuation, then
 * runs that instance's invokeSuspend.
 */
package app.core2;

import com.mivotix.solrorel.R;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.ranges.RangesKt;

public final class UpdateProgressCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final long contentLength;
    public final int progress;
    public final RemoteInfo remoteInfo;
    public final ProgressDialog progressDialog;

    public UpdateProgressCoroutine(ProgressDialog progressDialog, int progress, long contentLength, RemoteInfo remoteInfo, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.progressDialog = progressDialog;
        this.progress = progress;
        this.contentLength = contentLength;
        this.remoteInfo = remoteInfo;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateProgressCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        RemoteInfo remoteInfo = this.remoteInfo;
        // Passes the captured fields into a new instance that uses the new continuation.
        UpdateProgressCoroutine updateProgressCoroutine = new UpdateProgressCoroutine(this.progressDialog, this.progress, this.contentLength, remoteInfo, completion);
        return updateProgressCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        long totalBytes = this.remoteInfo.totalBytes;
        ProgressDialog progressDialog = this.progressDialog;
        // Strings are resolved through the dialog's own activity, so no separate context is
        // needed.
        Context context = progressDialog.activity;
        ProgressBar progressBar = progressDialog.progressBar;
        // Switches the bar out of indeterminate mode so the value set below is drawn.
        progressBar.setIndeterminate(false);
        int progress = this.progress;
        // Only the bar is clamped: a progress of 120 draws the bar at 100, but the text below
        // still shows 120.
        progressBar.setProgress(RangesKt.coerceIn(progress, 0, 100));
        TextView textView = progressDialog.messageView;
        // A positive remote total selects the longer message: the percentage, contentLength
        // formatted as a size, and the total formatted as a size. A total of 0 or less selects the
        // percentage-only message.
        if (totalBytes > 0) {
            Object[] formatArgs = new Object[3];
            formatArgs[0] = new Integer(progress);
            okhttp3.OkHttpClient client = UpdateHelper.httpClient;
            formatArgs[1] = UpdateHelper.formatFileSize(this.contentLength);
            formatArgs[2] = UpdateHelper.formatFileSize(totalBytes);
            String string = context.getString(R.string.update_downloading_expected, formatArgs);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            textView.setText(string);
        } else {
            String string2 = context.getString(R.string.update_downloading_progress, new Integer(progress));
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            textView.setText(string2);
        }
        return Unit.INSTANCE;
    }
}

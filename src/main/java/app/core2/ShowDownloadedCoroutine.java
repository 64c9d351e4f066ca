/*
 * Coroutine body that closes a dialog and opens the update dialog for a file already on disk. The
 * size passed on is the file's current length, not the size reported by the server. invoke calls
 * create for a new instance bound to the given continuation, then runs that instance's
 * invokeSuspend.
 */
package app.core2;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ShowDownloadedCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final File file;
    public final RemoteInfo remoteInfo;
    public final VersionInfo versionInfo;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final FragmentActivity activity;

    public ShowDownloadedCoroutine(androidx.appcompat.app.AlertDialog dialog, FragmentActivity activity, VersionInfo versionInfo, File file, RemoteInfo remoteInfo, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.activity = activity;
        this.versionInfo = versionInfo;
        this.file = file;
        this.remoteInfo = remoteInfo;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowDownloadedCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        File file = this.file;
        RemoteInfo remoteInfo = this.remoteInfo;
        // Passes the captured fields into a new instance that uses the new continuation.
        return new ShowDownloadedCoroutine(this.dialog, this.activity, this.versionInfo, file, remoteInfo, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The dialog is dismissed before the update dialog opens, so the two are not shown at
        // once.
        this.dialog.dismiss();
        okhttp3.OkHttpClient client = UpdateHelper.httpClient;
        // Passes the on-disk length together with remoteInfo.uploadedAt, and null as the last
        // argument, where UpdateCheckCoroutine passes remoteInfo.totalBytes and its temp file.
        UpdateHelper.showUpdateDialog(this.activity, this.versionInfo, this.file.length(), this.remoteInfo.uploadedAt, null);
        return Unit.INSTANCE;
    }
}

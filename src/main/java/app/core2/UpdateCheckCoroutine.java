/*
 * Coroutine body that ends an update check. It closes both dialogs, then picks one of three
 * outcomes from the version found. If there is no version, it shows a "no version in cloud" toast.
 * If the version is newer, it opens the update dialog with the remote size, upload time and temp
 * file. Otherwise it shows a toast naming the current version. When the etag is non-empty, the
 * found version is saved to "app_update_state" before it is compared.
 */
package app.core2;

import com.mivotix.solrorel.R;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;

public final class UpdateCheckCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final VersionInfo latestVersion;
    public final androidx.appcompat.app.AlertDialog progressAlert;
    public final RemoteInfo remoteInfo;
    public final File tempFile;
    public final Context context;
    public final FragmentActivity activity;
    public final String etag;
    public final VersionInfo currentVersion;
    public final ProgressDialog progressDialog;

    public UpdateCheckCoroutine(ProgressDialog progressDialog, androidx.appcompat.app.AlertDialog progressAlert, VersionInfo latestVersion, FragmentActivity activity, Context context, String etag, VersionInfo currentVersion, RemoteInfo remoteInfo, File tempFile, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.progressDialog = progressDialog;
        this.progressAlert = progressAlert;
        this.latestVersion = latestVersion;
        this.activity = activity;
        this.context = context;
        this.etag = etag;
        this.currentVersion = currentVersion;
        this.remoteInfo = remoteInfo;
        this.tempFile = tempFile;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateCheckCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        RemoteInfo remoteInfo = this.remoteInfo;
        File tempFile = this.tempFile;
        // Passes the captured fields into a new instance that uses the new continuation.
        return new UpdateCheckCoroutine(this.progressDialog, this.progressAlert, this.latestVersion, this.activity, this.context, this.etag, this.currentVersion, remoteInfo, tempFile, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        androidx.appcompat.app.AlertDialog alertDialogInstance = this.progressDialog.dialog;
        // The progress dialog is dismissed only while it is still showing, while progressAlert is
        // dismissed with no check.
        if (alertDialogInstance.isShowing()) {
            alertDialogInstance.dismiss();
        }
        this.progressAlert.dismiss();
        VersionInfo versionInfo = this.latestVersion;
        // A null latest version ends the run after the toast, so nothing is saved and no
        // comparison is made.
        if (versionInfo == null) {
            okhttp3.OkHttpClient client = UpdateHelper.httpClient;
            FragmentActivity activity = this.activity;
            String string = this.context.getString(R.string.update_cloud_no_version);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            UpdateHelper.showToast(activity, string);
            return Unit.INSTANCE;
        }
        String etag = this.etag;
        // An empty etag skips saving the state. A non-empty one stores the etag, version name and
        // code together in one apply.
        if (etag.length() > 0) {
            okhttp3.OkHttpClient client = UpdateHelper.httpClient;
            Context context = this.context;
            Intrinsics.checkNotNull(context);
            context.getSharedPreferences("app_update_state", 0).edit().putString("etag", etag).putString("version_name", versionInfo.versionName).putLong("version_code", versionInfo.versionCode).apply();
        }
        // The comparison is strict: latest 42 against current 41 opens the update dialog, while 41
        // against 41, or against a higher current code, shows the latest-version toast.
        if (versionInfo.versionCode > this.currentVersion.versionCode) {
            okhttp3.OkHttpClient client = UpdateHelper.httpClient;
            RemoteInfo remoteInfo = this.remoteInfo;
            // Passes the server-reported total size and upload time, plus the temp file, to the
            // update dialog.
            UpdateHelper.showUpdateDialog(this.activity, versionInfo, remoteInfo.totalBytes, remoteInfo.uploadedAt, this.tempFile);
            return Unit.INSTANCE;
        }
        okhttp3.OkHttpClient client = UpdateHelper.httpClient;
        // The toast is formatted with the current version's name, not the remote one.
        String string2 = this.context.getString(R.string.update_latest_version, this.currentVersion.versionName);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        UpdateHelper.showToast(this.activity, string2);
        return Unit.INSTANCE;
    }
}

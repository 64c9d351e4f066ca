/*
 * Handles the confirm dialog's buttons for a plan. Action 0 starts the batch; any other action
 * reopens the confirm dialog with the same plan. Starting creates a DownloadState and publishes it
 * as SchemeDownloadActivity.currentDownload. It then copies the totals and refreshes the UI before
 * launching two coroutines on the state's scope: batchDownload as fileJob and monitorSpeed as
 * progressJob.
 */
package zone.audio.download;

import android.content.DialogInterface;

import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SchemeConfirmListener implements DialogInterface.OnClickListener {
    public final SchemeDownloadActivity activity;
    public final int action;
    public final DownloadPlan plan;

    public SchemeConfirmListener(SchemeDownloadActivity schemeDownloadActivity, DownloadPlan downloadPlan, int i) {
        this.action = i;
        this.activity = schemeDownloadActivity;
        this.plan = downloadPlan;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                SchemeDownloadActivity schemeDownloadActivity = this.activity;
                DownloadPlan downloadPlan = this.plan;
                kotlin.Lazy clientLazy = SchemeDownloadActivity.lazyCache;
                DownloadState downloadState = new DownloadState();
                // Published before the refresh and the launches, so the UI and SchemeClickListener
                // already find the running state.
                SchemeDownloadActivity.currentDownload = downloadState;
                downloadState.downloading = true;
                downloadState.totalFiles = downloadPlan.totalFiles;
                // Files already on disk count as done from the start; a plan of 5 with 2 skipped
                // begins at 2 of 5.
                downloadState.completedFiles.set(downloadPlan.skipped);
                downloadState.totalBytes = downloadPlan.totalBytes;
                schemeDownloadActivity.refreshDownloadAll();
                // The state's IO scope is not tied to the activity, so the batch keeps running
                // after the screen closes; only the jobs stored here can stop it.
                downloadState.fileJob = BuildersKt.launch(downloadState.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BatchDownloadCoroutineKt.batchDownload((kotlinx.coroutines.CoroutineScope) scope, downloadPlan, downloadState, schemeDownloadActivity, (kotlin.coroutines.Continuation) continuation));
                downloadState.progressJob = BuildersKt.launch(downloadState.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SpeedMonitorCoroutineKt.monitorSpeed((kotlinx.coroutines.CoroutineScope) scope, downloadState, schemeDownloadActivity, (kotlin.coroutines.Continuation) continuation));
                return;
            default:
                SchemeDownloadActivity.showConfirmDialog(this.activity, this.plan);
                return;
        }
    }
}

/*
 * Serves the download screen's buttons, chosen by action: 0 finishes the activity, 1 starts or
 * cancels a download, and any other value opens MemberCenterActivity. Starting sets loading,
 * refreshes the UI, and launches startDownload in the activity's lifecycle scope. Cancelling works
 * on the shared SchemeDownloadActivity.currentDownload state.
 */
package zone.audio.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mivotix.solrorel.ui.member.MemberCenterActivity;
import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import com.mivotix.solrorel.R;

public final class SchemeClickListener implements View.OnClickListener {
    public final SchemeDownloadActivity activity;
    public final int action;

    public SchemeClickListener(SchemeDownloadActivity schemeDownloadActivity, int i) {
        this.action = i;
        this.activity = schemeDownloadActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Activity activity = this.activity;
                kotlin.Lazy clientLazy = SchemeDownloadActivity.lazyCache;
                activity.finish();
                return;
            case 1:
                SchemeDownloadActivity schemeDownloadActivity = this.activity;
                // Clicks are ignored while a plan is still loading.
                if (!schemeDownloadActivity.loading) {
                    DownloadState downloadState = SchemeDownloadActivity.currentDownload;
                    // A download starts when there is no state yet or the last one is no longer
                    // downloading.
                    if (downloadState == null || !downloadState.downloading) {
                        schemeDownloadActivity.loading = true;
                        schemeDownloadActivity.refreshDownloadAll();
                        // The lifecycle scope ends this coroutine when the activity is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(schemeDownloadActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> StartDownloadCoroutineKt.startDownload(schemeDownloadActivity, (kotlin.coroutines.Continuation) continuation));
                        return;
                    }
                    // A download is running: cancel it.
                    Job progressJob = downloadState.progressJob;
                    if (progressJob != null) {
                        // Both jobs run on the state's own scope, so leaving the screen would not
                        // stop them; they are cancelled explicitly here.
                        progressJob.cancel(null);
                    }
                    // Set before fileJob is cancelled, so errorMessage already holds the cancelled
                    // text when that job ends.
                    downloadState.errorMessage = R.string.scheme_download_cancelled;
                    Job fileJob = downloadState.fileJob;
                    if (fileJob != null) {
                        fileJob.cancel(null);
                    }
                    // Cleared at once, so the next click takes the start path instead of
                    // cancelling again.
                    downloadState.downloading = false;
                    schemeDownloadActivity.refreshDownloadAll();
                    Toast.makeText(schemeDownloadActivity, R.string.scheme_download_cancelled, 0).show();
                    return;
                }
                return;
            default:
                Context context = this.activity;
                kotlin.Lazy lazyClient = SchemeDownloadActivity.lazyCache;
                context.startActivity(new Intent(context, MemberCenterActivity.class));
                return;
        }
    }
}

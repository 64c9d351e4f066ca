package zone.audio.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Y_2;

import com.mivotix.solrorel.ui.member.MemberCenterActivity;
import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity;

import p3.j0_2;

/**
 * Handles the scheme download screen's buttons: 0 closes the screen, 1 starts or cancels a
 * download, any other value opens the member center.
 */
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
                T2.k_2 clientLazy = SchemeDownloadActivity.lazyCache;
                activity.finish();
                return;
            case 1:
                SchemeDownloadActivity schemeDownloadActivity = this.activity;
                // Clicks are ignored while loading is set, so a second tap cannot start a second
                // download.
                if (!schemeDownloadActivity.loading) {
                    DownloadState downloadState = SchemeDownloadActivity.currentDownload;
                    if (downloadState == null || !downloadState.downloading) {
                        // loading is set before the refresh, so the UI shows the busy state while
                        // the start coroutine runs.
                        schemeDownloadActivity.loading = true;
                        schemeDownloadActivity.refreshDownloadAll();
                        p3.B_2.p(Y_2.g(schemeDownloadActivity), null, new StartDownloadCoroutine(schemeDownloadActivity, null), 3);
                        return;
                    }
                    // A download is running: cancel it.
                    j0_2 progressJob = downloadState.progressJob;
                    // Either job can still be null.
                    if (progressJob != null) {
                        progressJob.c(null);
                    }
                    // errorMessage is set before the file job is cancelled, so DownloadDoneTask,
                    // which shows errorMessage when it is nonzero, reports the cancellation.
                    downloadState.errorMessage = 2131887598;
                    j0_2 fileJob = downloadState.fileJob;
                    if (fileJob != null) {
                        fileJob.c(null);
                    }
                    downloadState.downloading = false;
                    schemeDownloadActivity.refreshDownloadAll();
                    Toast.makeText(schemeDownloadActivity, 2131887598, 0).show();
                    return;
                }
                return;
            default:
                Context context = this.activity;
                T2.k_2 lazyClient = SchemeDownloadActivity.lazyCache;
                context.startActivity(new Intent(context, MemberCenterActivity.class));
                return;
        }
    }
}

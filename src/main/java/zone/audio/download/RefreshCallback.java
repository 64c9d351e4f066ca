package zone.audio.download;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;

/** Fetches the zone's audio list again: on a pull to refresh, and on return from the Wi-Fi settings. */
public final class RefreshCallback implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {
    public final ZoneAudioDownloadActivity activity;

    public RefreshCallback(ZoneAudioDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.fetchAudios();
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        this.activity.fetchAudios();
    }
}

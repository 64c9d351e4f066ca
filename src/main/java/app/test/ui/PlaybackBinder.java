/*
 * Binder that holds a playback service instance, so a client bound in the same process can reach
 * the service object directly.
 */
package app.test.ui;

import android.os.Binder;

import com.mivotix.solrorel.ui.test.HearingTestPlaybackService;

public final class PlaybackBinder extends Binder {
    public final HearingTestPlaybackService service;

    public PlaybackBinder(HearingTestPlaybackService playbackService) {
        this.service = playbackService;
    }
}

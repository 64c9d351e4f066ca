/*
 * MediaPlayer error listener that passes the error codes to notifyProgress and stops playback; any
 * mode other than 0 also marks the track completed.
 */
package app.playback;

import android.media.MediaPlayer;

import com.mivotix.solrorel.service.MusicPlaybackService;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final int mode;
    public final MusicPlaybackService service;

    public PlaybackErrorListener(MusicPlaybackService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final boolean onError(MediaPlayer it, int what, int extra) {
        switch (this.mode) {
            case 0: {
                boolean z = MusicPlaybackService.activeSession;
                this.service.notifyProgress(what, extra);
                this.service.stopPlayback();
                // Returning true marks the error as handled, so MediaPlayer does not also call its
                // completion listener.
                return true;
            }
            default: {
                boolean z = MusicPlaybackService.activeSession;
                this.service.notifyProgress(what, extra);
                this.service.stopPlayback();
                this.service.markCompleted();
                return true;
            }
        }
    }
}

/*
 * Runnable that releases a single MediaPlayer and ignores any exception from doing so; both mode
 * branches release the player in the same way.
 */
package app.playback;

import android.media.MediaPlayer;

import com.mivotix.solrorel.service.MusicPlaybackService;
import com.mivotix.solrorel.ui.acoustic.PlayerActivity;

import state.PlayerState;

public final class MediaPlayerReleaser implements Runnable {
    public final int mode;
    public final MediaPlayer player;

    public MediaPlayerReleaser(MediaPlayer mediaPlayer, int mode) {
        this.mode = mode;
        this.player = mediaPlayer;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                boolean z = MusicPlaybackService.activeSession;
                try {
                    // player must be non-null; a NullPointerException here is caught like any
                    // other release failure, so the runnable never throws.
                    this.player.release();
                } catch (Exception unused) {
                }
                return;
            }
            default: {
                PlayerState state = PlayerActivity.Companion;
                try {
                    this.player.release();
                } catch (Exception unused) {
                }
                return;
            }
        }
    }
}

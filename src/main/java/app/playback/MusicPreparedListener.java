/*
 * Prepared listener that does nothing with the prepared player; it only reads
 * MusicPlaybackService.activeSession.
 */
package app.playback;

import android.media.MediaPlayer;

import com.mivotix.solrorel.service.MusicPlaybackService;

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer it) {
        boolean z = MusicPlaybackService.activeSession;
    }
}

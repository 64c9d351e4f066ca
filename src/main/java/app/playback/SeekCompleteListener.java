/*
 * Bridges MediaPlayer's seek-complete callback to a DeferredAction, so PreparedStarter's start
 * waits until its seek finishes; each callback invokes the action again.
 */
package app.playback;

import android.media.MediaPlayer;

import com.mivotix.solrorel.service.MusicPlaybackService;

import app.billing.DeferredAction;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final DeferredAction action;

    public SeekCompleteListener(DeferredAction deferredAction) {
        this.action = deferredAction;
    }

    @Override
    public final void onSeekComplete(MediaPlayer it) {
        boolean z = MusicPlaybackService.activeSession;
        this.action.invoke();
    }
}

/*
 * Runs when a MediaPlayer finishes preparing, on behalf of a PlayerActivity. It marks the activity
 * prepared and applies its volumes, then either leaves the player unstarted when the session is
 * paused or finished, or starts it and clears the paused flag. In both cases it clears the
 * preparing flag and refreshes the play state. Mode 0 handles a single player; any other mode also
 * calls syncPlayers, after start on the playing path and in its place on the idle path. On a
 * failure it shows a toast naming the source, releases the players and refreshes the UI.
 */
package app.acoustic.player;

import android.media.MediaPlayer;

import com.mivotix.solrorel.ui.acoustic.PlayerActivity;

import state.PlayerState;
import com.mivotix.solrorel.R;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int mode;
    public final PlayerActivity activity;
    /**
     * Used only to name the source in the failure toast.
     */
    public final String sourceName;

    public MediaPreparedListener(PlayerActivity playerActivity, String sourceName, int mode) {
        this.mode = mode;
        this.activity = playerActivity;
        this.sourceName = sourceName;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int mode = this.mode;
        String sourceName = this.sourceName;
        PlayerActivity playerActivity = this.activity;
        switch (mode) {
            case 0:
                PlayerState playerState = PlayerActivity.Companion;
                try {
                    // Preparation finishes asynchronously, so the activity may have closed in the
                    // meantime; in that case nothing on it is touched.
                    if (playerActivity.isDestroyed() || playerActivity.isFinishing()) {
                        return;
                    }
                    // Set before the paused check, so the activity counts as prepared even when
                    // the player is left unstarted.
                    playerActivity.isPrepared = true;
                    playerActivity.applyVolumes();
                    // If the user paused or the session ended while the player was preparing, it
                    // is not started. For example, with isPaused true the player stays idle, and
                    // only isPreparing and the play-state view change.
                    if (playerActivity.isPaused || playerActivity.isFinished) {
                        playerActivity.isPreparing = false;
                        playerActivity.updatePlayState();
                        return;
                    }
                    mediaPlayer.start();
                    playerActivity.isPreparing = false;
                    playerActivity.isPaused = false;
                    playerActivity.updatePlayState();
                    return;
                } catch (Throwable e) {
                    e.getMessage();
                    try {
                        playerActivity.showToast(playerActivity.getString(R.string.player_play_failed, sourceName));
                    } catch (Throwable ignored) {
                    }
                    try {
                        playerActivity.releasePlayers();
                    } catch (Throwable ignored) {
                    }
                    try {
                        playerActivity.updatePlayState();
                    } catch (Throwable ignored) {
                    }
                    try {
                        playerActivity.updateStatusView();
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
            default:
                PlayerState playerState2 = PlayerActivity.Companion;
                try {
                    if (playerActivity.isDestroyed() || playerActivity.isFinishing()) {
                        return;
                    }
                    playerActivity.isPrepared = true;
                    playerActivity.applyVolumes();
                    if (playerActivity.isPaused || playerActivity.isFinished) {
                        // In this mode syncPlayers also runs when playback is not started, before
                        // the preparing flag is cleared.
                        playerActivity.syncPlayers();
                        playerActivity.isPreparing = false;
                        playerActivity.updatePlayState();
                        return;
                    }
                    mediaPlayer.start();
                    // On the playing path syncPlayers runs right after start and before the state
                    // flags change.
                    playerActivity.syncPlayers();
                    playerActivity.isPreparing = false;
                    playerActivity.isPaused = false;
                    playerActivity.updatePlayState();
                    return;
                } catch (Throwable e) {
                    e.getMessage();
                    try {
                        playerActivity.showToast(playerActivity.getString(R.string.player_play_failed, sourceName));
                    } catch (Throwable ignored) {
                    }
                    try {
                        playerActivity.releasePlayers();
                    } catch (Throwable ignored) {
                    }
                    try {
                        playerActivity.updatePlayState();
                    } catch (Throwable ignored) {
                    }
                    try {
                        playerActivity.updateStatusView();
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
        }
    }
}

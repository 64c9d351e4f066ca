/*
 * Applies one snapshot of session state (remaining and total seconds, paused, finished) to a
 * PlayerActivity, meant to run on the UI thread. The views are redrawn only when a value differs
 * from the activity's fields. After that, a finished snapshot ends the session, and a running one
 * restarts playback if the activity reports that it needs it. Any exception is caught and dropped.
 */
package app.acoustic.player;

import com.mivotix.solrorel.ui.acoustic.PlayerActivity;

import state.PlayerState;

public final class PlayerStateUpdater implements Runnable {
    public final int remainingSeconds;
    public final int totalSeconds;
    public final boolean paused;
    public final boolean finished;
    public final PlayerActivity activity;

    public PlayerStateUpdater(PlayerActivity playerActivity, int remainingSeconds, int totalSeconds, boolean paused, boolean finished) {
        this.activity = playerActivity;
        this.remainingSeconds = remainingSeconds;
        this.totalSeconds = totalSeconds;
        this.paused = paused;
        this.finished = finished;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        PlayerState playerState = PlayerActivity.Companion;
        try {
            if (playerActivity.isDestroyed() || playerActivity.isFinishing()) {
                return;
            }
            // Skips redundant redraws. For example, a snapshot of 120, 600, false, false that
            // already matches the activity leaves every view untouched.
            if (this.remainingSeconds != playerActivity.remainingSeconds || this.totalSeconds != playerActivity.totalSeconds || this.paused != playerActivity.isPaused || this.finished != playerActivity.isFinished) {
                playerActivity.remainingSeconds = this.remainingSeconds;
                playerActivity.totalSeconds = this.totalSeconds;
                playerActivity.isPaused = this.paused;
                playerActivity.isFinished = this.finished;
                playerActivity.updateTimerView();
                playerActivity.updatePlayState();
                playerActivity.updateStatusView();
                playerActivity.refreshControls();
                playerActivity.refreshLabels();
            }
            // Checked apart from the comparison above, so a finished snapshot ends the session
            // even when the activity already held the same values.
            if (this.finished && !playerActivity.isFinishing() && !playerActivity.isDestroyed()) {
                playerActivity.finishSession();
            }
            // Read after finishSession, so any flags it sets are taken into account before a
            // restart is considered.
            if (playerActivity.isFinished || playerActivity.isPaused || !playerActivity.needsPlaybackRestart()) {
                return;
            }
            playerActivity.restartPlayback();
        } catch (Throwable th) {
            th.getMessage();
        }
    }
}

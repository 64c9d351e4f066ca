/*
 * When a dialog over the PlayerActivity closes, resumes playback only if the dialog paused it for
 * the timer and the session can still run. The pausedForTimer flag is cleared on every dismiss.
 */
package app.acoustic.player;

import android.content.DialogInterface;

import com.mivotix.solrorel.ui.acoustic.PlayerActivity;

public final class PlayerDialogDismissListener implements DialogInterface.OnDismissListener {
    public final PlayerActivity activity;

    public PlayerDialogDismissListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        PlayerActivity activity = this.activity;
        // All four must hold. For example, with remainingSeconds at 0 or isFinished true, playback
        // stays paused even though the timer caused the pause.
        if (activity.pausedForTimer && !activity.isFinished && activity.remainingSeconds > 0 && activity.isPaused) {
            activity.resumePlayback();
        }
        activity.pausedForTimer = false;
    }
}

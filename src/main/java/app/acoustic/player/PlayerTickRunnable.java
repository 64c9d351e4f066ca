/*
 * Two repeating UI tasks of a PlayerActivity, chosen by mode. Mode 0 blinks the status dot by
 * toggling its alpha and re-posts the activity's blinkRunnable, using blinkScheduled so that only
 * one post is pending. Any other mode is the session countdown. Each run decrements
 * remainingSeconds, refreshes the timer view and ends the session at zero, or reschedules itself
 * through scheduleTick. While paused it only reschedules. Both stop once the activity is
 * destroyed, finishing or finished.
 */
package app.acoustic.player;

import android.view.View;

import com.mivotix.solrorel.ui.acoustic.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerTickRunnable implements Runnable {
    public final int mode;
    public final PlayerActivity activity;

    public PlayerTickRunnable(PlayerActivity playerActivity, int mode) {
        this.mode = mode;
        this.activity = playerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                PlayerActivity blinkActivity = this.activity;
                // Cleared at the start of each run so that the post at the end can set it again;
                // the early returns below leave it false, so no blink is pending afterwards.
                blinkActivity.blinkScheduled = false;
                if (blinkActivity.isDestroyed() || blinkActivity.isFinishing()) {
                    return;
                }
                if (blinkActivity.isFinished || blinkActivity.isPaused) {
                    blinkActivity.stopBlinking();
                    return;
                }
                View view = blinkActivity.statusDot;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusDot");
                    throw null;
                }
                // Toggles between two levels: 1.0 is above 0.7 and becomes 0.4, and 0.4 becomes
                // 1.0.
                view.setAlpha(view.getAlpha() > 0.7f ? 0.4f : 1.0f);
                // If another blink was scheduled while this run was executing, this run does not
                // post a second one, so two chains never run together.
                if (blinkActivity.blinkScheduled) {
                    return;
                }
                blinkActivity.blinkScheduled = true;
                blinkActivity.handler.postDelayed(blinkActivity.blinkRunnable, blinkActivity.blinkIntervalMs);
                return;
            default:
                PlayerActivity tickActivity = this.activity;
                try {
                    if (tickActivity.isDestroyed() || tickActivity.isFinishing() || tickActivity.isFinished) {
                        return;
                    }
                    // A paused tick keeps the chain alive without counting down, so resuming
                    // continues from the same remaining time.
                    if (tickActivity.isPaused) {
                        if (tickActivity.isDestroyed() || tickActivity.isFinishing()) {
                            return;
                        }
                        tickActivity.scheduleTick(this);
                        return;
                    }
                    // Checked before the decrement, so a count that is already zero or below ends
                    // the session without going further down.
                    if (tickActivity.remainingSeconds <= 0) {
                        tickActivity.finishSession();
                        return;
                    }
                    if (tickActivity.needsPlaybackRestart()) {
                        tickActivity.restartPlayback();
                    }
                    // For example, remaining 1 becomes 0 here and the session ends on this tick
                    // rather than on the next one.
                    tickActivity.remainingSeconds--;
                    tickActivity.updateTimerView();
                    if (tickActivity.remainingSeconds <= 0) {
                        tickActivity.finishSession();
                        return;
                    }
                    if (tickActivity.isDestroyed() || tickActivity.isFinishing()) {
                        return;
                    }
                    tickActivity.scheduleTick(this);
                    return;
                } catch (Throwable th) {
                    th.getMessage();
                    try {
                        if (tickActivity.isDestroyed() || tickActivity.isFinishing()) {
                            return;
                        }
                        tickActivity.scheduleTick(this);
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
        }
    }
}

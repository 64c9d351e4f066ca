/*
 * Runnable that carries out one step of a volume fade-in for the player activity and re-posts
 * itself on the activity's handler every fadeStepMs until the step count is reached. Each step
 * raises a shared float level by a fixed amount, converts it to a stream volume and, throttled by
 * a shared timestamp, shows the remaining seconds and the slider value. When the stream volume no
 * longer matches what was last set, it steps aside and schedules a retry task; when the fade is
 * inactive, suppressed or paused, it hides the hint and stops. The final step sets the exact
 * target, marks the fade finished and syncs the master slider and gain.
 */
package app.acoustic.player;

import android.media.AudioManager;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivotix.solrorel.ui.acoustic.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import com.mivotix.solrorel.R;

public final class ProgressTicker implements Runnable {
    public final PlayerActivity activity;
    /**
     * Mutable holder shared with the code that created this ticker; incremented once for each step
     * that actually runs.
     */
    public final kotlin.jvm.internal.Ref.IntRef counter;
    public final int stepCount;
    /**
     * Received as maxVolume and used as the stream-volume ceiling, e.g. a 60 percent target with
     * 15 gives stream index 9.
     */
    public final int targetPercent;
    /**
     * Running fade level in percent, grown by stepSize on each step and truncated to int when
     * used.
     */
    public final kotlin.jvm.internal.Ref.FloatRef progressState;
    public final float stepSize;
    /**
     * Time of the last hint and slider refresh, kept in a shared holder so the throttle survives
     * re-posts.
     */
    public final kotlin.jvm.internal.Ref.LongRef lastUpdate;

    public ProgressTicker(
            PlayerActivity playerActivity,
            kotlin.jvm.internal.Ref.IntRef stepCounter,
            int steps,
            int maxVolume,
            kotlin.jvm.internal.Ref.FloatRef progress,
            float f,
            kotlin.jvm.internal.Ref.LongRef clickGate) {
        this.activity = playerActivity;
        this.counter = stepCounter;
        this.stepCount = steps;
        this.targetPercent = maxVolume;
        this.progressState = progress;
        this.stepSize = f;
        this.lastUpdate = clickGate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        // Read once at the start of each run, so a change to these values takes effect on the next
        // step.
        long stepMs = playerActivity.fadeStepMs;
        Handler handler = playerActivity.handler;
        int targetVolume = playerActivity.targetVolumePercent;
        try {
            // A finishing or destroyed activity cancels the fade, and nothing is re-posted.
            if (playerActivity.isDestroyed() || playerActivity.isFinishing()) {
                playerActivity.cancelFadeIn();
                return;
            }
            // A fade switched off or suppressed elsewhere only hides the hint; nothing re-posts,
            // so the chain of steps ends here.
            if (!playerActivity.fadeInActive || playerActivity.fadeInSuppressed) {
                TextView textView = playerActivity.tvFadeInHint;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvFadeInHint");
                    throw null;
                }
                textView.setVisibility(8);
                return;
            }
            // Paused: the hint is hidden and the chain ends without re-posting, so nothing in this
            // method resumes the fade.
            if (playerActivity.isPaused) {
                TextView tvFadeInHint2 = playerActivity.tvFadeInHint;
                if (tvFadeInHint2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvFadeInHint");
                    throw null;
                }
                tvFadeInHint2.setVisibility(8);
                return;
            }
            TextView textView2 = playerActivity.tvFadeInHint;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvFadeInHint");
                throw null;
            }
            // 0 is View.VISIBLE; the hint is only changed when it is not already shown.
            if (textView2.getVisibility() != 0) {
                TextView textView3 = playerActivity.tvFadeInHint;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvFadeInHint");
                    throw null;
                }
                textView3.setVisibility(0);
            }
            // The user changed the volume meanwhile: retry later instead of overriding it.
            if (playerActivity.lastAppliedVolume >= 0) {
                AudioManager audioManager = playerActivity.audioManager;
                if (audioManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioManager");
                    throw null;
                }
                // Stream 3 is STREAM_MUSIC. The registered ticker is removed and PlayerActionTask
                // 10 runs after volumeRetryDelayMs; this step is neither counted nor taken off the
                // remaining time.
                if (audioManager.getStreamVolume(3) != playerActivity.lastAppliedVolume) {
                    ProgressTicker pendingTicker = playerActivity.fadeInTicker;
                    if (pendingTicker != null) {
                        handler.removeCallbacks(pendingTicker);
                    }
                    handler.postDelayed(new PlayerActionTask(playerActivity, 10), playerActivity.volumeRetryDelayMs);
                    return;
                }
            }
            // The counter and the remaining time only advance for steps that actually change the
            // volume.
            int step = ++this.counter.element;
            playerActivity.fadeRemainingMs -= stepMs;
            if (step >= this.stepCount) {
                // The final index is computed from the whole target, e.g. targetVolume 60 with
                // ceiling 15 gives round(9.0) = 9, clamped to 0..15.
                int perFill = RangesKt.coerceIn(Math.round(targetVolume * this.targetPercent / 100.0F), 0, this.targetPercent);
                // fadeTargetVolume and lastAppliedVolume get the same index, so a later drift
                // check compares against this final value.
                playerActivity.fadeFinishedAt = SystemClock.elapsedRealtime();
                playerActivity.fadeTargetVolume = perFill;
                playerActivity.lastAppliedVolume = perFill;
                playerActivity.setStreamVolume(perFill);
                playerActivity.fadeInActive = false;
                playerActivity.fadeInFinished = true;
                TextView tvFadeInHint3 = playerActivity.tvFadeInHint;
                if (tvFadeInHint3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvFadeInHint");
                    throw null;
                }
                tvFadeInHint3.setVisibility(8);
                // updatingSeekBar brackets the programmatic slider change; the finally clears it
                // even if a view turns out uninitialized and throws.
                playerActivity.updatingSeekBar = true;
                try {
                    ProgressBar seekMaster = playerActivity.seekMaster;
                    if (seekMaster == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("seekMaster");
                        throw null;
                    }
                    seekMaster.setProgress(targetVolume);
                    TextView valueText = playerActivity.tvMasterVal;
                    if (valueText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvMasterVal");
                        throw null;
                    }
                    valueText.setText(playerActivity.getString(R.string.player_volume_value, targetVolume));
                    // Gain is kept as a fraction, e.g. 60 percent becomes 0.6.
                    playerActivity.masterGain = targetVolume / 100.0F;
                } finally {
                    playerActivity.updatingSeekBar = false;
                }
                // No re-post: the fade is complete.
                return;
            }
            // The level is clamped to 0..targetVolume percent, e.g. stepSize 2.5 after three steps
            // from 0 gives 7.5, truncated to 7; scaleVolume then maps it onto the ceiling, and
            // that result becomes lastAppliedVolume.
            int perFill = RangesKt.coerceIn((int) (this.progressState.element += stepSize), 0, targetVolume);
            playerActivity.setStreamVolume(playerActivity.lastAppliedVolume = PlayerActivity.scaleVolume(playerActivity, perFill, this.targetPercent));
            long elapsedRealtime = SystemClock.elapsedRealtime();
            kotlin.jvm.internal.Ref.LongRef clickGate = this.lastUpdate;
            // The hint and slider refresh at most once per hintRefreshMs, however short the steps
            // are.
            if (elapsedRealtime - clickGate.element >= playerActivity.hintRefreshMs) {
                clickGate.element = elapsedRealtime;
                // Rounded down with a floor of 1, so 2600 ms shows 2 and 400 ms still shows 1.
                int fadeSeconds = (int) (playerActivity.fadeRemainingMs / 1000);
                if (fadeSeconds < 1) {
                    fadeSeconds = 1;
                }
                TextView textView4 = playerActivity.tvFadeInHint;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvFadeInHint");
                    throw null;
                }
                textView4.setText(playerActivity.getString(R.string.player_fade_in_hint, fadeSeconds));
                playerActivity.updatingSeekBar = true;
                try {
                    ProgressBar seekMaster = playerActivity.seekMaster;
                    if (seekMaster == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("seekMaster");
                        throw null;
                    }
                    seekMaster.setProgress(perFill);
                    TextView valueText = playerActivity.tvMasterVal;
                    if (valueText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvMasterVal");
                        throw null;
                    }
                    valueText.setText(playerActivity.getString(R.string.player_volume_value, perFill));
                } finally {
                    playerActivity.updatingSeekBar = false;
                }
            }
            // Re-posts this same instance; a destroyed or finishing activity ends the chain
            // instead.
            if (!playerActivity.isDestroyed() && !playerActivity.isFinishing()) {
                handler.postDelayed(this, stepMs);
                return;
            }
        } catch (Throwable th2) {
            // Any failure aborts the fade: the flags mark it finished, the hint is hidden and the
            // stream is set straight to the scaled target, ignoring a failure of that last call.
            th2.getMessage();
            playerActivity.fadeInActive = false;
            playerActivity.fadeInFinished = true;
            TextView tvFadeInHint = playerActivity.tvFadeInHint;
            if (tvFadeInHint == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvFadeInHint");
                throw null;
            }
            tvFadeInHint.setVisibility(8);
            try {
                playerActivity.setStreamVolume(PlayerActivity.scaleVolume(playerActivity, targetVolume, this.targetPercent));
            } catch (Throwable ignore) {
            }
        }
    }
}

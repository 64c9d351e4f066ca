/*
 * Self-reposting beat loops on the music activity's handler. Mode 0 plays a random active note on
 * the current instrument each beat while autoPlaying is set. Any other mode strikes the muyu
 * view's center every autoIntervalMillis while autoRunning is set and the muyu is the current
 * instrument. Each loop ends by not reposting once its condition fails.
 */
package app.entertainment.listeners;

import com.mivotix.solrorel.ui.entertainment.ElectronicMuyuView;
import com.mivotix.solrorel.ui.entertainment.InstrumentPlayView;
import com.mivotix.solrorel.ui.entertainment.MusicInteractionActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MusicTickRunnable implements Runnable {

    public final int mode;
    public final MusicInteractionActivity activity;

    public MusicTickRunnable(MusicInteractionActivity musicInteractionActivity, int n) {
        this.mode = n;
        this.activity = musicInteractionActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MusicInteractionActivity activity = this.activity;
                if (activity.autoPlaying) {
                    InstrumentPlayView playView = activity.playView;
                    if (playView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playView");
                        throw null;
                    }
                    int activeCount = playView.getActiveCount();
                    // With no active notes the beat is skipped but the loop still reposts, so
                    // playing resumes once notes become active; the guard also keeps nextInt from
                    // getting a zero bound.
                    if (activeCount > 0) {
                        // pick a random active note and highlight it before playing
                        int note = kotlin.random.Random.Default.nextInt(activeCount);
                        InstrumentPlayView view = activity.playView;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playView");
                            throw null;
                        }
                        view.selectedIndex = note;
                        view.glowAlpha = 1.0F;
                        view.postInvalidateOnAnimation();
                        SoundBank player = activity.getSoundEngine();
                        Instrument instrument = activity.currentInstrument;
                        // The pitch is the current instrument's base note plus the picked index,
                        // so index 2 on a base of 7 plays 9.
                        SoundBank.play(player, instrument, MusicInteractionActivity.baseNote(activity, instrument) + note);
                    }
                    activity.handler.postDelayed(this, activity.getBeatIntervalMillis());
                }
                break;
            }
            default: {
                MusicInteractionActivity activity = this.activity;
                // Switching away from the muyu ends this loop even while autoRunning stays true,
                // and restarting it needs a fresh post.
                if (activity.autoRunning && activity.currentInstrument == Instrument.MUYU) {
                    ElectronicMuyuView muyuView = activity.muyuView;
                    if (muyuView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("muyuView");
                        throw null;
                    }
                    muyuView.hitCenter();
                    activity.handler.postDelayed(this, activity.autoIntervalMillis);
                }
            }
        }
    }
}

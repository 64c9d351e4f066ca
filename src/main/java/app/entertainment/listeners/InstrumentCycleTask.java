/*
 * Runnable with two behaviors chosen by mode. Mode 0 is built with the music activity, a list of
 * instruments and a shared counter. On each run it steps through the list, plays one sound on the
 * chosen instrument and reposts itself on the activity's handler until demoPlaying is cleared.
 * Mode 1 comes from the no-argument constructor and runs a Callable, then hands the result to a
 * Consumer on a Handler's thread. The caller must fill owner, items and state before posting a
 * mode 1 task.
 */
package app.entertainment.listeners;

import android.os.Handler;

import com.mivotix.solrorel.ui.entertainment.ElectronicMuyuView;
import com.mivotix.solrorel.ui.entertainment.InstrumentPlayView;
import com.mivotix.solrorel.ui.entertainment.MusicInteractionActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentCycleTask implements Runnable {

    public final int mode;
    /**
     * Untyped slots read by run: in mode 0 they hold the activity, the instrument list and a
     * Ref.IntRef counter, and in mode 1 a Callable, a Consumer and a Handler.
     */
    public Object owner;
    public Object items;
    public Object state;

    public InstrumentCycleTask() {
        this.mode = 1;
    }

    public InstrumentCycleTask(MusicInteractionActivity musicInteractionActivity, List list, kotlin.jvm.internal.Ref.IntRef counter) {
        this.mode = 0;
        this.owner = musicInteractionActivity;
        this.items = list;
        this.state = counter;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                kotlin.jvm.internal.Ref.IntRef counter = (kotlin.jvm.internal.Ref.IntRef) this.state;
                MusicInteractionActivity activity = (MusicInteractionActivity) this.owner;
                // The demoPlaying check is the only exit from the loop: once it is false the task
                // returns without reposting.
                if (activity.demoPlaying) {
                    List list = (List) this.items;
                    // The counter wraps around the list, so with four instruments a counter of 5
                    // picks index 1; an empty list would make the modulo divide by zero.
                    Instrument instrument = (Instrument) list.get(counter.element % list.size());
                    activity.selectInstrument(instrument);
                    if (instrument == Instrument.MUYU) {
                        ElectronicMuyuView muyuView = activity.muyuView;
                        if (muyuView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("muyuView");
                            throw null;
                        }
                        // hit the view without triggering its own hit callback, then play the sound directly
                        kotlin.jvm.functions.Function0 onHit = muyuView.getOnHit();
                        ElectronicMuyuView view = activity.muyuView;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("muyuView");
                            throw null;
                        }
                        view.setOnHit(null);
                        ElectronicMuyuView view1 = activity.muyuView;
                        if (view1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("muyuView");
                            throw null;
                        }
                        view1.hitCenter();
                        ElectronicMuyuView view2 = activity.muyuView;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("muyuView");
                            throw null;
                        }
                        view2.setOnHit(onHit);
                        SoundEffectPlayer sound = (SoundEffectPlayer) activity.musicPlayer.getValue();
                        if (sound.loaded) {
                            // Plays at full left and right volume, priority 1, no loop and normal
                            // rate; until loading completes the beat is silent.
                            sound.pool.play(sound.soundId, 1.0F, 1.0F, 1, 0, 1.0F);
                        }
                    } else {
                        InstrumentPlayView playView = activity.playView;
                        if (playView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playView");
                            throw null;
                        }
                        int activeCount = playView.getActiveCount();
                        // Kotlin's nextInt needs a positive bound, so the play view must have at
                        // least one active note here; the pick is an index below activeCount.
                        int note = kotlin.random.Random.Default.nextInt(activeCount);
                        InstrumentPlayView view = activity.playView;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playView");
                            throw null;
                        }
                        view.selectedIndex = note;
                        view.glowAlpha = 1.0F;
                        view.postInvalidateOnAnimation();
                        // The pitch is the instrument's base note plus the picked index, so a base
                        // of 10 and index 3 give 13.
                        SoundBank.play(activity.getSoundEngine(), instrument, MusicInteractionActivity.baseNote(activity, instrument) + note);
                    }
                    counter.element++;
                    // Reposting at twice the beat interval gives one step every two beats, and the
                    // shared counter carries over between runs.
                    activity.handler.postDelayed(this, activity.getBeatIntervalMillis() * 2);
                }
                break;
            }
            default: {
                // run the callable and post its result (null on failure) back through the handler
                Object result = null;
                try {
                    result = ((java.util.concurrent.Callable) this.owner).call();
                } catch (Exception e) {
                }
                androidx.core.util.Consumer callback = (androidx.core.util.Consumer) this.items;
                final Object reply = result;
                ((Handler) this.state).post(() -> callback.accept(reply));
            }
        }
    }
}

/*
 * Forwards a two-argument Kotlin callback to one of two activities, picking the branch by the mode
 * given at construction. Modes 0 and 1 post a PlayerActionTask to a PlayerActivity's handler, so
 * the work runs later on that handler's thread. Any other mode plays an instrument sound on a
 * MusicInteractionActivity and then asks its play view for haptic feedback. invoke casts the host
 * and both arguments without checking, so they must have the types the chosen mode expects. Each
 * branch returns Unit.
 */
package app.acoustic.player;

import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.mivotix.solrorel.ui.acoustic.PlayerActivity;
import com.mivotix.solrorel.ui.entertainment.MusicInteractionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.entertainment.listeners.Instrument;
import app.entertainment.listeners.SoundBank;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityEventHandler implements Function2 {
    /**
     * Chooses the branch in invoke, and also fixes which activity type the host must be: 0 and 1
     * need a PlayerActivity, any other value a MusicInteractionActivity.
     */
    public final int mode;
    public final AppCompatActivity host;

    public ActivityEventHandler(AppCompatActivity activityRef, int mode) {
        this.mode = mode;
        this.host = activityRef;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        AppCompatActivity activityRef = this.host;
        switch (mode) {
            case 0:
                PlayerActivity playerActivity = (PlayerActivity) activityRef;
                // Mode 0 expects a Long and a Boolean and hands both to the task unchanged.
                long longValue = ((Long) first).longValue();
                boolean booleanValue = ((Boolean) second).booleanValue();
                Handler handler = playerActivity.handler;
                handler.post(new PlayerActionTask(playerActivity, longValue, booleanValue));
                return unit;
            case 1:
                PlayerActivity playerActivity2 = (PlayerActivity) activityRef;
                ((Integer) first).intValue();
                ((Integer) second).intValue();
                Handler handler2 = playerActivity2.handler;
                // Mode 1 casts both arguments to Integer but does not use them; the posted task
                // gets only the activity and the constant 13.
                handler2.post(new PlayerActionTask(playerActivity2, 13));
                return unit;
            default:
                MusicInteractionActivity musicInteractionActivity = (MusicInteractionActivity) activityRef;
                Instrument instrument = (Instrument) first;
                int intValue = ((Integer) second).intValue();
                int initialIndex = MusicInteractionActivity.INITIAL_INDEX;
                // Rejects a null instrument before anything is played.
                Intrinsics.checkNotNullParameter(instrument, "instr");
                SoundBank.play(musicInteractionActivity.getSoundEngine(), instrument, intValue);
                // A failed haptic call, including the uninitialized-property exception for
                // playView, is caught here, so the sound has already played and Unit is still
                // returned.
                try {
                    View view = musicInteractionActivity.playView;
                    if (view != null) {
                        view.performHapticFeedback(1);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("playView");
                    throw null;
                } catch (Throwable ignored) {
                    return unit;
                }
        }
    }
}

/*
 * Function0 whose index picks one job for the music screen. Indexes 0, 3, 4 and the default build
 * and return a new object: a SoundBank, a SoundEffectPlayer, the instrument-to-tip map or the
 * electronic_muyu preferences. Indexes 1 and 2 change the merit counter and return Unit. Those two
 * cases update three copies of the counter together: activity.meritCount, the muyuView display and
 * the merit_counter preference.
 */
package app.entertainment.listeners;

import android.content.SharedPreferences;
import android.media.SoundPool;
import android.view.View;

import com.mivotix.solrorel.ui.entertainment.ElectronicMuyuView;
import com.mivotix.solrorel.ui.entertainment.MusicInteractionActivity;
import kotlin.jvm.internal.Intrinsics;
import com.mivotix.solrorel.R;

public final class MusicInteractionSupplier implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final MusicInteractionActivity activity;

    public MusicInteractionSupplier(MusicInteractionActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        kotlin.Unit unitMarker = kotlin.Unit.INSTANCE;
        final MusicInteractionActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = MusicInteractionActivity.INITIAL_INDEX;
                return new SoundBank(activity);
            case 1:
                activity.meritCount++;
                ElectronicMuyuView view = activity.muyuView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("muyuView");
                    throw null;
                }
                view.setCounter(activity.meritCount);
                SoundEffectPlayer soundEffectPlayer = (SoundEffectPlayer) activity.musicPlayer.getValue();
                // The sound plays only once the player reports loaded; a tap before that still
                // counts, but silently.
                if (soundEffectPlayer.loaded) {
                    SoundPool soundPool = soundEffectPlayer.pool;
                    int i4 = soundEffectPlayer.soundId;
                    // SoundPool.play: full volume on both channels, priority 1, loop 0 (play
                    // once), normal rate.
                    soundPool.play(i4, 1.0f, 1.0f, 1, 0, 1.0f);
                }
                long j = activity.meritCount;
                ((SharedPreferences) activity.prefs.getValue()).edit().putLong("merit_counter", j).apply();
                // Any failure of the haptic feedback is swallowed, so it cannot undo a tap that
                // was already counted and saved.
                try {
                    View view2 = activity.muyuView;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("muyuView");
                        throw null;
                    }
                    view2.performHapticFeedback(1);
                } catch (Throwable unused) {
                }
                return unitMarker;
            case 2:
                activity.meritCount = 0L;
                ElectronicMuyuView view3 = activity.muyuView;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("muyuView");
                    throw null;
                }
                view3.setCounter(0L);
                // The reset also calls stopAuto, the same call the auto button uses when auto-tap
                // is running.
                activity.stopAuto();
                ((SharedPreferences) activity.prefs.getValue()).edit().putLong("merit_counter", 0L).apply();
                return unitMarker;
            case 3:
                int i6 = MusicInteractionActivity.INITIAL_INDEX;
                return new SoundEffectPlayer(activity);
            case 4:
                int i7 = MusicInteractionActivity.INITIAL_INDEX;
                return kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair(Instrument.MUYU, activity.getString(R.string.music_tip_muyu)), new kotlin.Pair(Instrument.GUZHENG, activity.getString(R.string.music_tip_guzheng)), new kotlin.Pair(Instrument.ERHU, activity.getString(R.string.music_tip_erhu)), new kotlin.Pair(Instrument.YANGQIN, activity.getString(R.string.music_tip_yangqin))});
            default:
                int i8 = MusicInteractionActivity.INITIAL_INDEX;
                // Mode 0 is Context.MODE_PRIVATE.
                return activity.getSharedPreferences("electronic_muyu", 0);
        }
    }
}

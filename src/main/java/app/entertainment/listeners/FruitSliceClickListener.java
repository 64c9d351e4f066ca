/*
 * Handles clicks on the fruit slice game's control buttons, and the action value given at
 * construction picks which control the listener serves. Actions 0 and 1 flip the background music
 * or sound effect mute flag on the activity, save it under the "fruit_slice" preferences, dim the
 * button and show a short toast. Action 2 opens the help dialog, and any other value toggles
 * pause. The listener holds no state of its own and reads and writes the activity's fields
 * directly, so those views must be set before a click arrives.
 */
package app.entertainment.listeners;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mivotix.solrorel.ui.entertainment.FruitSliceGameActivity;
import com.mivotix.solrorel.ui.entertainment.FruitSliceView;
import kotlin.jvm.internal.Intrinsics;
import com.mivotix.solrorel.R;

public final class FruitSliceClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick: 0 is music, 1 is effects, 2 is help, and every other value,
     * negative ones included, is pause.
     */
    public final int action;
    public final FruitSliceGameActivity activity;

    public FruitSliceClickListener(FruitSliceGameActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Full alpha for an unmuted button; a muted one is drawn at 0.4 so its state shows without
        // a separate icon.
        float opaque = 1.0F;
        FruitSliceGameActivity activity = this.activity;
        switch (action) {
            case 0: {
                // XOR with true flips the flag, so each click alternates muted and unmuted.
                activity.bgmMuted ^= true;
                // Mode 0 is MODE_PRIVATE, and apply() writes in the background, so the new state
                // survives a restart without blocking the click.
                activity.getSharedPreferences("fruit_slice", 0).edit().putBoolean("bgm_muted", activity.bgmMuted).apply();
                View button = activity.btnBgm;
                // The fields are Kotlin lateinit properties, so a null here means the view was
                // never bound and the access fails the same way Kotlin would.
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnBgm");
                    throw null;
                }
                button.setAlpha(activity.bgmMuted ? 0.4F : opaque);
                // Called after the flag and button change so the volume follows the new mute
                // state.
                activity.updateBgmVolume();
                Toast.makeText(activity, activity.bgmMuted ? R.string.fruit_bgm_off : R.string.fruit_bgm_on, 0).show();
                return;
            }
            case 1: {
                activity.sfxMuted ^= true;
                activity.getSharedPreferences("fruit_slice", 0).edit().putBoolean("sfx_muted", activity.sfxMuted).apply();
                FruitSliceView gameView = activity.gameView;
                if (gameView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gameView");
                    throw null;
                }
                // The view plays effects only while they are not muted, so the flag is passed
                // inverted.
                gameView.setSoundEnabled(!activity.sfxMuted);
                View button = activity.btnSfx;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnSfx");
                    throw null;
                }
                button.setAlpha(activity.sfxMuted ? 0.4F : opaque);
                Toast.makeText(activity, activity.sfxMuted ? R.string.fruit_sfx_off : R.string.fruit_sfx_on, 0).show();
                return;
            }
            case 2:
                activity.showHelpDialog();
                return;
            default:
                // Pausing is ignored before a game starts and after it ends, so the button cannot
                // freeze a finished round.
                if (activity.running && !activity.gameOver) {
                    boolean wasPaused = activity.paused;
                    activity.paused = !wasPaused;
                    // Branches on the state before the flip: if the game was running it is now
                    // paused, otherwise it is resuming.
                    if (!wasPaused) {
                        FruitSliceView gameView = activity.gameView;
                        if (gameView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gameView");
                            throw null;
                        }
                        // Sets the view's frameScheduled flag when pausing; the resume branch
                        // instead calls resume() on the view.
                        gameView.frameScheduled = true;
                        TextView btnPause = activity.btnPause;
                        if (btnPause == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btnPause");
                            throw null;
                        }
                        btnPause.setText(activity.getString(R.string.fruit_resume));
                    } else {
                        FruitSliceView gameView = activity.gameView;
                        if (gameView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gameView");
                            throw null;
                        }
                        gameView.resume();
                        TextView btnPause = activity.btnPause;
                        if (btnPause == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btnPause");
                            throw null;
                        }
                        btnPause.setText(activity.getString(R.string.fruit_pause));
                    }
                    // Runs after both branches so the music volume reflects the new paused flag.
                    activity.updateBgmVolume();
                }
                return;
        }
    }
}

/*
 * Routes a system back press to a screen-specific action picked by the integer kind, casting the
 * untyped target to match. The two-argument constructor registers the callback enabled. The
 * FragmentManager constructor uses kind 2 and starts disabled, so it acts only after
 * setEnabled(true) is called. A kind paired with the wrong target type fails with a
 * ClassCastException.
 */
package app.entertainment.listeners;

import androidx.fragment.app.FragmentManager;

import com.mivotix.solrorel.ui.acoustic.PlayerActivity;
import com.mivotix.solrorel.ui.auth.LoginActivity;
import com.mivotix.solrorel.ui.entertainment.FruitSliceGameActivity;
import com.mivotix.solrorel.ui.entertainment.KlotskiGameActivity;

import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.functions.Function1;
import app.core2.AppPrefs;

public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;

    public final Object target;

    public BackPressCallback(int kind, Object target) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    public BackPressCallback(FragmentManager fragmentManager) {
        super(false);
        kind = 2;
        target = fragmentManager;
    }

    @Override
    public final void handleOnBackPressed() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((FruitSliceGameActivity) target).showHelpDialog();
                break;
            case 1:
                ((KlotskiGameActivity) target).showConfirmDialog();
                break;
            case 2:
                FragmentManager fm = (FragmentManager) target;
                // Pending transactions run first so the pop sees the current back stack. isEnabled
                // is read after them, so nothing is popped if running them disabled this callback.
                fm.executePendingTransactions();
                if (isEnabled())
                    fm.popBackStackImmediate();
                break;
            case 3:
                ((Function1) target).invoke(this);
                break;
            case 4:
                PlayerActivity playerActivity = (PlayerActivity) target;
                // A missing preference counts as false. The exit flags are set only while the
                // player is still playing, and finish runs either way.
                boolean backgroundEnabled = AppPrefs.getPrefs(playerActivity).getBoolean("background_playback_enabled", false);

                if (backgroundEnabled) {
                    playerActivity.startBackgroundPlayback();
                    if (playerActivity.isPlaying()) {
                        playerActivity.keepPlaybackOnExit = true;
                        playerActivity.exitToBackground = true;
                    }
                }
                playerActivity.finish();
                break;
            default:
                // Any kind outside 0 to 4 lands here. For example, kind 5 with a loginMode of
                // ordinal 3 shows the activation mode instead of finishing the screen.
                int ordinal = ((LoginActivity) target).loginMode.ordinal();

                if (((ordinal == 2) || (ordinal == 3))) {
                    ((LoginActivity) target).showActivationMode();
                } else {
                    ((LoginActivity) target).finish();
                }
                break;
        }
    }
}

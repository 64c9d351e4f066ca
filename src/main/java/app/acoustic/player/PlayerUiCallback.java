/*
 * Passes playback-state reports to a PlayerActivity. Both the four-argument Kotlin function form
 * and the PlaybackListener form end in invoke. invoke hands the values to a PlayerStateUpdater
 * through runOnUiThread, so the calling thread never touches the views.
 */
package app.acoustic.player;

import com.mivotix.solrorel.ui.acoustic.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import listener.PlaybackListener;
import state.PlayerState;

public final class PlayerUiCallback implements Function4, PlaybackListener {
    public final PlayerActivity activity;

    public PlayerUiCallback(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        // Argument order is remaining seconds, total seconds, paused, finished; the casts throw if
        // a caller passes other types.
        int intValue = ((Integer) first).intValue();
        int intValue2 = ((Integer) second).intValue();
        boolean booleanValue = ((Boolean) third).booleanValue();
        boolean booleanValue2 = ((Boolean) fourth).booleanValue();
        PlayerState playerState = PlayerActivity.Companion;
        PlayerActivity playerActivity = this.activity;
        // runOnUiThread runs the updater at once when already on the UI thread and posts it
        // otherwise.
        playerActivity.runOnUiThread(new PlayerStateUpdater(playerActivity, intValue, intValue2, booleanValue, booleanValue2));
        return Unit.INSTANCE;
    }

    /** The service's listener call, handed to invoke. */
    @Override
    public final void onPlaybackState(int remainingSeconds, int totalSeconds, boolean paused, boolean completed) {
        invoke(remainingSeconds, totalSeconds, paused, completed);
    }
}

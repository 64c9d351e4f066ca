/*
 * Removes a toast view from a PlayerActivity in three stages, chained by mode. Mode 0 waits 1600
 * ms, mode 1 fades the view to transparent over 280 ms, and mode 2 removes it from toastContainer.
 * Each stage builds the next as a new ToastFader, so running a mode-0 instance starts the whole
 * chain. Stages 1 and 2 stop if the activity is destroyed or finishing, which leaves the view
 * where it is.
 */
package app.acoustic.player;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivotix.solrorel.ui.acoustic.PlayerActivity;

import state.PlayerState;
import kotlin.jvm.internal.Intrinsics;

public final class ToastFader implements Runnable {
    public final int mode;
    public final PlayerActivity activity;
    public final LinearLayout toast;

    /**
     * The two-argument form always starts at mode 0, the beginning of the chain.
     */
    public ToastFader(LinearLayout linearLayout, PlayerActivity playerActivity) {
        this.mode = 0;
        this.toast = linearLayout;
        this.activity = playerActivity;
    }

    public ToastFader(PlayerActivity playerActivity, LinearLayout linearLayout, int mode) {
        this.mode = mode;
        this.activity = playerActivity;
        this.toast = linearLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        final LinearLayout toast = this.toast;
        final PlayerActivity playerActivity = this.activity;
        switch (mode) {
            case 0:
                PlayerState playerState = PlayerActivity.Companion;
                // Posted on the toast view itself, so the fade stage runs on that view's UI thread
                // about 1600 ms later.
                toast.postDelayed(new ToastFader(playerActivity, toast, 1), 1600L);
                return;
            case 1:
                PlayerState playerState2 = PlayerActivity.Companion;
                if (playerActivity.isDestroyed() || playerActivity.isFinishing()) {
                    return;
                }
                // withEndAction starts the removal stage only after the fade ends, so the view is
                // removed about 1880 ms after the first stage ran.
                toast.animate().alpha(0.0f).setDuration(280L).withEndAction(new ToastFader(playerActivity, toast, 2)).start();
                return;
            default:
                PlayerState playerState3 = PlayerActivity.Companion;
                if (playerActivity.isDestroyed() || playerActivity.isFinishing()) {
                    return;
                }
                // A missing container or a failed removal is caught and ignored; the toast then
                // stays in place, fully transparent.
                try {
                    ViewGroup viewGroup = playerActivity.toastContainer;
                    if (viewGroup != null) {
                        viewGroup.removeView(toast);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("toastContainer");
                        throw null;
                    }
                } catch (Throwable ignored) {
                    return;
                }
        }
    }
}

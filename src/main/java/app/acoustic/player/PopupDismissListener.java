/*
 * Clears the activity's audioPopup reference whenever the popup closes, so the activity does not
 * keep a dismissed window.
 */
package app.acoustic.player;

import android.widget.PopupWindow;

import com.mivotix.solrorel.ui.acoustic.PlayerActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PlayerActivity activity;

    public PopupDismissListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        PlayerActivity activity = this.activity;
        activity.audioPopup = null;
    }
}

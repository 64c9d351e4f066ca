/*
 * A dialog button handler that opens MemberCenterActivity from the player when it was built with
 * goMember true. Built with false, a click does nothing.
 */
package app.acoustic.player;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivotix.solrorel.ui.acoustic.PlayerActivity;
import com.mivotix.solrorel.ui.member.MemberCenterActivity;

import state.PlayerState;

public final class PlayerUpgradeListener implements DialogInterface.OnClickListener {
    public final boolean goMember;
    public final PlayerActivity activity;

    public PlayerUpgradeListener(boolean goMember, PlayerActivity activity) {
        this.goMember = goMember;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        PlayerUpgradeListener listener = this;
        PlayerState playerState = PlayerActivity.Companion;
        // The pressed button is ignored; the outcome is fixed when the listener is created. For
        // example, a listener built with false does nothing on any button.
        if (listener.goMember) {
            PlayerActivity playerActivity = listener.activity;
            playerActivity.startActivity(new Intent(playerActivity, MemberCenterActivity.class));
        }
    }
}

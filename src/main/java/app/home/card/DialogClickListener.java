/*
 * Closes a dialog when its view is clicked. Kinds 0, 1 and every value other than 2 call dismiss
 * directly; kind 2 passes the dialog and the clicked view to HomeFragment.bridgeDismissDialog,
 * which decides what happens.
 */
package app.home.card;

import android.app.Dialog;
import android.view.View;

import com.mivotix.solrorel.ui.acoustic.PlayerActivity;
import com.mivotix.solrorel.ui.home.DailyRecordActivity;
import com.mivotix.tvns.ui.home.HomeFragment;

import state.PlayerState;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;

    public DialogClickListener(Dialog dialog,int i){
        kind=i;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        final int kind=this.kind;
        final Dialog dialog=this.dialog;
        switch(kind){
            case 1:{
                dialog.dismiss();
                return;
            }
            case 0: {
                int unused = DailyRecordActivity.initialIndex;
                dialog.dismiss();
                return;
            }
            case 2: {
                HomeFragment.bridgeDismissDialog(dialog, view);
                return;
            }
            default:{
                PlayerState companion=PlayerActivity.Companion;
                dialog.dismiss();
                return;
            }
        }
    }

    /**
     * The dialog to close, set once in the constructor.
     */
    public final Dialog dialog;
}

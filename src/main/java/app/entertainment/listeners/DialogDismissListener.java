/*
 * Click listener that dismisses the AlertDialog it was built with; every mode value takes the same
 * dismiss path, so mode only tells instances apart.
 */
package app.entertainment.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {

    public final int mode;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog, int n) {
        this.mode = n;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Any int is accepted for mode, since the default branch also dismisses.
        switch (this.mode) {
            case 0: {
                this.dialog.dismiss();
                break;
            }
            case 1: {
                this.dialog.dismiss();
                break;
            }
            default: {
                this.dialog.dismiss();
            }
        }
    }
}

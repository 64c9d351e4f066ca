/*
 * Show listener that, once the dialog is displayed, replaces its window background with a
 * ColorDrawable of color 0, which is fully transparent.
 */
package app.entertainment.listeners;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class TransparentDialogListener implements DialogInterface.OnShowListener {

    public final androidx.appcompat.app.AlertDialog dialog;

    public TransparentDialogListener(androidx.appcompat.app.AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Window window = this.dialog.getWindow();
        // getWindow() can return null, and in that case the background is left unchanged.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }
}

/*
 * Gives a shown AlertDialog a rounded background by setting a new GradientDrawable on its window's
 * decor view, with a corner radius from the activity's dp(20) and a fixed fill color. Every mode
 * value goes through the same steps, and nothing changes when the window or decor view is null.
 */
package app.entertainment.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;

import com.mivotix.solrorel.ui.entertainment.KlotskiGameActivity;

public final class DialogWindowStyler implements DialogInterface.OnShowListener {
    /**
     * Picks the switch branch in onShow; KlotskiButtonListener passes 1, and KlotskiDeferredAction
     * passes 2, which falls to the default branch.
     */
    public final int mode;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final KlotskiGameActivity activity;

    public DialogWindowStyler(androidx.appcompat.app.AlertDialog alertDialog, KlotskiGameActivity klotskiGameActivity, int mode) {
        this.mode = mode;
        this.dialog = alertDialog;
        this.activity = klotskiGameActivity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        KlotskiGameActivity host = this.activity;
        // The stored dialog is styled, not the onShow argument; both shown callers register this
        // listener on that same dialog, so they match.
        Dialog shownDialog = this.dialog;
        switch (this.mode) {
            case 0: {
                // The null checks skip styling, rather than throw, when there is no window or
                // decor view, leaving the dialog's default background.
                Window window = shownDialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setCornerRadius(host.dp(20));
                        drawable.setColor(-330008);
                        // The drawable goes on the window's decor view, not on the content layout,
                        // so the rounded shape frames the whole dialog.
                        decorView.setBackground(drawable);
                    }
                }
                return;
            }
            case 1: {
                Window window = shownDialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setCornerRadius(host.dp(20));
                        drawable.setColor(-330008);
                        decorView.setBackground(drawable);
                    }
                }
                return;
            }
            default: {
                Window window = shownDialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setCornerRadius(host.dp(20));
                        drawable.setColor(-330008);
                        decorView.setBackground(drawable);
                    }
                }
                return;
            }
        }
    }
}

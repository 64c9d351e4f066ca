/*
 * Restyles a dialog when it is shown, replacing its window background with a GradientDrawable. The
 * drawable's corner radius comes from activity.dp(20) and its fill is a fixed colour. It acts on
 * the dialog given to the constructor, not the DialogInterface passed to onShow. Both switch
 * branches do the same work, so mode has no effect.
 */
package app.entertainment.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;

import com.mivotix.solrorel.ui.entertainment.FruitSliceGameActivity;

public final class RoundedDialogListener implements DialogInterface.OnShowListener {
    public final int mode;

    public final androidx.appcompat.app.AlertDialog dialog;

    public final FruitSliceGameActivity activity;

    public RoundedDialogListener(androidx.appcompat.app.AlertDialog ad, FruitSliceGameActivity fruitSliceGameActivity, int mode) {
        this.mode = mode;
        dialog = ad;
        activity = fruitSliceGameActivity;
    }

    public final void onShow(DialogInterface d) {
        int mode = this.mode;
        FruitSliceGameActivity activity = this.activity;
        Dialog ad = this.dialog;
        switch (mode) {
            case 0: {
                // If getWindow or getDecorView returns null, the step is skipped and the dialog
                // keeps its current background.
                Window window = ad.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        // A fresh drawable is built on every show, so showing the dialog again
                        // shares no state with an earlier background.
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setCornerRadius(activity.dp(20));
                        gradientDrawable.setColor(-330008);
                        decorView.setBackground(gradientDrawable);
                    }
                }
                break;
            }
            default: {
                Window window = ad.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setCornerRadius(activity.dp(20));
                        gradientDrawable.setColor(-330008);
                        decorView.setBackground(gradientDrawable);
                    }
                }
                break;
            }
        }
    }
}

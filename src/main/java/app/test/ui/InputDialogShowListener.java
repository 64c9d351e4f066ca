package app.test.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.mivotix.solrorel.ui.test.HearingTestProcessActivity;

import dialogs.AlertDialogInstance;
import functions.IntCallback;

/**
 * Wires the positive button once the dialog is shown, because the button is read from the dialog's
 * controller.
 */
public final class InputDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialogInstance dialog;
    public final EditText editText;
    public final HearingTestProcessActivity activity;
    public final IntCallback callback;

    public InputDialogShowListener(AlertDialogInstance dialog, EditText editText,
                                   HearingTestProcessActivity a, IntCallback callback) {
        this.dialog = dialog; this.editText = editText; this.activity = a; this.callback = callback;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        int i2 = HearingTestProcessActivity.REQUEST_CODE;
        AlertDialogInstance alertDialog = this.dialog;
        // Replaces the button's click listener, so ActionClickListener, which is handed the
        // dialog, decides what the click does.
        alertDialog.controller.positiveButton.setOnClickListener(new ActionClickListener(editText, activity, alertDialog, callback, 1));
    }
}

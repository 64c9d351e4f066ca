/*
 * Installs the positive button's click handler once the dialog is shown. The handler is an
 * ActionClickListener in mode 1 that gets the text field, activity, dialog and callback.
 * AlertDialog's getButton returns the button only after the dialog has been created, so this is
 * done in onShow.
 */
package app.test.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.mivotix.solrorel.ui.test.HearingTestProcessActivity;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function1;

public final class InputDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText editText;
    public final HearingTestProcessActivity activity;
    public final Function1 callback;

    public InputDialogShowListener(AlertDialog dialog, EditText editText,
                                   HearingTestProcessActivity a, Function1 callback) {
        this.dialog = dialog; this.editText = editText; this.activity = a; this.callback = callback;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        int i2 = HearingTestProcessActivity.REQUEST_CODE;
        AlertDialog alertDialog = this.dialog;
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(editText, activity, alertDialog, callback, 1));
    }
}

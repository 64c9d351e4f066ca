/*
 * Click listener that ignores the clicked view and passes its stored dialog to its stored
 * one-argument function. Every kind takes the same path.
 */
package app.entertainment.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;

    public final Function1 action;

    public final AlertDialog dialog;

    public DialogClickListener(Function1 action, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.action = action;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        int kind = this.kind;
        AlertDialog dialog = this.dialog;
        Function1 action = this.action;
        switch (kind) {
            case 0:
                // The function, not this listener, decides what happens to the dialog; nothing
                // here closes it, and the function's return value is dropped.
                action.invoke(dialog);
                break;
            case 1:
                action.invoke(dialog);
                break;
            case 2:
                action.invoke(dialog);
                break;
            default:
                action.invoke(dialog);
                break;
        }
    }
}

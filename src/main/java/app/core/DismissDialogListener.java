/*
 * Closes the dialog whose button was pressed. Kinds 3 and 4 cancel it, which also runs the
 * dialog's cancel listener, and every other kind only dismisses it.
 */
package app.core;

import android.content.DialogInterface;

// Closes a dialog; kind tells which caller it serves.
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * NavigationItemHandler passes 0 and 1 for the stim history dialogs and 9 for the records
     * clear dialog. Values outside 0 to 8 take the dismissing default.
     */
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.cancel();
                return;
            case 4:
                dialogInterface.cancel();
                return;
            case 5:
                dialogInterface.dismiss();
                return;
            case 6:
                dialogInterface.dismiss();
                return;
            case 7:
                dialogInterface.dismiss();
                return;
            case 8:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}

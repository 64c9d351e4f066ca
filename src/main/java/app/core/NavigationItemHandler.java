/*
 * Serves as a toolbar menu listener, a bottom navigation listener and an activity result callback,
 * each reading the single stored target in its own way. For menu clicks, kind 0 treats the target
 * as the stim history screen and offers a clear confirmation and a server host editor. Any other
 * kind treats the target as the hearing test records screen, with only a clear confirmation. The
 * dialogs it builds wire their buttons to ConfirmDialogListener, EditDialogListener and
 * DismissDialogListener with matching kinds. Navigation selection expects a NavController target
 * and the permission result expects the splash screen, and neither reads kind.
 */
package app.core;

import android.view.MenuItem;
import android.widget.EditText;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import app.ui.DialogClickListener;

import com.google.android.material.navigation.NavigationBarView;
import com.mivotix.solrorel.SplashActivity;
import com.mivotix.solrorel.ui.electro.StimHistoryActivity;
import com.mivotix.solrorel.ui.test.HearingTestRecordsActivity;
import com.mivotix.solrorel.R;


public final class NavigationItemHandler implements Toolbar.OnMenuItemClickListener, NavigationBarView.OnItemSelectedListener, ActivityResultCallback {
    /**
     * Only onMenuItemClick reads this field.
     */
    public final int kind;
    public final Object target;

    public NavigationItemHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Permission result on the splash screen: continue when granted, otherwise explain and ask again.
    @Override
    public void onActivityResult(Object result) {
        SplashActivity activity = (SplashActivity) this.target;
        Boolean granted = (Boolean) result;
        // Unboxes the result, so a null result would throw NullPointerException here.
        if (granted) {
            activity.proceed();
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle(R.string.permission_denied_title);
        builder.setMessage(R.string.permission_denied_message);
        // Both buttons go to DialogClickListener on the splash activity: kind 1 for opening
        // settings and kind 2 for continuing.
        builder.setPositiveButton(R.string.permission_open_settings, new DialogClickListener(activity, 1));
        builder.setNegativeButton(R.string.permission_continue, new DialogClickListener(activity, 2));
        // With back and outside-touch cancelling turned off, the user must press one of the two
        // buttons.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int type = this.kind;
        Object obj = this.target;
        // Starts true and is set false only when the item id matches none of this screen's
        // actions, which tells the toolbar the item was not handled.
        boolean handled = true;
        switch (type) {
            case 0:
                {
                    StimHistoryActivity activity = (StimHistoryActivity) obj;
                    int itemId = menuItem.getItemId();
                    if (itemId == R.id.action_clear) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                        builder.setTitle(R.string.stim_history_clear_title);
                        builder.setMessage(R.string.stim_history_clear_message);
                        // ConfirmDialogListener kind 0 starts the stim history clear coroutine,
                        // and the cancel button uses DismissDialogListener kind 0.
                        builder.setPositiveButton(R.string.stim_history_clear_confirm, new ConfirmDialogListener(activity, 0));
                        builder.setNegativeButton(R.string.stim_history_cancel, new DismissDialogListener(0));
                        builder.show();
                    } else if (itemId == R.id.action_server_host) {
                        // Lets the user edit the upload server host.
                        EditText text = new EditText(activity);
                        text.setInputType(17);
                        // Pre-fills the current host so the user edits it instead of retyping it.
                        // The padding values are raw pixels.
                        text.setText(StimUploadSettings.getServerHost(activity));
                        text.setPadding(48, 32, 48, 16);
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                        builder.setTitle(R.string.stim_server_host_title);
                        builder.setMessage(R.string.stim_server_host_message);
                        builder.setView(text);
                        // Passes the EditText as view and the activity as payload, the order in
                        // which EditDialogListener kind 0 casts them back.
                        builder.setPositiveButton(R.string.stim_server_host_save, new EditDialogListener(text, activity, 0));
                        builder.setNegativeButton(R.string.stim_history_cancel, new DismissDialogListener(1));
                        builder.show();
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            default:
                {
                    HearingTestRecordsActivity activity = (HearingTestRecordsActivity) obj;
                    if (menuItem.getItemId() == R.id.action_clear) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                        builder.setTitle(R.string.records_clear_title);
                        builder.setMessage(R.string.records_clear_message);
                        // ConfirmDialogListener kind 3 dismisses the dialog and then clears the
                        // hearing test records.
                        builder.setPositiveButton(R.string.records_clear_confirm, new ConfirmDialogListener(activity, 3));
                        builder.setNegativeButton(R.string.dialog_cancel, new DismissDialogListener(9));
                        builder.show();
                    } else {
                        handled = false;
                    }
                    return handled;
                }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Lets NavigationUI navigate to the destination matching the item id and returns whether
        // it did, which decides whether the item shows as selected.
        return NavigationUI.onNavDestinationSelected(menuItem, (NavController) this.target);
    }
}

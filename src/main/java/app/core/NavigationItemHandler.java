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


public final class NavigationItemHandler implements Toolbar.OnMenuItemClickListener, NavigationBarView.OnItemSelectedListener, ActivityResultCallback {
    public final int kind;
    public final Object target;

    public NavigationItemHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Permission result on the splash screen: continue when granted, otherwise explain and ask again.
    @Override
    public void onActivityResult(Object result) {
        // Assumes a SplashActivity target and a Boolean result; a null result throws on unboxing.
        SplashActivity activity = (SplashActivity) this.target;
        Boolean granted = (Boolean) result;
        if (granted) {
            activity.proceed();
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle(2131887430);
        builder.setMessage(2131887429);
        builder.setPositiveButton(2131887431, new DialogClickListener(activity, 1));
        builder.setNegativeButton(2131887432, new DialogClickListener(activity, 2));
        // Not cancellable, so the user has to choose one of the two buttons to leave the dialog.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Kind 0 serves StimHistoryActivity; every other kind casts the target to
        // HearingTestRecordsActivity.
        int type = this.kind;
        Object obj = this.target;
        boolean handled = true;
        switch (type) {
            case 0:
                {
                    StimHistoryActivity activity = (StimHistoryActivity) obj;
                    int itemId = menuItem.getItemId();
                    // Unknown item ids return false so the menu can pass the event on to other
                    // handlers.
                    if (itemId == 2131230778) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                        builder.setTitle(2131887825);
                        builder.setMessage(2131887824);
                        builder.setPositiveButton(2131887823, new ConfirmDialogListener(activity, 0));
                        builder.setNegativeButton(2131887822, new DismissDialogListener(0));
                        builder.show();
                    } else if (itemId == 2131230789) {
                        // Lets the user edit the upload server host.
                        EditText text = new EditText(activity);
                        // 17 is TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_URI (1 | 16), which fits
                        // a host name.
                        text.setInputType(17);
                        text.setText(StimUploadSettings.getServerHost(activity));
                        // Padding values are raw pixels, so the spacing changes with screen
                        // density.
                        text.setPadding(48, 32, 48, 16);
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                        builder.setTitle(2131887839);
                        builder.setMessage(2131887837);
                        builder.setView(text);
                        // EditDialogListener kind 0 reads this EditText and saves the host for
                        // this activity.
                        builder.setPositiveButton(2131887838, new EditDialogListener(text, activity, 0));
                        builder.setNegativeButton(2131887822, new DismissDialogListener(1));
                        builder.show();
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            default:
                {
                    HearingTestRecordsActivity activity = (HearingTestRecordsActivity) obj;
                    if (menuItem.getItemId() == 2131230778) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                        builder.setTitle(2131886396);
                        builder.setMessage(2131887876);
                        builder.setPositiveButton(2131887875, new ConfirmDialogListener(activity, 3));
                        // Kind 9 has no case of its own in DismissDialogListener and falls to its
                        // default branch.
                        builder.setNegativeButton(2131887884, new DismissDialogListener(9));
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
        return NavigationUI.onNavDestinationSelected(menuItem, (NavController) this.target);
    }
}

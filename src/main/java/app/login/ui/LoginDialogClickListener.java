/*
 * One click listener class serves three dialog actions, chosen by option. Option 0 dismisses the
 * dialog and opens wireless settings, and option 1 closes the task's activities. Any other value
 * stores privacy_agreed as true in the app preferences.
 */
package app.login.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivotix.solrorel.ui.auth.LoginActivity;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;
    public final int option;

    public LoginDialogClickListener(LoginActivity loginActivity, int option) {
        this.option = option;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LoginActivity loginActivity = this.activity;
        int option = this.option;
        if (option == 0) {
            int noneCode = LoginActivity.NONE_CODE;
            dialogInterface.dismiss();
            // Fall back to the general settings screen when the wireless one is unavailable
            try {
                loginActivity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
            } catch (Throwable th) {
                loginActivity.startActivity(new Intent("android.settings.SETTINGS"));
            }
        } else if (option == 1) {
            int noneCode = LoginActivity.NONE_CODE;
            // finishAffinity finishes this activity and every activity below it in the same task
            // that shares its affinity.
            loginActivity.finishAffinity();
        } else {
            int noneCode = LoginActivity.NONE_CODE;
            // apply saves in the background, so the click handler is not blocked by disk I/O.
            app.core2.AppPrefs.getPrefs(loginActivity).edit().putBoolean("privacy_agreed", true).apply();
        }
    }
}

/*
 * Handles a dialog button press on the splash screen according to the action code fixed at
 * construction. Code 0 closes the app's task, code 1 opens this app's system details settings and
 * then resumes startup, and any other code just resumes startup.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.mivotix.solrorel.SplashActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SplashActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                this.activity.finishAffinity();
                return;
            case 1:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + this.activity.getPackageName()));
                this.activity.startActivity(intent);
                // Startup resumes immediately after launching settings, without waiting for the
                // user to come back.
                this.activity.continueStartup();
                return;
            default:
                this.activity.continueStartup();
                return;
        }
    }

    public DialogClickListener(SplashActivity splashActivity, int i) {
        this.action = i;
        this.activity = splashActivity;
    }
}

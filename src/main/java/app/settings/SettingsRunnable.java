package app.settings;

import android.content.Intent;

import com.mivotix.solrorel.ui.auth.LoginActivity;
import com.mivotix.solrorel.ui.settings.SettingsActivity;

/**
 * Deferred settings steps, posted to the main looper: kind 0 (after the dark-mode switch) rebuilds the screen
 * in the new mode; any other kind (after the factory reset) opens the login screen as the only screen of a
 * fresh task, since the wiped app has no session left.
 */
public final class SettingsRunnable implements Runnable {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsRunnable(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.recreate();
                return;
            default: {
                Intent intent = new Intent(this.activity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.activity.startActivity(intent);
                this.activity.finishAffinity();
                return;
            }
        }
    }
}

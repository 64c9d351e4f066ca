/*
 * Reacts to the settings switches: action picks which preference receives the checked state, and
 * some actions also apply the change at once. Writes use apply(), so they update the in-memory
 * preferences immediately and persist in the background.
 */
package app.settings;

import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;

import com.mivotix.solrorel.ui.settings.SettingsActivity;

import app.core2.AppPrefs;

import androidx.appcompat.app.AppCompatDelegate;

import display.DisplayUtils;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsCheckListener(SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.action) {
            case 0: {
                int index = SettingsActivity.defaultIndex;
                AppPrefs.getPrefs(this.activity).edit().putBoolean("eye_care", checked).apply();
                DisplayUtils.applyEyeCare(this.activity);
                return;
            }
            case 1: {
                int index = SettingsActivity.defaultIndex;
                AppPrefs.getPrefs(this.activity).edit().putBoolean("dark_mode", checked).apply();
                // 2 is MODE_NIGHT_YES and 1 is MODE_NIGHT_NO, so the app-wide night mode follows
                // the switch.
                AppCompatDelegate.setDefaultNightMode(checked ? 2 : 1);
                // Posts the follow-up task of kind 0 to the main thread, so it runs after this
                // callback returns rather than inside it.
                new Handler(Looper.getMainLooper()).post(new SettingsRunnable(this.activity, 0));
                return;
            }
            case 2: {
                int index = SettingsActivity.defaultIndex;
                AppPrefs.getPrefs(this.activity).edit().putBoolean("electro_stim_visible_v2", checked).apply();
                return;
            }
            default: {
                int index = SettingsActivity.defaultIndex;
                // Stored as the string "1" or "0" rather than a boolean, so readers of this key
                // must use getString.
                AppPrefs.getPrefs(this.activity).edit().putString("member_center_visible_v2", checked ? "1" : "0").apply();
                return;
            }
        }
    }
}

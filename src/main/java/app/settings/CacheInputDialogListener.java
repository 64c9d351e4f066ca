/*
 * Handles the OK button of the two text-input dialogs on the settings screen: action 0 saves a
 * download base URL, and any other action saves a therapy duration in minutes. Each branch
 * validates the EditText contents, writes through AppPrefs, asks the activity to refresh the
 * matching label, and dismisses the dialog whether or not the input was accepted.
 */
package app.settings;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.mivotix.solrorel.ui.settings.SettingsActivity;

import java.util.List;

import app.core2.AppPrefs;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import kotlin.text.StringsKt;
import com.mivotix.solrorel.R;

public final class CacheInputDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the URL branch; every other value selects the duration branch.
     */
    public final int action;
    public final EditText input;
    public final SettingsActivity activity;

    public CacheInputDialogListener(EditText editText, SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.input = editText;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0: {
                int index = SettingsActivity.defaultIndex;
                String text = this.input.getText().toString().trim();
                // An empty or whitespace-only entry leaves the stored URL unchanged and shows no
                // message.
                if (text.length() > 0) {
                    AppPrefs.getPrefs(this.activity).edit().putString("download_base_url", StringsKt.trim(text).toString()).apply();
                    // The preference is written first so the label refresh can read the new value.
                    this.activity.updateDownloadUrl();
                    Toast.makeText(this.activity, this.activity.getString(R.string.settings_download_url_saved), 0).show();
                }
                dialogInterface.dismiss();
                return;
            }
            default: {
                int index = SettingsActivity.defaultIndex;
                // The text is parsed as is, without trimming.
                String value = this.input.getText().toString();
                if (value.length() > 0) {
                    Integer parseIntOrNull = StringsKt.toIntOrNull(value);
                    if (parseIntOrNull != null) {
                        IntProgression range = new IntRange(1, 180);
                        int intValue = parseIntOrNull.intValue();
                        // Accepts 1 through 180 inclusive. For example, "200" shows the
                        // out-of-range toast with 1 and 180 filled in, "abc" and "" show the
                        // invalid-number toast, and "45" is stored and the label updated.
                        if (1 <= intValue && intValue <= range.getLast()) {
                            List languages = AppPrefs.SUPPORTED_LANGUAGES;
                            AppPrefs.setTherapyDurationMin(this.activity, parseIntOrNull.intValue());
                            this.activity.updateDurationLabel();
                        } else {
                            Toast.makeText(this.activity, this.activity.getString(R.string.settings_duration_out_of_range, Integer.valueOf(1), Integer.valueOf(180)), 0).show();
                        }
                    } else {
                        Toast.makeText(this.activity, R.string.settings_invalid_number, 0).show();
                    }
                } else {
                    Toast.makeText(this.activity, R.string.settings_invalid_number, 0).show();
                }
                dialogInterface.dismiss();
                return;
            }
        }
    }
}

/*
 * Dispatches taps on the settings screen by the action number fixed at construction, with one
 * listener instance per control. A branch may open a system settings screen, adjust a preference
 * in place through AppPrefs and refresh the activity's labels, or launch a coroutine in the
 * activity's lifecycle scope. Other branches build confirmation and input dialogs whose buttons
 * hand off to CacheInputDialogListener and SettingsDialogListener. Duration and font changes are
 * written to preferences first and then shown through the activity's update methods.
 */
package app.settings;

import zone.audio.download.LanguageChoiceListener;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mivotix.solrorel.ui.auth.LoginActivity;
import com.mivotix.solrorel.ui.settings.SettingsActivity;

import app.activation.ActivationStore;
import app.activation.AuthStore;
import app.core.DismissDialogListener;
import app.core2.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import com.mivotix.solrorel.R;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any number outside 0 to 16 falls through to the clear-all
     * confirmation.
     */
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int index = SettingsActivity.defaultIndex;
                this.activity.finish();
                return;
            }
            case 1: {
                int index = SettingsActivity.defaultIndex;
                // The cache work runs in the activity's lifecycle scope, so it is cancelled if the
                // activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearCacheDialog(this.activity, null));
                return;
            }
            case 2: {
                int index = SettingsActivity.defaultIndex;
                this.activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                return;
            }
            case 3: {
                int index = SettingsActivity.defaultIndex;
                AuthStore authStore = AuthStore.instance;
                // Users who are neither logged in nor have activation days left go straight to the
                // login screen instead of the logout dialog. For example, zero days left and no
                // login opens LoginActivity.
                if (!authStore.isLoggedIn(this.activity) && ActivationStore.instance.getDaysLeft(this.activity) <= 0) {
                    this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                    return;
                }
                // Chooses the dialog text: with an access token the message covers signing out of
                // the account, and without one it covers the device activation. Confirming hands
                // off to SettingsDialogListener action 0.
                boolean hasToken = authStore.getAccessToken(this.activity) != null;
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this.activity);
                dialogBuilder.setTitle(R.string.settings_logout_title);
                dialogBuilder.setMessage(hasToken ? R.string.settings_logout_message_account : R.string.settings_logout_message_device);
                dialogBuilder.setNegativeButton(R.string.settings_logout_cancel, null);
                dialogBuilder.setPositiveButton(R.string.settings_logout_confirm, new SettingsDialogListener(this.activity, 0));
                dialogBuilder.show();
                return;
            }
            case 4: {
                int index = SettingsActivity.defaultIndex;
                // Re-reads each displayed value and confirms with a toast; nothing is written
                // here.
                this.activity.updateFontSizeLabel();
                this.activity.updateDurationLabel();
                this.activity.updateDownloadUrl();
                this.activity.updateVersionLabel();
                Toast.makeText(this.activity, R.string.settings_refreshed, 0).show();
                return;
            }
            case 5: {
                int index = SettingsActivity.defaultIndex;
                this.activity.startActivity(new Intent("android.settings.DISPLAY_SETTINGS"));
                return;
            }
            case 6: {
                int index = SettingsActivity.defaultIndex;
                this.activity.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                return;
            }
            case 7: {
                int index = SettingsActivity.defaultIndex;
                // Steps down by 5 minutes. A result below 1 is rejected and the stored value
                // stays, so from 5 the next tap shows the minimum toast instead of storing 0.
                int p = AppPrefs.getTherapyDurationMin(this.activity) - 5;
                if (p < 1) {
                    Toast.makeText(this.activity, R.string.settings_duration_min, 0).show();
                    return;
                } else {
                    AppPrefs.setTherapyDurationMin(this.activity, p);
                    this.activity.updateDurationLabel();
                    return;
                }
            }
            case 8: {
                int index = SettingsActivity.defaultIndex;
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle(R.string.settings_duration_title);
                View inflate = this.activity.getLayoutInflater().inflate(R.layout.dialog_therapy_duration, null);
                EditText editText2 = (EditText) inflate.findViewById(R.id.et_therapy_duration);
                editText2.setText(String.valueOf(AppPrefs.getTherapyDurationMin(this.activity)));
                // 2 is InputType.TYPE_CLASS_NUMBER, which gives a numeric keyboard; the range
                // check happens in CacheInputDialogListener action 1 when OK is tapped.
                editText2.setInputType(2);
                builder.setView(inflate);
                builder.setPositiveButton(android.R.string.ok, new CacheInputDialogListener(editText2, this.activity, 1));
                builder.setNegativeButton(android.R.string.cancel, new DismissDialogListener(4));
                builder.show();
                return;
            }
            case 9: {
                int index = SettingsActivity.defaultIndex;
                // Steps up by 5 minutes with 180 as the ceiling. From 178 the result 183 is
                // rejected, so the value stays at 178 rather than being clamped to 180.
                int p2 = AppPrefs.getTherapyDurationMin(this.activity) + 5;
                if (p2 > 180) {
                    Toast.makeText(this.activity, R.string.settings_duration_max, 0).show();
                    return;
                } else {
                    AppPrefs.setTherapyDurationMin(this.activity, p2);
                    this.activity.updateDurationLabel();
                    return;
                }
            }
            case 10: {
                int index = SettingsActivity.defaultIndex;
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity);
                builder2.setTitle(R.string.settings_download_url_title);
                EditText editText3 = new EditText(this.activity);
                editText3.setText(AppPrefs.getDownloadBaseUrl(this.activity));
                // 17 combines TYPE_CLASS_TEXT (1) with TYPE_TEXT_VARIATION_URI (16).
                editText3.setInputType(17);
                editText3.setHint(R.string.settings_download_url_hint);
                // Padding values are in pixels, not dp.
                editText3.setPadding(48, 32, 48, 16);
                builder2.setView(editText3);
                // OK goes to CacheInputDialogListener action 0, which trims and saves the URL.
                builder2.setPositiveButton(android.R.string.ok, new CacheInputDialogListener(editText3, this.activity, 0));
                builder2.setNegativeButton(android.R.string.cancel, new DismissDialogListener(3));
                builder2.show();
                return;
            }
            case 11: {
                int index = SettingsActivity.defaultIndex;
                // The activity applies the step; this listener only picks the direction, -1 here
                // and +1 in the next case.
                this.activity.changeFontSize(-1);
                return;
            }
            case 12: {
                int index = SettingsActivity.defaultIndex;
                this.activity.changeFontSize(1);
                return;
            }
            case 13: {
                int index = SettingsActivity.defaultIndex;
                SettingsActivity settingsActivity = this.activity;
                List<String> list = AppPrefs.SUPPORTED_LANGUAGES;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (String language : list) {
                    // Each language code is mapped to a label: "en" and "ja" get their own
                    // strings, and every other code gets the settings_language_zh label. The array
                    // therefore keeps the same order and length as SUPPORTED_LANGUAGES.
                    arrayList.add(settingsActivity.getString(Intrinsics.areEqual(language, "en") ? R.string.settings_language_en : Intrinsics.areEqual(language, "ja") ? R.string.settings_language_ja : R.string.settings_language_zh));
                }
                String[] strArr = (String[]) arrayList.toArray(new String[0]);
                String appLanguage = AppPrefs.getAppLanguage(this.activity);
                // If the saved language is not in the list, indexOf gives -1 and the first entry
                // is preselected instead.
                int indexOf = list.indexOf(appLanguage);
                // The choice listener receives the same list, so a tapped index refers to the same
                // code as in the label array.
                AlertDialog.Builder negativeButton = new AlertDialog.Builder(this.activity).setTitle(R.string.settings_language_title).setSingleChoiceItems((CharSequence[]) strArr, indexOf >= 0 ? indexOf : 0, new LanguageChoiceListener(list, appLanguage, this.activity, 1)).setNegativeButton(android.R.string.cancel, null);
                negativeButton.show();
                return;
            }
            case 14: {
                int index = SettingsActivity.defaultIndex;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The "package:" URI points the system app-details screen at this app.
                intent.setData(Uri.parse("package:" + this.activity.getPackageName()));
                this.activity.startActivity(intent);
                return;
            }
            case 15: {
                int index = SettingsActivity.defaultIndex;
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://beian.miit.gov.cn/"));
                // Starting the browser can fail when no app handles the intent; the exception is
                // caught and a toast is shown instead.
                try {
                    this.activity.startActivity(intent2);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this.activity, this.activity.getString(R.string.settings_beian_failed), 0).show();
                    return;
                }
            }
            case 16: {
                int index = SettingsActivity.defaultIndex;
                Intent intent3 = new Intent("android.settings.DEVICE_INFO_SETTINGS");
                // Uses the same fallback on devices that lack a device-info settings screen.
                try {
                    this.activity.startActivity(intent3);
                    return;
                } catch (Exception e2) {
                    Toast.makeText(this.activity, this.activity.getString(R.string.settings_device_info_failed), 0).show();
                    return;
                }
            }
            default: {
                int index = SettingsActivity.defaultIndex;
                // Only the confirmation is built here; clearing happens in SettingsDialogListener
                // action 1 when the positive button is tapped.
                new AlertDialog.Builder(this.activity).setTitle(R.string.settings_clear_all_title).setMessage(R.string.settings_clear_all_message).setPositiveButton(this.activity.getString(R.string.settings_clear_all_confirm), new SettingsDialogListener(this.activity, 1)).setNegativeButton(this.activity.getString(R.string.btn_cancel_text), null).show();
                return;
            }
        }
    }
}

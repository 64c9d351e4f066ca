/*
 * Builds the settings screen from a view binding, fills each row's label from stored preferences
 * and account state, and attaches one listener per control. onCreate must assign binding first.
 * Most update methods throw when binding is null, while updateLogoutLabel and
 * refreshDownloadsSection return quietly. Each row's value is set before its listener is attached.
 * onResume re-reads the rows that depend on state outside this screen. changeFontSize stores a new
 * scale and recreates the activity, so the whole screen is rebuilt from the saved values.
 */
package com.mivotix.solrorel.ui.settings;

import app.settings.CacheSizeUpdater;
import app.settings.SettingsCheckListener;
import app.settings.SettingsClickListener;

import app.core2.AppPrefs;

import app.activation.AuthStore;
import app.activation.ActivationStore;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.mivotix.solrorel.databinding.ActivitySettingsBinding;
import com.mivotix.solrorel.utils.TrialManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import androidx.core.content.ContextCompat;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import com.mivotix.solrorel.R;

public final class SettingsActivity extends AppCompatActivity {
    /** Read by the settings listeners before each action; it carries no state. */
    public static final int defaultIndex = 0;

    /**
     * Null until onCreate inflates the layout; every method that touches views reads it from here.
     */
    public ActivitySettingsBinding binding;

    /**
     * Divides by 1024 until the value is under 1024 or the unit reaches GB. For example, 1536
     * gives 1.5 KB and 5,000,000 gives 4.8 MB, while values under 1024 print as a whole number of
     * B with no decimal.
     */
    public static final String formatSize(SettingsActivity activity, long bytes) {
        // Zero and negative counts both read as 0 KB rather than 0 B.
        if (bytes <= 0) {
            return "0 KB";
        }
        String[] UNITS = {"B", "KB", "MB", "GB"};
        double size = bytes;
        int unit = 0;
        // unit stops at 3, so values of 1024 GB or more stay in GB; for example, 2 TB shows as
        // 2048.0 GB.
        while (size >= 1024.0d && unit < 3) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            return (int) size + " " + UNITS[unit];
        }
        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        String strFormat = String.format("%.1f %s", Arrays.copyOf(new Object[]{Double.valueOf(size), UNITS[unit]}, 2));
        return strFormat;
    }

    /**
     * Finds the stored font scale in FONT_SCALES by exact float comparison and shows the label at
     * the same index in FONT_SCALE_LABELS, so the two arrays must stay in the same order.
     */
    public final void updateFontSizeLabel() {
        float scale = AppPrefs.getFontScale(this);
        float[] scales = AppPrefs.FONT_SCALES;
        int length = scales.length;
        int idx = 0;
        // A stored value not exactly equal to any entry ends the search with -1.
        while (true) {
            if (idx >= length) {
                idx = -1;
                break;
            } else if (scales[idx] == scale) {
                break;
            } else {
                idx++;
            }
        }
        // No match shows the label at index 1, so FONT_SCALE_LABELS needs at least two entries.
        if (idx < 0) {
            idx = 1;
        }
        ActivitySettingsBinding activitySettingsBinding = this.binding;
        // Throws UninitializedPropertyAccessException, rather than returning, when the layout has
        // not been bound yet.
        if (activitySettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding.tvFontSizeValue.setText(getString(AppPrefs.FONT_SCALE_LABELS[idx]));
    }

    /**
     * Maps the saved language code to a display name: en and ja have their own strings, and any
     * other code, including an unknown one, shows the zh label.
     */
    public final void updateLanguageLabel() {
        String lang = AppPrefs.getAppLanguage(this);
        ActivitySettingsBinding activitySettingsBinding = this.binding;
        if (activitySettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding.tvLanguageValue.setText(getString(lang.equals("en") ? R.string.settings_language_en : lang.equals("ja") ? R.string.settings_language_ja : R.string.settings_language_zh));
    }

    /**
     * Shows the logout text when the user is signed in or an activation still has days left,
     * otherwise the login text. With no binding yet it returns quietly, so it can be called from
     * onResume.
     */
    public final void updateLogoutLabel() {
        ActivitySettingsBinding activitySettingsBinding = this.binding;
        if (activitySettingsBinding == null) {
            return;
        }
        activitySettingsBinding.tvLogout.setText((AuthStore.instance.isLoggedIn(this) || ActivationStore.instance.getDaysLeft(this) > 0) ? R.string.settings_logout : R.string.settings_login);
    }

    /**
     * Shows the installed versionName prefixed with v, for example v2.3; if the package lookup
     * throws, the text falls back to v1.0.
     */
    public final void updateVersionLabel() {
        ActivitySettingsBinding activitySettingsBinding = this.binding;
        if (activitySettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = activitySettingsBinding.tvSystemUpdateValue;
        String str = "1.0";
        try {
            str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ignored) {
            // keep the default version text
        }
        textView.setText("v" + str);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        List list = AppPrefs.SUPPORTED_LANGUAGES;
        // Throws at once if a null base context is passed in.
        Intrinsics.checkNotNull(newBase);
        // Apply the saved app language to this activity
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Each row gets its current value before its listener is attached, so it shows a value
        // before it can be tapped. Click codes 0 through 17 are each used exactly once and check
        // codes 0 through 3 once each, so each code belongs to one control.
        super.onCreate(savedInstanceState);
        ActivitySettingsBinding activitySettingsBindingInflate = ActivitySettingsBinding.inflate(getLayoutInflater());
        this.binding = activitySettingsBindingInflate;
        // These null checks repeat before each use of binding and throw only if it is null;
        // inflate has just assigned it here.
        if (activitySettingsBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setContentView(activitySettingsBindingInflate.getRoot());
        ActivitySettingsBinding activitySettingsBinding = this.binding;
        if (activitySettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding.ivBack.setOnClickListener(new SettingsClickListener(this, 0));
        ActivitySettingsBinding activitySettingsBinding2 = this.binding;
        if (activitySettingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding2.tvWifiSettings.setOnClickListener(new SettingsClickListener(this, 2));
        ActivitySettingsBinding activitySettingsBinding3 = this.binding;
        if (activitySettingsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding3.tvDisplaySettings.setOnClickListener(new SettingsClickListener(this, 5));
        ActivitySettingsBinding activitySettingsBinding4 = this.binding;
        if (activitySettingsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding4.tvBluetoothSettings.setOnClickListener(new SettingsClickListener(this, 6));
        updateDurationLabel();
        ActivitySettingsBinding activitySettingsBinding5 = this.binding;
        if (activitySettingsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding5.ivDurationMinus.setOnClickListener(new SettingsClickListener(this, 7));
        ActivitySettingsBinding activitySettingsBinding6 = this.binding;
        if (activitySettingsBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding6.tvDurationValue.setOnClickListener(new SettingsClickListener(this, 8));
        ActivitySettingsBinding activitySettingsBinding7 = this.binding;
        if (activitySettingsBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding7.ivDurationPlus.setOnClickListener(new SettingsClickListener(this, 9));
        updateDownloadUrl();
        ActivitySettingsBinding activitySettingsBinding8 = this.binding;
        if (activitySettingsBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding8.llDownloadUrl.setOnClickListener(new SettingsClickListener(this, 10));
        updateFontSizeLabel();
        ActivitySettingsBinding activitySettingsBinding9 = this.binding;
        if (activitySettingsBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding9.ivFontSizeMinus.setOnClickListener(new SettingsClickListener(this, 11));
        ActivitySettingsBinding activitySettingsBinding9_2 = this.binding;
        if (activitySettingsBinding9_2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding9_2.ivFontSizePlus.setOnClickListener(new SettingsClickListener(this, 12));
        ActivitySettingsBinding activitySettingsBinding10 = this.binding;
        if (activitySettingsBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The switch state is set before its listener is attached; in the other order, setChecked
        // would already invoke the listener during setup.
        activitySettingsBinding10.switchEyeCare.setChecked(AppPrefs.getPrefs(this).getBoolean("eye_care", false));
        ActivitySettingsBinding activitySettingsBinding11 = this.binding;
        if (activitySettingsBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding11.switchEyeCare.setOnCheckedChangeListener(new SettingsCheckListener(this, 0));
        ActivitySettingsBinding activitySettingsBinding12 = this.binding;
        if (activitySettingsBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding12.switchDarkMode.setChecked(AppPrefs.isDarkMode(this));
        ActivitySettingsBinding activitySettingsBinding13 = this.binding;
        if (activitySettingsBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding13.switchDarkMode.setOnCheckedChangeListener(new SettingsCheckListener(this, 1));
        ActivitySettingsBinding activitySettingsBinding14 = this.binding;
        if (activitySettingsBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Missing keys read as false, so this switch and the eye care switch both start off when
        // nothing has been saved.
        activitySettingsBinding14.switchShowElectroStim.setChecked(AppPrefs.getPrefs(this).getBoolean("electro_stim_visible_v2", false));
        ActivitySettingsBinding activitySettingsBinding15 = this.binding;
        if (activitySettingsBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding15.switchShowElectroStim.setOnCheckedChangeListener(new SettingsCheckListener(this, 2));
        ActivitySettingsBinding activitySettingsBinding16 = this.binding;
        if (activitySettingsBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding16.switchShowMemberCenter.setChecked(AppPrefs.isMemberCenterVisible(this));
        ActivitySettingsBinding activitySettingsBinding17 = this.binding;
        if (activitySettingsBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding17.switchShowMemberCenter.setOnCheckedChangeListener(new SettingsCheckListener(this, 3));
        updateLanguageLabel();
        ActivitySettingsBinding activitySettingsBinding18 = this.binding;
        if (activitySettingsBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding18.llLanguage.setOnClickListener(new SettingsClickListener(this, 13));
        // Permission status is read here and again in onResume, since the grant can change in
        // system settings while this screen is in the background.
        updateAudioPermissionStatus();
        ActivitySettingsBinding activitySettingsBinding19 = this.binding;
        if (activitySettingsBinding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding19.llAudioPermission.setOnClickListener(new SettingsClickListener(this, 14));
        ActivitySettingsBinding activitySettingsBinding20 = this.binding;
        if (activitySettingsBinding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding20.llIcp.setOnClickListener(new SettingsClickListener(this, 15));
        updateVersionLabel();
        ActivitySettingsBinding activitySettingsBinding21 = this.binding;
        if (activitySettingsBinding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding21.llSystemUpdate.setOnClickListener(new SettingsClickListener(this, 16));
        ActivitySettingsBinding activitySettingsBinding22 = this.binding;
        if (activitySettingsBinding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding22.llFactoryReset.setOnClickListener(new SettingsClickListener(this, 17));
        // Sets the clear-downloads row's visibility before its listener is attached; in trial mode
        // the listener is still set, but the row is gone.
        refreshDownloadsSection();
        ActivitySettingsBinding activitySettingsBinding23 = this.binding;
        if (activitySettingsBinding23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding23.llClearDownloads.setOnClickListener(new SettingsClickListener(this, 1));
        updateLogoutLabel();
        ActivitySettingsBinding activitySettingsBinding24 = this.binding;
        if (activitySettingsBinding24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding24.llLogout.setOnClickListener(new SettingsClickListener(this, 3));
        ActivitySettingsBinding activitySettingsBinding25 = this.binding;
        if (activitySettingsBinding25 != null) {
            activitySettingsBinding25.btnSaveSettings.setOnClickListener(new SettingsClickListener(this, 4));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // These rows depend on permission, sign-in, activation and trial state, so they are
        // re-read on every return to the screen. On first launch they run twice, because onResume
        // follows onCreate.
        if (this.binding != null) {
            updateAudioPermissionStatus();
            updateLogoutLabel();
            refreshDownloadsSection();
        }
    }

    /**
     * Moves the font scale by delta steps through FONT_SCALES, clamped at both ends, stores the
     * new value under font_scale and recreates the activity.
     */
    public final void changeFontSize(int delta) {
        float scale = AppPrefs.getFontScale(this);
        float[] scales = AppPrefs.FONT_SCALES;
        int length = scales.length;
        int idx = 0;
        while (true) {
            if (idx >= length) {
                idx = -1;
                break;
            } else if (scales[idx] == scale) {
                break;
            } else {
                idx++;
            }
        }
        // An unmatched stored scale counts as the first entry here, while updateFontSizeLabel
        // shows it as the second. For example, with delta +1 an unmatched value becomes index 1
        // and scales[1] is saved.
        if (idx < 0) {
            idx = 0;
        }
        // coerceIn keeps the target in range. With idx 0 and delta -1, the target stays 0 and
        // equals idx, so a short toast (duration 0) is shown instead of saving. A delta of 0 also
        // shows the second message, since only a negative delta picks the first.
        int newIdx = RangesKt.coerceIn(idx + delta, 0, scales.length - 1);
        if (newIdx == idx) {
            Toast.makeText(this, delta < 0 ? "已是最小字体" : "已是最大字体", 0).show();
            return;
        }
        float newScale = scales[newIdx];
        AppPrefs.getPrefs(this).edit().putFloat("font_scale", newScale).apply();
        // recreate() destroys and rebuilds the activity, so attachBaseContext and onCreate run
        // again and every label is read anew.
        recreate();
    }

    public final void updateAudioPermissionStatus() {
        // Checks READ_MEDIA_AUDIO on API 33 and newer and READ_EXTERNAL_STORAGE below that,
        // comparing the result with 0, the PERMISSION_GRANTED value.
        boolean granted = ContextCompat.checkSelfPermission(this, Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE") == 0;
        ActivitySettingsBinding activitySettingsBinding = this.binding;
        if (activitySettingsBinding != null) {
            activitySettingsBinding.tvAudioPermissionStatus.setText(getString(granted ? R.string.settings_audio_permission_granted : R.string.settings_audio_permission_denied));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Returns quietly with no binding. In trial mode it hides the clear-downloads row (8 is GONE)
     * and stops. Otherwise it shows the row (0 is VISIBLE) and starts CacheSizeUpdater in the
     * lifecycle scope, which cancels it when the activity is destroyed; each call starts a new
     * coroutine.
     */
    public final void refreshDownloadsSection() {
        if (this.binding == null) {
            return;
        }
        if (TrialManager.INSTANCE.isTrial()) {
            ActivitySettingsBinding activitySettingsBinding = this.binding;
            if (activitySettingsBinding != null) {
                activitySettingsBinding.llClearDownloads.setVisibility(8);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        ActivitySettingsBinding activitySettingsBinding2 = this.binding;
        if (activitySettingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitySettingsBinding2.llClearDownloads.setVisibility(0);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheSizeUpdater(this, null));
    }

    /**
     * Shows the stored download base URL as text.
     */
    public final void updateDownloadUrl() {
        ActivitySettingsBinding activitySettingsBinding = this.binding;
        if (activitySettingsBinding != null) {
            activitySettingsBinding.tvDownloadUrlValue.setText(AppPrefs.getDownloadBaseUrl(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Formats the stored therapy duration in minutes into settings_duration_value, passing the
     * minute count as the format argument.
     */
    public final void updateDurationLabel() {
        int duration = AppPrefs.getTherapyDurationMin(this);
        ActivitySettingsBinding activitySettingsBinding = this.binding;
        if (activitySettingsBinding != null) {
            activitySettingsBinding.tvDurationValue.setText(getString(R.string.settings_duration_value, Integer.valueOf(duration)));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}

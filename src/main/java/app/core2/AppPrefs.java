/*
 * Reads and writes the app's settings in one shared preferences file, filling in defaults and
 * forcing stored values into valid ranges. getPrefs supplies that file to every getter and setter.
 * The stored language and font scale feed wrapContextWithLocale, which builds a Context with those
 * settings. clearAllData wipes that file and a second preferences file, deletes the app's cache
 * and files directories, and removes a download folder.
 */
package app.core2;

import com.mivotix.solrorel.R;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.LocaleList;

import com.mivotix.solrorel.R;

import java.io.File;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class AppPrefs {
    /**
     * Only these codes come back from getAppLanguage; any other stored value falls back to "zh".
     */
    public static final List<String> SUPPORTED_LANGUAGES = kotlin.collections.CollectionsKt.listOf(new String[]{"zh", "en", "ja"});
    /**
     * FONT_SCALES and FONT_SCALE_LABELS are parallel arrays of five entries, so the label at index
     * i names the scale at index i; changing one means changing the other at the same index.
     */
    public static final float[] FONT_SCALES = {0.85f, 1.0f, 1.15f, 1.35f, 1.6f};
    public static final int[] FONT_SCALE_LABELS = {R.string.font_scale_compact, R.string.font_scale_default, R.string.font_scale_large, R.string.font_scale_huge, R.string.font_scale_extra_large};

    public static boolean isDarkMode(ContextWrapper contextWrapper) {
        Intrinsics.checkNotNullParameter(contextWrapper, "context");
        return getPrefs(contextWrapper).getBoolean("dark_mode", false);
    }

    public static boolean isOnlinePlayEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPrefs(context).getBoolean("feature_online_play_enabled", true);
    }

    /**
     * "en" maps to English and "ja" to Japan; every other string, "zh" included, maps to
     * simplified Chinese.
     */
    public static Locale localeFor(String language) {
        return language.equals("en") ? Locale.ENGLISH : language.equals("ja") ? Locale.JAPAN : Locale.SIMPLIFIED_CHINESE;
    }

    public static Context wrapContextWithLocale(Context context) {
        String appLanguage = getAppLanguage(context);
        float fontScale = getFontScale(context);
        // Chinese at scale 1.0 needs no new configuration, so the caller's context comes back
        // unchanged. "en" at 1.0 still takes the path below, getting only its locale set.
        if (appLanguage.equals("zh") && fontScale == 1.0f) {
            return context;
        }
        // Copying the current configuration keeps every field except those set below.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocales(new LocaleList(new Locale[]{localeFor(appLanguage)}));
        // fontScale is overwritten only when it differs from 1.0, so at 1.0 the copied system
        // value stays in place.
        if (fontScale != 1.0f) {
            configuration.fontScale = fontScale;
        }
        Context createConfigurationContext = context.createConfigurationContext(configuration);
        Intrinsics.checkNotNullExpressionValue(createConfigurationContext, "createConfigurationContext(...)");
        return createConfigurationContext;
    }

    public static String getAudioApiBaseUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Falls back to the default URL both when the key is absent and when getString yields
        // null.
        String string = getPrefs(context).getString("audio_api_base_url", "https://audio.service.example");
        if (string == null) {
            return "https://audio.service.example";
        }
        return string;
    }

    public static String getDownloadBaseUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = getPrefs(context);
        String baseUrl = sharedPreferences.getString("download_base_url", "");
        if (baseUrl == null) {
            baseUrl = "";
        }
        // A stored URL containing this host is removed with apply, which writes asynchronously,
        // and the CDN default is returned; later calls find the key missing and also get the
        // default.
        if (StringsKt.contains(baseUrl, "trycloudflare.com", false)) {
            sharedPreferences.edit().remove("download_base_url").apply();
            return "https://cdn.service.example/solrorel_audio";
        }
        if (StringsKt.isBlank(baseUrl)) {
            return "https://cdn.service.example/solrorel_audio";
        }
        return baseUrl;
    }

    /**
     * The stored float is returned as is, with no check that it appears in FONT_SCALES.
     */
    public static float getFontScale(Context context) {
        return getPrefs(context).getFloat("font_scale", 1.0f);
    }

    public static int getTherapyDurationMin(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Adding 2 and then doing integer division by 5 rounds to the nearest multiple of 5, with
        // the result clamped to 1..180: 32 gives 30, 33 gives 35, 0 gives 0 and is raised to 1.
        return kotlin.ranges.RangesKt.coerceIn((getPrefs(context).getInt("therapy_duration_min", 30) + 2) / 5 * 5, 1, 180);
    }

    public static void clearAllData(Context context) {
        Context applicationContext = context.getApplicationContext();
        // apply writes asynchronously, so the cleared values may reach disk after this method
        // returns.
        applicationContext.getSharedPreferences("solrorel_prefs", 0).edit().clear().apply();
        // Failures in this step, the second preferences file and the external folder are ignored,
        // but the first clear and the two directory deletions are not wrapped and can throw.
        try {
            applicationContext.createDeviceProtectedStorageContext().getSharedPreferences("solrorel_prefs", 0).edit().clear().apply();
        } catch (Throwable ignored) {
        }
        try {
            applicationContext.getSharedPreferences("solrorel_trial", 0).edit().clear().apply();
        } catch (Throwable ignored) {
        }
        File cacheDir = applicationContext.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
        kotlin.io.FilesKt.deleteRecursively(cacheDir);
        File filesDir = applicationContext.getFilesDir();
        Intrinsics.checkNotNullExpressionValue(filesDir, "getFilesDir(...)");
        kotlin.io.FilesKt.deleteRecursively(filesDir);
        try {
            // The folder sits under the root of external storage, not in app-private storage.
            File file = new File(Environment.getExternalStorageDirectory(), "Download/solrorel_audio");
            if (file.exists()) {
                kotlin.io.FilesKt.deleteRecursively(file);
            }
        } catch (Throwable ignored) {
        }
    }

    public static String getAppLanguage(Context context) {
        // A missing, null or unsupported stored value all give "zh".
        String string = getPrefs(context).getString("app_language", "zh");
        String currentLanguage = string == null ? "zh" : string;
        if (SUPPORTED_LANGUAGES.contains(currentLanguage)) {
            return currentLanguage;
        }
        return "zh";
    }

    public static boolean isMemberCenterVisible(Context context) {
        // Only the string "1" gives true; null, "0" and any other value give false.
        String string = getPrefs(context).getString("member_center_visible_v2", null);
        if (Intrinsics.areEqual(string, "1")) {
            return true;
        }
        Intrinsics.areEqual(string, "0");
        return false;
    }

    public static SharedPreferences getPrefs(Context context) {
        // Going through the application context means the same file is opened whatever context is
        // passed. Mode 0 is private mode.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("solrorel_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }

    public static void setTherapyDurationMin(Context context, int minutes) {
        // Applies the same rounding and 1..180 clamp as the getter before storing, so 7 is saved
        // as 5 and 200 as 180.
        getPrefs(context).edit().putInt("therapy_duration_min", kotlin.ranges.RangesKt.coerceIn(((minutes + 2) / 5) * 5, 1, 180)).apply();
    }
}

package app.util;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/** The sleep test's name for the quit-confirmation dialog (utils.DisplayUtils.showConfirm). */
public final class DisplayUtils {
    private DisplayUtils() {}

    public static void confirmExit(Activity activity, Function0<?> onConfirm) { utils.DisplayUtils.showConfirm(activity, onConfirm); }
}

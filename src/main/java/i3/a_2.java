package i3;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/** Minified holder the hearing self-test calls for its quit-confirmation dialog (utils.DisplayUtils.showConfirm). */
public final class a_2 {
    private a_2() {}

    public static void K(Activity activity, Function0<?> onConfirm) { utils.DisplayUtils.showConfirm(activity, onConfirm); }
}

// A minified holder of kotlin.text.StringsKt; each member hands on to the real one (q0 isBlank, H0 trim).
package o3;

import kotlin.text.StringsKt;

public final class g_2 {
    private g_2() {}

    public static boolean q0(CharSequence text) { return StringsKt.isBlank(text); }

    public static CharSequence H0(CharSequence text) { return StringsKt.trim(text); }

    public static String E0(String text, char delimiter, String missing) { return StringsKt.substringAfterLast(text, delimiter, missing); }
}

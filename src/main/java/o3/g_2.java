// A minified holder of kotlin.text.StringsKt; each member hands on to the real one (q0 isBlank, H0 trim).
package o3;

import kotlin.text.StringsKt;
import java.util.List;

public final class g_2 {
    private g_2() {}

    public static String E0(String text, char delimiter, String missing) { return StringsKt.substringAfterLast(text, delimiter, missing); }

    public static boolean q0(CharSequence text) { return StringsKt.isBlank(text); }

    public static CharSequence H0(CharSequence text) { return StringsKt.trim(text); }

    public static boolean h0(CharSequence text, CharSequence other, boolean ignoreCase) { return StringsKt.contains(text, other, ignoreCase); }

    public static List<String> B0(CharSequence text, String[] delimiters) { return StringsKt.split(text, delimiters, false, 0); }

    public static String I0(String text, char... chars) { return StringsKt.trimEnd(text, chars); }

    public static List<String> A0(CharSequence text, char[] delimiters) { return StringsKt.split(text, delimiters, false, 0); }
}

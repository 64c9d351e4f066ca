package o3;

import java.util.List;

import kotlin.text.StringsKt;

/** Minified name of kotlin.text.StringsKt: each member hands on to the real one (q0 isBlank, H0 trim, h0 contains, B0 split, E0 substringAfterLast). */
public final class g_2 {
    private g_2() {}

    public static boolean q0(CharSequence text) { return StringsKt.isBlank(text); }

    public static CharSequence H0(CharSequence text) { return StringsKt.trim(text); }

    public static boolean h0(CharSequence text, CharSequence other, boolean ignoreCase) { return StringsKt.contains(text, other, ignoreCase); }

    public static String E0(String text, char delimiter, String missingDelimiterValue) { return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue); }

    public static List<String> B0(CharSequence text, String[] delimiters) { return StringsKt.split(text, delimiters, false, 0); }
}

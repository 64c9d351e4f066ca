package o3;

import kotlin.text.StringsKt;

/** Minified name of kotlin.text.StringsKt (number conversions): each member hands on to the real one. */
public final class n_2 {
    private n_2() {}

    public static Integer f0(String text) { return StringsKt.toIntOrNull(text); }

    public static Long g0(String text) { return StringsKt.toLongOrNull(text); }

    public static boolean X(String text, String suffix, boolean ignoreCase) { return StringsKt.endsWith(text, suffix, ignoreCase); }

    public static boolean e0(String text, String prefix, boolean ignoreCase) { return StringsKt.startsWith(text, prefix, ignoreCase); }
}

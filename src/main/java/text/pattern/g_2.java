package text.pattern;

import kotlin.text.StringsKt;

/** Minified name of kotlin.text.StringsKt: each member hands on to the real one. */
public final class g_2 {
    private g_2() {}

    public static boolean h0(CharSequence text, CharSequence other, boolean ignoreCase) { return StringsKt.contains(text, other, ignoreCase); }

    public static boolean q0(CharSequence text) { return StringsKt.isBlank(text); }
}

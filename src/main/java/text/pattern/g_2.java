package text.pattern;

import java.util.List;
import kotlin.text.StringsKt;

/** Minified name of kotlin.text.StringsKt: each member hands on to the real one (I0 trimEnd, A0 split, F0 substringBeforeLast "."). */
public final class g_2 {
    private g_2() {}

    public static String I0(String text, char... chars) { return StringsKt.trimEnd(text, chars); }

    public static List<String> A0(CharSequence text, char[] delimiters) { return StringsKt.split(text, delimiters, false, 0); }

    public static String F0(String text) { return StringsKt.substringBeforeLast(text, ".", text); }

    public static boolean h0(CharSequence text, CharSequence other, boolean ignoreCase) { return StringsKt.contains(text, other, ignoreCase); }

    public static boolean q0(CharSequence text) { return StringsKt.isBlank(text); }
}

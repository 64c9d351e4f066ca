// The name the code uses for kotlin.text.StringsKt; each member hands on to the real one.
package text.pattern;

import java.util.List;

import kotlin.text.StringsKt;

public final class StringSearchUtils {
    private StringSearchUtils() {}

    public static boolean isBlank(CharSequence text) { return StringsKt.isBlank(text); }

    public static CharSequence trim(CharSequence text) { return StringsKt.trim(text); }

    public static List<String> split(CharSequence text, String[] delimiters) { return StringsKt.split(text, delimiters, false, 0); }
}

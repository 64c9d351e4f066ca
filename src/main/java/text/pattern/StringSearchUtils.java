// The name the code uses for kotlin.text.StringsKt; each member hands on to the real one. In indexOf the last
// argument is the minifier's mask of defaulted arguments; the values passed stand in for them.
package text.pattern;

import kotlin.text.StringsKt;

public final class StringSearchUtils {
    private StringSearchUtils() {}

    public static boolean isBlank(CharSequence text) { return StringsKt.isBlank(text); }

    public static String trimEnd(String text, char trimmed) { return StringsKt.trimEnd(text, new char[] {trimmed}); }

    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int defaultsMask) { return StringsKt.indexOf(text, other, startIndex, ignoreCase); }

    public static String removePrefix(String text, CharSequence prefix) { return StringsKt.removePrefix(text, prefix); }
}

package text.pattern;

import java.util.List;
import kotlin.text.StringsKt;

/** Made-up name of kotlin.text.StringsKt: each member hands on to the real one. */
public final class StringSearchUtils {
    private StringSearchUtils() {}

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) { return StringsKt.contains(text, other, ignoreCase); }

    /** indexOf$default: the mask 6 keeps startIndex and ignoreCase at their defaults */
    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, string, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static boolean isBlank(CharSequence text) { return StringsKt.isBlank(text); }
    /** trim() of a string */
    public static String normalize(String text) { return StringsKt.trim((CharSequence) text).toString(); }

    public static String removePrefix(String text, CharSequence prefix) { return StringsKt.removePrefix(text, prefix); }

    public static List<String> split(CharSequence text, String[] delimiters) { return StringsKt.split(text, delimiters, false, 0); }

    public static CharSequence trim(CharSequence text) { return StringsKt.trim(text); }

    public static String trimEnd(String text, char... chars) { return StringsKt.trimEnd(text, chars); }

    public static String trimTrailing(String text, char... chars) { return StringsKt.trimEnd(text, chars); }

    /** padStart(2, '0'): the two-digit index label of a list row */
    public static String formatLabel(String text) { return StringsKt.padStart(text, 2, '0'); }

    /** substringBeforeLast(".", text): a file name without its extension */
    public static String stripExtension(String text) { return StringsKt.substringBeforeLast(text, ".", text); }
}

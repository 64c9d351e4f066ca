// The name the code uses for kotlin.text.StringsKt; each member hands on to the real one.
package text.pattern;

import kotlin.text.StringsKt;

public final class StringNumberKt {
    private StringNumberKt() {}

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) { return StringsKt.endsWith(text, suffix, ignoreCase); }

    public static Integer toIntOrNull(String text) { return StringsKt.toIntOrNull(text); }

    public static Integer parseIntOrNull(String text) { return StringsKt.toIntOrNull(text); }
}

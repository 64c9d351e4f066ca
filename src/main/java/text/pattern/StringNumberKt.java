// The name the code uses for kotlin.text.StringsKt; each member hands on to the real one.
package text.pattern;

import kotlin.text.StringsKt;

public final class StringNumberKt {
    private StringNumberKt() {}

    public static Integer parseIntOrNull(String text) { return StringsKt.toIntOrNull(text); }
}

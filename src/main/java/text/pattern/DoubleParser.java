// The name the code uses for kotlin.text.StringsKt; each member hands on to the real one.
package text.pattern;

import kotlin.text.StringsKt;

public final class DoubleParser {
    private DoubleParser() {}

    public static Double toDoubleOrNull(String text) { return StringsKt.toDoubleOrNull(text); }
}

package text.pattern;

import kotlin.text.StringsKt;

/** Made-up name of kotlin.text.StringsKt's number conversions. */
public final class StringNumberKt {
    private StringNumberKt() {}

    public static Integer toIntOrNull(String text) { return StringsKt.toIntOrNull(text); }
}

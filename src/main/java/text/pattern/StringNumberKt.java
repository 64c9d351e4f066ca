package text.pattern;

/** Made-up name of kotlin.text.StringsKt: each member hands on to the real one. */
public final class StringNumberKt {
    private StringNumberKt() {}

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) { return kotlin.text.StringsKt.endsWith(text, suffix, ignoreCase); }
}

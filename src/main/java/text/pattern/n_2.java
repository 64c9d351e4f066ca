package text.pattern;

/** Minified name of kotlin.text.StringsKt: each member hands on to the real one. */
public final class n_2 {
    private n_2() {}

    public static boolean X(String text, String suffix, boolean ignoreCase) { return kotlin.text.StringsKt.endsWith(text, suffix, ignoreCase); }
}

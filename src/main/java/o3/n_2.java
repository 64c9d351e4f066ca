package o3;

import kotlin.text.StringsKt;

/** Minified name of kotlin.text.StringsKt (number conversions): each member hands on to the real one. */
public final class n_2 {
    private n_2() {}

    public static Integer f0(String text) { return StringsKt.toIntOrNull(text); }
}

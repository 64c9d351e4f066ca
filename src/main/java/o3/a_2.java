package o3;

import java.nio.charset.Charset;

/** Minified name of kotlin.text.Charsets: the field hands on to the real one. */
public final class a_2 {
    private a_2() {}

    public static final Charset a = kotlin.text.Charsets.UTF_8;
}

package app.text;

/** The shrinker's outlined string joins, as the decompiled callers use them. Each member is the plain expression it stands for. */
public final class DataClassHelper {
    private DataClassHelper() {}

    public static String join(String first, String second, String third) { return first + second + third; }
}

package app.text;

/** The shrinker's outlined string concatenations, under the name the cleaned-up callers use. Each member is the plain expression it stands for. */
public final class DataClassHelper {
    private DataClassHelper() {}

    public static String concat(String first, String second) { return first + second; }

    public static String concatWithSeparator(String first, String separator, String second) { return first + separator + second; }

    public static String concatThree(String first, String second, String third) { return first + second + third; }

    public static String join(String first, String second, String third) { return first + second + third; }
}

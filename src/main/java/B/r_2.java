package B;

/**
 * The shrinker's outlined helpers for data-class hashCode/toString and string building, as the decompiled callers use them.
 * Each member is the plain expression it stands for.
 */
public final class r_2 {
    private r_2() {}

    /** hash step for an int field: (hash + value) * multiplier */
    public static int d(int value, int hash, int multiplier) { return (hash + Integer.hashCode(value)) * multiplier; }

    /** hash step for a long field */
    public static int e(int hash, int multiplier, long value) { return (hash + Long.hashCode(value)) * multiplier; }

    /** hash step for an object field (a null field adds 0) */
    public static int f(int hash, Object value, int multiplier) { return (hash + (value == null ? 0 : value.hashCode())) * multiplier; }

    public static String m(String first, String second) { return first + second; }

    public static String q(StringBuilder builder, Object value, String suffix) { return builder.append(value).append(suffix).toString(); }

    /** a new StringBuilder for a checked expression value, as kotlin's StringBuilder(str) */
    public static StringBuilder s(String value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
        return new StringBuilder(value);
    }

    public static StringBuilder t(String prefix, Object first, String middle, Object second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static void w(StringBuilder builder, Object first, String middle, Object second, String suffix) {
        builder.append(first).append(middle).append(second).append(suffix);
    }

    public static String y(String first, String second, String third) { return first + second + third; }
}

package util;

/**
 * The shrinker's outlined data-class hashCode/toString helpers, under the name the decompiled callers use. Each member
 * is the plain expression it stands for.
 */
public final class Outline {
    private Outline() {}

    /** hash step for an object field (a null field adds 0) */
    public static int hashStep(int hash, Object value, int multiplier) { return (hash + (value == null ? 0 : value.hashCode())) * multiplier; }

    public static StringBuilder startBuilder(String prefix, Object first, String middle, Object second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static void appendFields(StringBuilder builder, Object first, String middle, Object second, String suffix) {
        builder.append(first).append(middle).append(second).append(suffix);
    }

    public static String finishBuilder(StringBuilder builder, Object value, String suffix) { return builder.append(value).append(suffix).toString(); }
}

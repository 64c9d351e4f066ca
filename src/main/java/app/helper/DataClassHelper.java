package app.helper;

/**
 * The shrinker's outlined data-class hashCode/toString helpers, under the name the cleaned-up callers use. Each member
 * is the plain expression it stands for.
 */
public final class DataClassHelper {
    private DataClassHelper() {}

    /** hash step for an object field (a null field adds 0) */
    public static int hashField(int hash, Object value, int multiplier) { return (hash + (value == null ? 0 : value.hashCode())) * multiplier; }

    /** hash step for a long field */
    public static int hashLong(int hash, int multiplier, long value) { return (hash + Long.hashCode(value)) * multiplier; }

    public static StringBuilder beginToString(String prefix, Object first, String middle, Object second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static void appendFields(StringBuilder builder, Object first, String middle, Object second, String suffix) {
        builder.append(first).append(middle).append(second).append(suffix);
    }

    public static String endToString(StringBuilder builder, Object value, String suffix) { return builder.append(value).append(suffix).toString(); }
}

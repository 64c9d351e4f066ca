package helpers;

/**
 * The shrinker's outlined helpers for data-class hashCode/toString, as the decompiled callers use
 * them. Each member is the plain expression it stands for.
 */
public final class DataClassHelper {
    private DataClassHelper() {}

    /** hash step for an int field: (hash + value) * multiplier */
    public static int hashInt(int value, int hash, int multiplier) { return (hash + Integer.hashCode(value)) * multiplier; }

    /** hash step for a long field */
    public static int hashWithLong(int hash, int multiplier, long value) { return (hash + Long.hashCode(value)) * multiplier; }

    /** hash step for a string field (a null field adds 0) */
    public static int hashWithString(int hash, String value, int multiplier) { return (hash + (value == null ? 0 : value.hashCode())) * multiplier; }

    public static int hashString(int hash, String value, int multiplier) { return (hash + (value == null ? 0 : value.hashCode())) * multiplier; }

    public static String appendLast(StringBuilder builder, Object value, String suffix) { return builder.append(value).append(suffix).toString(); }

    public static void appendPairs(StringBuilder builder, Object first, String middle, Object second, String suffix) {
        builder.append(first).append(middle).append(second).append(suffix);
    }

    public static int hashWithInt(int value, int hash, int multiplier) { return (hash + Integer.hashCode(value)) * multiplier; }

    public static void appendAll(StringBuilder builder, Object first, String middle, Object second, String suffix) {
        builder.append(first).append(middle).append(second).append(suffix);
    }
}

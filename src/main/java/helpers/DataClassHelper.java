package helpers;

/**
 * The shrinker's outlined hash steps of data-class hashCode, as the decompiled callers use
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

    public static int hashWithInt(int value, int hash, int multiplier) { return (hash + Integer.hashCode(value)) * multiplier; }
}

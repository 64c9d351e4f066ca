package B;

/**
 * The shrinker's outlined hash steps of data-class hashCode, as the decompiled callers use them.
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
}

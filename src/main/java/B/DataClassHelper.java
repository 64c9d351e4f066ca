package B;

/** The shrinker's outlined string helpers, as the decompiled callers use them. Each member is the plain expression it stands for. */
public final class DataClassHelper {
    private DataClassHelper() {}

    /** an id name with a 1-based index: ("header_cat", 3) gives "header_cat3" */
    public static String appendIndex(int index, String prefix) { return prefix + index; }
}

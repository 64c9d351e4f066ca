// The app's own data-class helpers that the minifier pulled out of equals/hashCode/toString into one shared class:
// hash steps (h + x) * 31, as the data classes that call them compute them.
package support;

public final class DataClassHelper {
    private DataClassHelper() {}

    public static int hashInt(int value, int hash, int factor) { return (hash + Integer.hashCode(value)) * factor; }

    public static int hashString(int hash, String value, int factor) { return (hash + value.hashCode()) * factor; }
}

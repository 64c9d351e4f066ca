// The app's own data-class helpers that the minifier pulled out of equals/hashCode/toString into one shared class:
// hash steps (h + x) * 31 and string joins, as the data classes that call them compute them.
package support;

public final class DataClassHelper {
    private DataClassHelper() {}

    public static String concat(String prefix, String value, String suffix) { return prefix + value + suffix; }

    public static String join(String first, String second) { return first + second; }

    public static int hashInt(int value, int hash, int factor) { return (hash + Integer.hashCode(value)) * factor; }

    public static int hashString(int hash, String value, int factor) { return (hash + value.hashCode()) * factor; }

    public static String appendAndBuild(StringBuilder builder, int value, String suffix) { return builder.append(value).append(suffix).toString(); }
}

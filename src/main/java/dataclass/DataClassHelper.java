// The app's own data-class helpers that the minifier pulled out of equals/hashCode/toString into one shared class:
// hash steps (h + x) * 31 and StringBuilder appends, as the data classes that call them compute them.
package dataclass;

public final class DataClassHelper {
    private DataClassHelper() {}

    public static String concat(String prefix, String value, String suffix) { return prefix + value + suffix; }

    public static int addHash(int hash, String value, int factor) { return (hash + value.hashCode()) * factor; }

    public static int addIntHash(int value, int hash, int factor) { return (hash + Integer.hashCode(value)) * factor; }

    public static StringBuilder newBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static void appendAll(StringBuilder builder, String a, String b, String c, String d) { builder.append(a).append(b).append(c).append(d); }

    public static String finish(StringBuilder builder, String value, String suffix) { return builder.append(value).append(suffix).toString(); }
}

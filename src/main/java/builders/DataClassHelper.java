package builders;

/** Made-up name of the shrinker's outlined string building: startBuilder is new StringBuilder(text). */
public final class DataClassHelper {
    private DataClassHelper() {}

    public static StringBuilder startBuilder(String text) { return new StringBuilder(text); }
}

package helper;

/** Made-up name of the shrinker's outlined data-class helpers (B.r_2): each member hands on to the one it stands for. */
public final class DataClassHelper {
    private DataClassHelper() {}

    public static int mix(int hash, Object value, int multiplier) { return B.r_2.f(hash, value, multiplier); }

    public static int mixLong(int hash, int multiplier, long value) { return B.r_2.e(hash, multiplier, value); }
}

package math;

import kotlin.ranges.RangesKt;

/** Made-up names for library helpers; each hands on to the library member. */
public final class MathUtils {
    private MathUtils() {
    }

    public static int clampInt(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static double clampDouble(double value, double min, double max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int coerceIn(int value, int minimum, int maximum) { return RangesKt.coerceIn(value, minimum, maximum); }

    public static int clamp(int value, int minimum, int maximum) { return RangesKt.coerceIn(value, minimum, maximum); }

    public static long clampLong(long value, long minimum, long maximum) { return RangesKt.coerceIn(value, minimum, maximum); }
}

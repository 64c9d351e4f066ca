package math;

import kotlin.ranges.RangesKt;

/** Made-up name of kotlin.ranges.RangesKt: each member hands on to the real one. */
public final class MathUtils {
    private MathUtils() {}

    public static int coerceIn(int value, int minimum, int maximum) { return RangesKt.coerceIn(value, minimum, maximum); }
}

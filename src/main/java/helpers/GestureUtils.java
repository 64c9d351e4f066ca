package helpers;

/** Made-up name of merged helpers (kotlin.ranges.RangesKt here): each member hands on to the real one. */
public final class GestureUtils {
    private GestureUtils() {}

    public static int clamp(int value, int minimum, int maximum) { return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum); }
}

package h2;

import kotlin.ranges.RangesKt;

/** Minified name of kotlin.ranges.RangesKt: each member hands on to the real one (j coerceIn int, i coerceIn float). */
public final class a_2 {
    private a_2() {}

    public static int j(int value, int minimum, int maximum) { return RangesKt.coerceIn(value, minimum, maximum); }

    public static float i(float value, float minimum, float maximum) { return RangesKt.coerceIn(value, minimum, maximum); }
}

package h2;

import kotlin.ranges.RangesKt;
import kotlin.ranges.IntRange;

/** Minified name of merged Kotlin helpers (kotlin.ranges.RangesKt here): each member hands on to the real one. */
public final class a_2 {
    private a_2() {}

    public static int j(int value, int minimum, int maximum) { return RangesKt.coerceIn(value, minimum, maximum); }

    public static float i(float value, float minimum, float maximum) { return RangesKt.coerceIn(value, minimum, maximum); }

    public static IntRange P(int from, int to) { return RangesKt.until(from, to); }
}

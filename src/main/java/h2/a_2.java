package h2;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Minified name of kotlin.ranges.RangesKt: each member hands on to the real one. */
public final class a_2 {
    private a_2() {}

    public static IntRange P(int from, int to) { return RangesKt.until(from, to); }
}

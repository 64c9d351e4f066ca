package U2;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Minified name of kotlin.collections.MapsKt: each member hands on to the real one. */
public final class z_2 {
    private z_2() {}

    @SafeVarargs
    public static <K, V> Map<K, V> Y(Pair<? extends K, ? extends V>... pairs) { return MapsKt.mapOf(pairs); }
}

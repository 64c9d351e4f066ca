package U2;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Minified name of kotlin.collections.CollectionsKt: each member hands on to the real one (r0 listOf, t0 throwIndexOverflow). */
public final class n_2 {
    private n_2() {}

    @SafeVarargs
    public static <T> List<T> r0(T... elements) { return CollectionsKt.listOf(elements); }

    public static void t0() { CollectionsKt.throwIndexOverflow(); }
}

package U2;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Minified name of kotlin.collections.CollectionsKt (builders): each member hands on to the real one. */
public final class n_2 {
    private n_2() {}

    @SafeVarargs
    public static <T> List<T> r0(T... elements) { return CollectionsKt.listOf(elements); }

    @SafeVarargs
    public static <T> List<T> s0(T... elements) { return CollectionsKt.mutableListOf(elements); }

    public static void t0() { CollectionsKt.throwIndexOverflow(); }
}

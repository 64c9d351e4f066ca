package U2;

import java.util.Set;

import kotlin.collections.SetsKt;

/** Minified name of kotlin.collections.SetsKt: q0 is setOf(array). */
public final class B_2 {
    private B_2() {}

    @SafeVarargs
    public static <T> Set<T> q0(T... elements) { return SetsKt.setOf(elements); }
}

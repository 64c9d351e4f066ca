package U2;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** Minified name of kotlin.collections.CollectionsKt: w0 is addAll. */
public final class s_2 {
    private s_2() {}

    public static <T> boolean w0(Collection<? super T> collection, Iterable<? extends T> elements) { return CollectionsKt.addAll(collection, elements); }
}

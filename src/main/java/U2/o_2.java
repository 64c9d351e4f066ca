package U2;

import kotlin.collections.CollectionsKt;

/** Minified name of kotlin.collections.CollectionsKt (collectionSizeOrDefault): each member hands on to the real one. */
public final class o_2 {
    private o_2() {}

    public static int u0(Iterable<?> iterable) { return CollectionsKt.collectionSizeOrDefault(iterable, 10); }
}

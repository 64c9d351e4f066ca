package U2;

import kotlin.collections.CollectionsKt;

/** Minified name of kotlin.collections.CollectionsKt: u0 is collectionSizeOrDefault(iterable, 10). */
public final class o_2 {
    private o_2() {}

    public static int u0(Iterable<?> iterable) { return CollectionsKt.collectionSizeOrDefault(iterable, 10); }
}

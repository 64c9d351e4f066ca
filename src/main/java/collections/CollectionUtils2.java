package collections;

import kotlin.collections.CollectionsKt;

/** Made-up name of kotlin.collections.CollectionsKt.collectionSizeOrDefault (default 10). */
public final class CollectionUtils2 {
    private CollectionUtils2() {}

    public static int sizeOrDefault(Iterable<?> iterable) { return CollectionsKt.collectionSizeOrDefault(iterable, 10); }
}

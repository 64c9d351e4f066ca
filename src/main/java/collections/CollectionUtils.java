package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Made-up name of kotlin.collections.CollectionsKt: each member hands on to the real one. */
public final class CollectionUtils {
    private CollectionUtils() {}

    public static <T> T first(List<? extends T> list) { return CollectionsKt.first(list); }

    public static <T> T last(List<? extends T> list) { return CollectionsKt.last(list); }
}

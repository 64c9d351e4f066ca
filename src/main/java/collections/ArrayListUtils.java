package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Made-up name of kotlin.collections.CollectionsKt: each member hands on to the real one. */
public final class ArrayListUtils {
    private ArrayListUtils() {}

    public static <T> List<T> asList(T[] elements) { return CollectionsKt.listOf(elements); }

    public static void throwCountOverflow() { CollectionsKt.throwCountOverflow(); }
}

package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Made-up name of kotlin.collections.CollectionsKt.listOf(vararg). */
public final class ArrayListUtils {
    private ArrayListUtils() {}

    @SafeVarargs
    public static <T> List<T> asList(T... elements) { return CollectionsKt.listOf(elements); }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) { return CollectionsKt.listOf(elements); }

    public static void throwCountOverflow() { CollectionsKt.throwCountOverflow(); }
}

package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Made-up name of kotlin.collections.CollectionsKt: each member hands on to the real one. */
public final class CollectionUtils {
    private CollectionUtils() {}

    public static <T> T first(List<? extends T> list) { return CollectionsKt.first(list); }

    /** joinToString$default: mask bits 2, 4 and 32 leave prefix, postfix and transform at their defaults */
    public static <T> String joinToString(Iterable<? extends T> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return CollectionsKt.joinToString(items, separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }
}

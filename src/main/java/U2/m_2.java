package U2;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Minified name of kotlin.collections.CollectionsKt (operations): each member hands on to the real one. */
public final class m_2 {
    private m_2() {}

    public static <T> T G0(int index, List<? extends T> list) { return CollectionsKt.getOrNull(list, index); }

    /** joinToString$default: mask bits 2, 4 and 32 leave prefix, postfix and transform at their defaults */
    public static <T> String J0(Iterable<? extends T> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return CollectionsKt.joinToString(items, separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }

    public static <T> Set<T> Y0(Iterable<? extends T> items) { return CollectionsKt.toSet(items); }
}

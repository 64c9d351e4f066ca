package U2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Minified name of kotlin.collections.CollectionsKt (the ___CollectionsKt part): each member hands on to the real one. */
public final class m_2 {
    private m_2() {}

    /** sorted() */
    public static List Q0(Iterable iterable) { return CollectionsKt.sorted(iterable); }

    /** toMutableList() of a collection: an ArrayList holding its elements */
    public static ArrayList W0(Collection collection) { return new ArrayList(collection); }

    /** toSet() */

    public static <T> T F0(List<? extends T> list) { return CollectionsKt.firstOrNull(list); }

    public static <T> List<T> P0(Iterable<? extends T> iterable) { return CollectionsKt.reversed(iterable); }

    public static <T> List<T> V0(Iterable<? extends T> iterable) { return CollectionsKt.toList(iterable); }

    public static <T> T G0(int index, List<? extends T> list) { return CollectionsKt.getOrNull(list, index); }

    public static <T> String J0(Iterable<? extends T> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return CollectionsKt.joinToString(items, separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }

    public static <T> Set<T> Y0(Iterable<? extends T> items) { return CollectionsKt.toSet(items); }
}

package U2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Minified name of kotlin.collections.CollectionsKt: each member hands on to the real one (F0 firstOrNull, P0 reversed, Q0 sorted,
 * J0 joinToString whose last argument is the minifier's mask of defaulted arguments).
 */
public final class m_2 {
    private m_2() {}

    public static <T> T F0(List<? extends T> list) { return CollectionsKt.firstOrNull(list); }

    public static List Q0(Iterable iterable) { return CollectionsKt.sorted(iterable); }

    public static <T> List<T> P0(Iterable<? extends T> iterable) { return CollectionsKt.reversed(iterable); }

    public static String J0(Iterable<?> iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaultsMask) { return CollectionsKt.joinToString(iterable, separator, "", "", -1, "...", transform); }
}

package U2;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Minified name of kotlin.collections.EmptyList: a is its instance. */
public final class v_2 {
    private v_2() {}

    public static final List a = CollectionsKt.emptyList();
}

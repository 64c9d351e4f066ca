package U2;

import java.util.Set;

import kotlin.collections.SetsKt;

/** Minified name of kotlin.collections.EmptySet: a is its instance. */
public final class x_2 {
    private x_2() {}

    public static final Set a = SetsKt.emptySet();
}

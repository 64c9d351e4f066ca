// A minified holder of Kotlin standard-library members; each member hands on to the real one (N: context plus).
package R1;

import kotlin.coroutines.CoroutineContext;

public final class a_2 {
    private a_2() {}

    public static CoroutineContext N(CoroutineContext first, CoroutineContext second) { return first.plus(second); }
}

// A minified holder of kotlinx.coroutines.Dispatchers (b = IO).
package p3;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class J_2 {
    private J_2() {}

    public static final CoroutineDispatcher b = Dispatchers.getIO();
}

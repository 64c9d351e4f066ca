// A minified holder of Kotlin standard-library members; each member hands on to the real one (N: context plus).
package R1;

import kotlin.coroutines.CoroutineContext;
import java.io.Closeable;
import java.io.Reader;

public final class a_2 {
    private a_2() {}

    public static CoroutineContext N(CoroutineContext first, CoroutineContext second) { return first.plus(second); }

    public static void closeFinally(Closeable closeable, Throwable cause) { kotlin.io.CloseableKt.closeFinally(closeable, cause); }

    public static void k(Closeable closeable, Throwable cause) { kotlin.io.CloseableKt.closeFinally(closeable, cause); }

    public static String O(Reader reader) { return kotlin.io.TextStreamsKt.readText(reader); }
}

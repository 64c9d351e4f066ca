// A minified holder of Kotlin standard-library members; each member hands on to the real one (N: context plus).
package R1;

import kotlin.coroutines.CoroutineContext;
import java.io.Closeable;
import java.io.Reader;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.Lazy;
import android.content.Context;
import androidx.core.content.ContextCompat;

public final class a_2 {
    private a_2() {}

    public static CoroutineContext N(CoroutineContext first, CoroutineContext second) { return first.plus(second); }

    public static void closeFinally(Closeable closeable, Throwable cause) { kotlin.io.CloseableKt.closeFinally(closeable, cause); }

    public static void k(Closeable closeable, Throwable cause) { kotlin.io.CloseableKt.closeFinally(closeable, cause); }

    public static String O(Reader reader) { return kotlin.io.TextStreamsKt.readText(reader); }

    public static int h(Context context, String permission) { return ContextCompat.checkSelfPermission(context, permission); }

    public static <T> Lazy<T> G(Function0<? extends T> initializer) { return LazyKt.lazy(initializer); }

    public static int z(Context context, int id) { return ContextCompat.getColor(context, id); }
}

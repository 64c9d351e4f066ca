package runtime;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Made-up name of kotlin.LazyKt: each member hands on to the real one. */
public final class CoroutineUtils {
    private CoroutineUtils() {}

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) { return LazyKt.lazy(initializer); }
}

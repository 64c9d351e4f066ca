package runtime;

import kotlin.ResultKt;

/** Made-up name of kotlin.ResultKt as the coroutine steps use it: each member hands on to the real one. */
public final class ComposeUtils {
    private ComposeUtils() {}

    public static void checkResult(Object result) { ResultKt.throwOnFailure(result); }

    public static void throwOnFailure(Object result) { ResultKt.throwOnFailure(result); }
}

package results;

import kotlin.ResultKt;

/** Made-up name of kotlin.ResultKt.throwOnFailure. */
public final class ResultUtils {
    private ResultUtils() {}

    public static void throwOnFailure(Object result) { ResultKt.throwOnFailure(result); }
}

package common;

/** Made-up name of merged helpers (kotlin.ResultKt here): each member hands on to the real one. */
public final class ComposeUtils {
    private ComposeUtils() {}

    public static void throwOnFailure(Object result) { kotlin.ResultKt.throwOnFailure(result); }
}

package compose;

/** Made-up name of kotlin.ResultKt: each member hands on to the real one. */
public final class ComposeUtils {
    private ComposeUtils() {}

    public static void throwOnFailure(Object result) { kotlin.ResultKt.throwOnFailure(result); }
}

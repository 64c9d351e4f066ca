package g3;

/** Minified name of kotlin.jvm.internal.Intrinsics: each member hands on to the real one (the name or message comes first here). */
public final class Intrinsics {
    private Intrinsics() {}

    public static boolean areEqual(Object first, Object second) { return kotlin.jvm.internal.Intrinsics.areEqual(first, second); }
}

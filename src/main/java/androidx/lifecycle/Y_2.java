package androidx.lifecycle;

/** Minified name of androidx.lifecycle.LifecycleOwnerKt: each member hands on to the real one. */
public final class Y_2 {
    private Y_2() {}

    public static LifecycleCoroutineScope g(LifecycleOwner owner) { return LifecycleOwnerKt.getLifecycleScope(owner); }
}

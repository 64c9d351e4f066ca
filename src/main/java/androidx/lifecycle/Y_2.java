// A minified holder of androidx.lifecycle.LifecycleOwnerKt (g = lifecycleScope).
package androidx.lifecycle;

public final class Y_2 {
    private Y_2() {}

    public static LifecycleCoroutineScope g(LifecycleOwner owner) { return LifecycleOwnerKt.getLifecycleScope(owner); }
}

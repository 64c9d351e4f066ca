// The minified name the code uses for kotlin.jvm.internal.Intrinsics; each member hands on to the real one
// (the checkNotNull* forms take the name first, as the callers pass it).
package g3;

public final class j {
    private j() {}

    public static void c(Object value) { kotlin.jvm.internal.Intrinsics.checkNotNull(value); }

    public static void e(String expression, Object value) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void f(String name, Object value) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }

    public static void m(String property) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(property); }
}

package g3;

import kotlin.jvm.internal.Intrinsics;

/** Minified name of kotlin.jvm.internal.Intrinsics: each member hands on to the real one (the message comes first here). */
public final class j {
    private j() {}

    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void c(Object value) { Intrinsics.checkNotNull(value); }

    public static void e(String expression, Object value) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void f(String name, Object value) { Intrinsics.checkNotNullParameter(value, name); }

    public static void m(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }
}

package app.runtime;

import kotlin.jvm.internal.Intrinsics;

/** Made-up name of kotlin.jvm.internal.Intrinsics: each member hands on to the real one (the name or message comes first here). */
public final class KotlinIntrinsics {
    private KotlinIntrinsics() {}

    public static boolean areEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void checkParameterNotNull(String name, Object value) { Intrinsics.checkNotNullParameter(value, name); }

    public static void checkValueNotNull(String expression, Object value) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void throwUninitialized(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }
}

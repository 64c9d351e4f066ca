package runtime;

import kotlin.jvm.internal.TypeIntrinsics;

/** Made-up name of kotlin.jvm.internal.TypeIntrinsics. */
public final class TypeChecks {
    private TypeChecks() {}

    public static boolean isListValue(Object value) { return TypeIntrinsics.isMutableList(value); }
}

package g3;

import kotlin.jvm.internal.TypeIntrinsics;

/** Minified name of kotlin.jvm.internal.TypeIntrinsics: each member hands on to the real one. */
public final class w_2 {
    private w_2() {}

    public static boolean f(Object value) { return TypeIntrinsics.isMutableList(value); }
}

package P1;

import kotlin.ResultKt;
import androidx.compose.ui.geometry.OffsetKt;

/** Minified name of merged Kotlin helpers (kotlin.ResultKt here): each member hands on to the real one. */
public final class a_2 {
    private a_2() {}

    public static Object createFailure(Throwable exception) { return ResultKt.createFailure(exception); }

    public static Object q(Throwable exception) { return ResultKt.createFailure(exception); }

    public static void throwOnFailure(Object result) { ResultKt.throwOnFailure(result); }

    public static void m0(Object result) { ResultKt.throwOnFailure(result); }

    public static long b(float x, float y) { return OffsetKt.Offset(x, y); }
}

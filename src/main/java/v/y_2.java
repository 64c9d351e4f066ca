package v;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/** Minified name of androidx.compose.foundation.CanvasKt: each member hands on to the real one. */
public final class y_2 {
    private y_2() {}

    public static void Canvas(Modifier modifier, Function1 onDraw, Composer composer, int changed) { CanvasKt.Canvas(modifier, onDraw, composer, changed); }
}

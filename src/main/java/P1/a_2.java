package P1;

import androidx.compose.ui.geometry.OffsetKt;

/** Minified name of an R8-merged helper class: each member hands on to the real one (b = OffsetKt.Offset). */
public final class a_2 {
    private a_2() {}

    public static long b(float x, float y) { return OffsetKt.Offset(x, y); }
}

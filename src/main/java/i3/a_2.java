package i3;

import androidx.compose.ui.unit.TextUnitKt;

/** Minified name of an R8-merged helper class: each member hands on to the real one (w = TextUnitKt.getSp(int)). */
public final class a_2 {
    private a_2() {}

    public static long w(int value) { return TextUnitKt.getSp(value); }
}

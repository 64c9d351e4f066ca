package ui.layout;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Minified name of androidx.compose.foundation.layout.SpacerKt: each member hands on to the real one. */
public final class J_2 {
    private J_2() {}

    public static void Spacer(Modifier modifier, Composer composer, int changed) { SpacerKt.Spacer(modifier, composer, changed); }
}

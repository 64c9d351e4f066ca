package U;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** Minified name of androidx.compose.ui.ComposedModifierKt: each member hands on to the real one. */
public final class p {
    private p() {}

    public static Modifier b(Composer composer, Modifier modifier) { return ComposedModifierKt.materializeModifier(composer, modifier); }
}

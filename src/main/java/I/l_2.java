package I;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;

/** Minified name of androidx.compose.runtime.ComposablesKt: each member hands on to the real one. */
public final class l_2 {
    private l_2() {}

    public static int getCurrentCompositeKeyHash(Composer composer, int changed) { return ComposablesKt.getCurrentCompositeKeyHash(composer, changed); }
}

package I;

import androidx.compose.runtime.Composer;

/** Minified name of androidx.compose.runtime.Composer.Companion: a = Empty. */
public final class n_2 {
    private n_2() {}

    public static final Object a = Composer.Companion.getEmpty();
}

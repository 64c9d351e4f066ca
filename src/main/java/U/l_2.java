package U;

import androidx.compose.ui.Modifier;

/** Minified name of androidx.compose.ui.Modifier.Companion: a = the companion (the empty modifier). */
public final class l_2 {
    private l_2() {}

    public static final Modifier.Companion a = Modifier.Companion;
}

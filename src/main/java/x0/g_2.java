package x0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** Minified name of androidx.compose.ui.res.StringResources_androidKt: each member hands on to the real one. */
public final class g_2 {
    private g_2() {}

    public static String stringResource(int id, Composer composer, int changed) { return StringResources_androidKt.stringResource(id, composer, changed); }

    public static String stringResource(int id, Object[] formatArgs, Composer composer, int changed) { return StringResources_androidKt.stringResource(id, formatArgs, composer, changed); }
}

package display;

import androidx.compose.ui.unit.TextUnitKt;

/** Made-up name of helpers from several libraries; each member hands on to the real one (sp = TextUnitKt.getSp(int)). */
public final class DisplayUtils {
    private DisplayUtils() {}

    public static long sp(int value) { return TextUnitKt.getSp(value); }
}

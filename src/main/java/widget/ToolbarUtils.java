package widget;

import androidx.appcompat.widget.Toolbar;

/** Toolbar helper the hearing test calls under this name: the same tint as utils.MathUtils. */
public final class ToolbarUtils {
    private ToolbarUtils() {}

    public static void tintNavigationIcon(Toolbar toolbar, int color) { utils.MathUtils.setNavigationIconTint(toolbar, color); }
}

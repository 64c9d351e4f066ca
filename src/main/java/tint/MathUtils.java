package tint;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

/** Toolbar tint helper. */
public final class MathUtils {
    private MathUtils() {
    }

    /** Tints the toolbar's navigation (back) icon with color; a toolbar without one is left alone. */
    public static void setNavigationIconColor(Toolbar toolbar, int color) {
        Drawable icon = toolbar.getNavigationIcon();
        if (icon == null) {
            return;
        }
        Drawable wrapped = DrawableCompat.wrap(icon.mutate());
        DrawableCompat.setTint(wrapped, color);
        toolbar.setNavigationIcon(wrapped);
    }
}

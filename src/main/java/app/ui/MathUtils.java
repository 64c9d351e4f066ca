package app.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.Toolbar;

/** Toolbar tint helper of the app's screens: the navigation icon, overflow icon and title take the given colour. */
public final class MathUtils {
    private MathUtils() {}

    public static void applyToolbarColor(Toolbar toolbar, int color) {
        Drawable navigation = toolbar.getNavigationIcon();
        if (navigation != null) {
            navigation.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        Drawable overflow = toolbar.getOverflowIcon();
        if (overflow != null) {
            overflow.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        toolbar.setTitleTextColor(color);
    }
}

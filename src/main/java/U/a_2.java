package U;

import androidx.compose.ui.Alignment;

/** Minified name of androidx.compose.ui.Alignment.Companion: the constants the app reads, by their minified names. */
public final class a_2 {
    private a_2() {}

    public static final Alignment a = Alignment.Companion.getTopStart();
    public static final Alignment d = Alignment.Companion.getCenterStart();
    public static final Alignment e = Alignment.Companion.getCenter();
    public static final Alignment h = Alignment.Companion.getBottomCenter();
    public static final Alignment.Vertical j = Alignment.Companion.getTop();
    public static final Alignment.Vertical k = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal l = Alignment.Companion.getStart();
    public static final Alignment.Horizontal m = Alignment.Companion.getCenterHorizontally();
}

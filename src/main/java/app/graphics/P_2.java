package app.graphics;

import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

/** Minified name of androidx.compose.ui.graphics.ColorKt (with Path() and RectangleShape beside it): each member hands on to the real one. */
public final class P_2 {
    private P_2() {}

    public static final Shape a = RectangleShapeKt.getRectangleShape();

    public static long b(int argb) { return ColorKt.Color(argb); }

    public static long c(long argb) { return ColorKt.Color(argb); }

    public static Path g() { return AndroidPath_androidKt.Path(); }
}

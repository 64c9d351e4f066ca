package theme;

import androidx.compose.ui.graphics.ColorKt;

/** Compose colour constants the app's drawers read, as packed Color longs: ArrowColor is the back chevron's dark grey. */
public final class ThemeColors {
    private ThemeColors() {}

    public static final long ArrowColor = ColorKt.Color(0xFF333333L);
}

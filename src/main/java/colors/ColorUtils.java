package colors;

import android.content.Context;

/** Made-up name of androidx.core.content.ContextCompat (colours): each member hands on to the real one. */
public final class ColorUtils {
    private ColorUtils() {}

    public static int getColor(Context context, int id) { return androidx.core.content.ContextCompat.getColor(context, id); }
}

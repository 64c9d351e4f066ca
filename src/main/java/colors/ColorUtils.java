package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Made-up name of androidx.core.content.ContextCompat.getColor. */
public final class ColorUtils {
    private ColorUtils() {}

    public static int getColor(Context context, int id) { return ContextCompat.getColor(context, id); }
}

// The name the code uses for androidx.core.content.ContextCompat.getColor.
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorUtils {
    private ColorUtils() {}

    public static int getColor(Context context, int id) { return ContextCompat.getColor(context, id); }
}

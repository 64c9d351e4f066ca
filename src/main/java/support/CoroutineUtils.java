package support;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/** Made-up name of androidx.core.content.ContextCompat.getColorStateList. */
public final class CoroutineUtils {
    private CoroutineUtils() {}

    public static ColorStateList getColorStateList(Context context, int id) { return ContextCompat.getColorStateList(context, id); }
}

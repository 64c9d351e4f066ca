package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Made-up name of androidx.core.content.ContextCompat.getDrawable. */
public final class ContextDrawables {
    private ContextDrawables() {}

    public static Drawable getDrawable(Context context, int id) { return ContextCompat.getDrawable(context, id); }
}

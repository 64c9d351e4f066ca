package Y0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Minified name of androidx.core.content.ContextCompat (drawable side): each member hands on to the real one. */
public final class a_2 {
    private a_2() {}

    public static Drawable b(Context context, int id) { return ContextCompat.getDrawable(context, id); }
}

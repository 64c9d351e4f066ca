package Y0;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Minified name of androidx.core.content.ContextCompat (colour side): each member hands on to the real one. */
public final class b_2 {
    private b_2() {}

    public static int a(Context context, int id) { return ContextCompat.getColor(context, id); }
}

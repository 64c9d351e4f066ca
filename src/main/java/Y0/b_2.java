package Y0;

import android.content.Context;
import androidx.core.content.ContextCompat;

/** Minified name of androidx.core.content.ContextCompat: a is getColor. */
public final class b_2 {
    private b_2() {}

    public static int a(Context context, int id) { return ContextCompat.getColor(context, id); }
}

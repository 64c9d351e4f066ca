// The name the code uses for androidx.viewbinding.ViewBindings; callers pass the id first, the real member takes the
// root view first.
package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class CoroutineUtils {
    private CoroutineUtils() {}

    public static View findChildViewById(int id, View rootView) { return ViewBindings.findChildViewById(rootView, id); }
}

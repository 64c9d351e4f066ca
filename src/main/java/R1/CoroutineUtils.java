package R1;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Names the minified code gave to library helpers; each hands on to the library member (the view
 * lookups take id first, root second, the reverse of ViewBindings).
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findRequiredView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}

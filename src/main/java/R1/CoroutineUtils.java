package R1;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** Minified name of androidx.viewbinding.ViewBindings: each member hands on to the real one (id first here). */
public final class CoroutineUtils {
    private CoroutineUtils() {}

    public static <T extends View> T findChildViewById(int id, View rootView) { return ViewBindings.findChildViewById(rootView, id); }

    public static <T extends View> T findRequiredView(int id, View rootView) { return ViewBindings.findChildViewById(rootView, id); }
}

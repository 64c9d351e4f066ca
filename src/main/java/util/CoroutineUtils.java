package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import java.io.Closeable;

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

    public static <T extends View> T requireViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}

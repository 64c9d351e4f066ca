package util;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import java.io.Closeable;

/** Made-up name of androidx.viewbinding.ViewBindings (and Kotlin's closeFinally): each member hands on to the real one (id first here). */
public final class CoroutineUtils {
    private CoroutineUtils() {}

    public static <T extends View> T findChildViewById(int id, View rootView) { return ViewBindings.findChildViewById(rootView, id); }

    public static <T extends View> T requireViewById(int id, View rootView) { return ViewBindings.findChildViewById(rootView, id); }

    public static void closeFinally(Closeable closeable, Throwable cause) { kotlin.io.CloseableKt.closeFinally(closeable, cause); }
}

package b0;

import androidx.compose.ui.graphics.Brush;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

/**
 * Minified name of androidx.compose.ui.graphics.Brush.Companion. Its verticalGradient has a mangled JVM name, so g hands on,
 * through a method handle, to verticalGradient's own default-mask bridge (colors, startY, endY, mask; tile mode left at its default).
 */
public final class p {
    private static final MethodHandle VERTICAL_GRADIENT = find();

    private p() {}

    private static MethodHandle find() {
        try {
            return MethodHandles.publicLookup().findStatic(Brush.Companion.class, "verticalGradient-8A-3gB4$default", MethodType.methodType(Brush.class,
                    Brush.Companion.class, List.class, float.class, float.class, int.class, int.class, Object.class));
        } catch (ReflectiveOperationException e) {
            throw new LinkageError("Brush.verticalGradient", e);
        }
    }

    public static Brush g(List colors, float startY, float endY, int defaultsMask) {
        try {
            return (Brush) VERTICAL_GRADIENT.invokeExact(Brush.Companion, colors, startY, endY, 0, defaultsMask, (Object) null);
        } catch (RuntimeException | Error e) { throw e; } catch (Throwable t) { throw new RuntimeException(t); }
    }
}

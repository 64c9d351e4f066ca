package L0;

import androidx.compose.ui.text.style.TextAlign;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Minified name of androidx.compose.ui.text.style.TextAlign, a value class whose boxing member has a mangled
 * JVM name (box-impl): box hands on to it through a method handle (3 = Center, 5 = Start).
 */
public final class f_2 {
    private static final MethodHandle BOX = find();

    private f_2() {}

    private static MethodHandle find() {
        try {
            return MethodHandles.publicLookup().findStatic(TextAlign.class, "box-impl", MethodType.methodType(TextAlign.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new LinkageError("TextAlign.box-impl", e);
        }
    }

    public static TextAlign box(int value) {
        try { return (TextAlign) BOX.invokeExact(value); } catch (RuntimeException | Error e) { throw e; } catch (Throwable t) { throw new RuntimeException(t); }
    }
}

package I;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import kotlin.jvm.functions.Function2;

/**
 * Minified name of androidx.compose.runtime.Updater: its set has a mangled JVM name (set-impl), so y hands on
 * to it through a method handle.
 */
public final class e_2 {
    private static final MethodHandle SET = find();

    private e_2() {}

    private static MethodHandle find() {
        try {
            return MethodHandles.publicLookup().findStatic(Updater.class, "set-impl",
                    MethodType.methodType(void.class, Composer.class, Object.class, Function2.class));
        } catch (ReflectiveOperationException e) {
            throw new LinkageError("Updater.set-impl", e);
        }
    }

    public static void y(Composer composer, Object value, Function2 block) {
        try { SET.invokeExact(composer, value, block); } catch (RuntimeException | Error e) { throw e; } catch (Throwable t) { throw new RuntimeException(t); }
    }
}

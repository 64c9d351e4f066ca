/*
 * Lets Java call the two Text overloads of TextKt through method handles. Both handles are looked
 * up once while the class initializes; a missing name or a differing signature throws LinkageError
 * then, so the first use of the class fails rather than a later call. Each public member passes
 * its arguments unchanged to invokeExact, rethrows unchecked throwables as they are and wraps any
 * checked one in RuntimeException.
 */
package F;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Minified name of androidx.compose.material3.TextKt. Its Text overloads have mangled JVM names
 * (Text--4IGK_g, Text-IbK3jfQ) that Java cannot write, so each member hands on through a method handle.
 */
public final class y_2 {
    /**
     * The parameter types must match the compiled Kotlin method exactly, including the Composer
     * and the three trailing ints; the return type is void.
     */
    private static final MethodHandle TEXT = find("Text--4IGK_g", String.class, Modifier.class, long.class, long.class, FontStyle.class, FontWeight.class,
            FontFamily.class, long.class, TextDecoration.class, TextAlign.class, long.class, int.class, boolean.class, int.class, int.class, Function1.class,
            TextStyle.class, Composer.class, int.class, int.class, int.class);
    /**
     * Differs from TEXT by taking an AnnotatedString first and an extra Map of inline content
     * before the Function1.
     */
    private static final MethodHandle ANNOTATED_TEXT = find("Text-IbK3jfQ", AnnotatedString.class, Modifier.class, long.class, long.class, FontStyle.class,
            FontWeight.class, FontFamily.class, long.class, TextDecoration.class, TextAlign.class, long.class, int.class, boolean.class, int.class, int.class,
            Map.class, Function1.class, TextStyle.class, Composer.class, int.class, int.class, int.class);

    private y_2() {}

    /**
     * Looks up a public static void method of TextKt with the given name and parameter types; the
     * lookup throws when no method has exactly that name and type list.
     */
    private static MethodHandle find(String name, Class<?>... parameters) {
        try {
            return MethodHandles.publicLookup().findStatic(TextKt.class, name, MethodType.methodType(void.class, parameters));
        } catch (ReflectiveOperationException e) {
            throw new LinkageError("TextKt." + name, e);
        }
    }

    public static void Text__4IGK_g(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily,
            long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            Function1 onTextLayout, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        // invokeExact needs the call site's static types to equal the handle's type, so changing a
        // parameter type here, e.g. Function1 to Object, or using the call's result, would throw
        // WrongMethodTypeException at run time.
        try {
            TEXT.invokeExact(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
                    softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults);
        } catch (RuntimeException | Error e) { throw e; } catch (Throwable t) { throw new RuntimeException(t); }
    }

    public static void Text_IbK3jfQ(AnnotatedString text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight,
            FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, Map inlineContent, Function1 onTextLayout, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        try {
            // Arguments go in the same order as TEXT except that inlineContent sits between
            // minLines and onTextLayout, matching ANNOTATED_TEXT's type.
            ANNOTATED_TEXT.invokeExact(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
                    overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style, composer, changed, changed1, defaults);
        } catch (RuntimeException | Error e) { throw e; } catch (Throwable t) { throw new RuntimeException(t); }
    }
}

/*
 * Wraps a Pattern compiled once from the given source string, so a bad pattern fails in the
 * constructor; toString returns that source text.
 */
package text.pattern;

import java.io.Serializable;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public final class SerializableRegex implements Serializable {
    public SerializableRegex(String str) {
        Pattern compile = Pattern.compile(str);
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        this.pattern = compile;
    }

    @Override
    public String toString() {
        String pattern = this.pattern.toString();
        Intrinsics.checkNotNullExpressionValue(pattern, "toString(...)");
        return pattern;
    }

    public final Pattern pattern;
}

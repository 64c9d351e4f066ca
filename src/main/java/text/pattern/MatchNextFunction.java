/*
 * Steps from one regex match to the next as a function reference to next on MatchState. It starts
 * a fresh Matcher on the same pattern and input and searches from the previous match's end,
 * returning null when no further match exists.
 */
package text.pattern;

import java.util.regex.Matcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class MatchNextFunction extends FunctionReferenceImpl implements Function1 {
    public static final MatchNextFunction next = new MatchNextFunction(1, MatchState.class, "next", "next()Lkotlin/text/MatchResult;", 0);

    @Override
    public final Object invoke(Object obj) {
        MatchState matchState = (MatchState) obj;
        Intrinsics.checkNotNullParameter(matchState, "p0");
        String str = matchState.input;
        Matcher matcher = matchState.matcher;
        // After an empty match the start moves one past it, so the same empty match cannot be
        // found forever. For example, "x*" on "ab" matches empty at 0, so the next search starts
        // at 1; an empty match at the very end pushes past the length and yields null.
        int end = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        if (end > str.length()) {
            return null;
        }
        Matcher matcher2 = matcher.pattern().matcher(str);
        Intrinsics.checkNotNullExpressionValue(matcher2, "matcher(...)");
        if (matcher2.find(end)) {
            return new MatchState(matcher2, str);
        }
        return null;
    }

    public MatchNextFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}

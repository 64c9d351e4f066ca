/*
 * Pairs a Matcher holding a found match with the input string it searched.
 */
package text.pattern;

import java.util.regex.Matcher;

public final class MatchState {
    public final String input;

    public final Matcher matcher;

    public MatchState(Matcher matcher, String str) {
        this.matcher = matcher;
        this.input = str;
    }
}

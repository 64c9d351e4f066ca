/*
 * Pairs a string resource of keywords with the resource of the reply to send when one of those
 * keywords appears in a chat message; two rules are equal when both ids match.
 */
package app.ui.search;

public final class ReplyRule {
    public final int keywordsRes;
    public final int replyRes;

    public ReplyRule(int keywordsRes, int replyRes) {
        this.keywordsRes = keywordsRes;
        this.replyRes = replyRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ReplyRule) {
                ReplyRule rule = (ReplyRule) other;
                if (keywordsRes == rule.keywordsRes && replyRes == rule.replyRes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: keywordsRes 2 and replyRes 5 hash to 2 * 31 + 5 = 67.
        int result = Integer.hashCode(keywordsRes) * 31;
        return Integer.hashCode(replyRes) + result;
    }

    @Override
    public final String toString() {
        return "ReplyRule(keywordsRes=" + keywordsRes + ", replyRes=" + replyRes + ")";
    }
}

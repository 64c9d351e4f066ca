/*
 * Immutable answer choice pairing a label with its score, compared and hashed by both fields.
 */
package app.test.ui;

public final class SleepOption {
    public final String label;
    public final int score;

    public SleepOption(String str, int i) {
        this.label = str;
        this.score = i;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SleepOption)) {
                return false;
            }
            SleepOption sleepOption = (SleepOption) obj;
            // label must be non-null: it is dereferenced directly here and in hashCode.
            if (!this.label.equals(sleepOption.label) || this.score != sleepOption.score) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // e.g. label hash h and score 3 give h * 31 + 3.
        return Integer.hashCode(this.score) + (this.label.hashCode() * 31);
    }

    public final String toString() {
        return "SleepOption(label=" + this.label + ", score=" + this.score + ")";
    }
}

/*
 * Immutable score record holding a raw score, its maximum and a percentage, with value equality
 * over all three fields.
 */
package app.test.ui;

import helpers.DataClassHelper;

public final class DimensionResult {
    public final int max;
    public final int percent;
    public final int score;

    /**
     * Arguments arrive as score, max, percent; percent is stored as given and is not derived from
     * score and max here.
     */
    public DimensionResult(int i, int i2, int i3) {
        this.score = i;
        this.max = i2;
        this.percent = i3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DimensionResult)) {
            return false;
        }
        DimensionResult dimensionResult = (DimensionResult) obj;
        return this.score == dimensionResult.score && this.max == dimensionResult.max && this.percent == dimensionResult.percent;
    }

    public final int hashCode() {
        // Mixes score, then max, then percent with multiplier 31, so results with equal fields
        // hash alike.
        return Integer.hashCode(this.percent) + DataClassHelper.hashInt(this.max, Integer.hashCode(this.score) * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DimensionResult(score=");
        sb.append(this.score);
        sb.append(", max=");
        sb.append(this.max);
        sb.append(", percent=");
        return sb.append(this.percent).append(")").toString();
    }
}

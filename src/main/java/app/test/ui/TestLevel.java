/*
 * Holds the texts and color for a displayed test level, with equality, hashing and toString over
 * all four fields.
 */
package app.test.ui;

import kotlin.jvm.internal.Intrinsics;

// 测试等级数据
public final class TestLevel {
    public final String levelText;
    /**
     * An int color, compared by value in equals and mixed into the hash directly.
     */
    public final int levelTextColor;
    public final String descText;
    /**
     * Kept as already-formatted text, so two levels whose scores are formatted differently are
     * unequal.
     */
    public final String rawScoreText;

    public TestLevel(String levelText, int levelTextColor, String descText, String rawScoreText) {
        this.levelText = levelText;
        this.levelTextColor = levelTextColor;
        this.descText = descText;
        this.rawScoreText = rawScoreText;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TestLevel)) {
            return false;
        }
        TestLevel other = (TestLevel) o;
        if (!Intrinsics.areEqual(levelText, other.levelText)) {
            return false;
        }
        if (levelTextColor != other.levelTextColor) {
            return false;
        }
        if (!Intrinsics.areEqual(descText, other.descText)) {
            return false;
        }
        if (!Intrinsics.areEqual(rawScoreText, other.rawScoreText)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // levelText and rawScoreText are dereferenced here, so both must be non-null when hashed,
        // while equals handles null strings.
        int result = levelText.hashCode() * 31;
        int combined = B.r_2.f(B.r_2.d(levelTextColor, result, 31), descText, 31);
        return rawScoreText.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "TestLevel(levelText=" + levelText + ", levelTextColor=" + levelTextColor + ", descText=" + descText
                + ", rawScoreText=" + rawScoreText + ")";
    }
}

/*
 * Immutable value holding a text label, its x and y position, an int color and a start time, with
 * equals, hashCode and toString written out field by field in the Kotlin data-class style.
 */
package app.entertainment.listeners;

import kotlin.jvm.internal.Intrinsics;

public final class FloatText {

    public final String text;
    public final float x;
    public final float y;
    public final int color;
    public final long start;

    public FloatText(String string, float f, float f2, int n, long l) {
        // A null text fails here with an exception, so text is never null afterwards and hashCode
        // can call text.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(string, "text");
        this.text = string;
        this.x = f;
        this.y = f2;
        this.color = n;
        this.start = l;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof FloatText)) {
            return false;
        }
        FloatText other = (FloatText)object;
        if (!Intrinsics.areEqual(this.text, other.text)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.x, other.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, other.y) != 0) {
            return false;
        }
        if (this.color != other.color) {
            return false;
        }
        return this.start == other.start;
    }

    @Override
    public final int hashCode() {
        int hash = ((this.text.hashCode() * 31 + Float.hashCode(this.x)) * 31 + Float.hashCode(this.y)) * 31;
        int withColor = (hash + Integer.hashCode(this.color)) * 31;
        return Long.hashCode(this.start) + withColor;
    }

    @Override
    public final String toString() {
        return "FloatText(text=" + this.text + ", x=" + this.x + ", y=" + this.y + ", color=" + this.color + ", start=" + this.start + ")";
    }
}

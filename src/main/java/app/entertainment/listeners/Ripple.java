/*
 * Immutable value of an x, y position and a start time, with equals, hashCode and toString written
 * out field by field.
 */
package app.entertainment.listeners;

public final class Ripple {

    public final float x;
    public final float y;
    public final long start;

    public Ripple(float f, float f2, long l) {
        this.x = f;
        this.y = f2;
        this.start = l;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Ripple)) {
            return false;
        }
        Ripple other = (Ripple)object;
        // Float.compare counts NaN as equal to NaN and tells 0.0 from -0.0, which matches
        // Float.hashCode.
        if (Float.compare(this.x, other.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, other.y) != 0) {
            return false;
        }
        return this.start == other.start;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31, so x counts 961 times, y 31 times and start
        // once, and equal ripples hash equally.
        int hash = (Float.hashCode(this.x) * 31 + Float.hashCode(this.y)) * 31;
        return Long.hashCode(this.start) + hash;
    }

    @Override
    public final String toString() {
        return "Ripple(x=" + this.x + ", y=" + this.y + ", start=" + this.start + ")";
    }
}

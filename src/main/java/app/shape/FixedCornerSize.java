/*
 * Corner size held as a single float that ignores the shape's size in toPx and hands the value to
 * the density object's r instead. Equality compares sizes through M0.e_2.a, and toString shows the
 * value in dp.
 */
package app.shape;

public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float toPx(long shapeSize, M0.b_2 density) {
        return density.r(this.size);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof FixedCornerSize) && M0.e_2.a(this.size, ((FixedCornerSize) other).size);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.size + ".dp)";
    }
}

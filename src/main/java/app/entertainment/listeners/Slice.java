package app.entertainment.listeners;

/** One half of a sliced fruit in flight: position and velocity (px, px/s), angle and spin (degrees, degrees/s), kind and radius. */
public final class Slice {
    public float x;
    public float y;
    public final float vx;
    public float vy;
    public float angle;
    public final float spin;
    public final FruitKind kind;
    public final float radius;

    public Slice(float x, float y, float vx, float vy, float angle, float spin, FruitKind kind, float radius) {
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        this.angle = angle;
        this.spin = spin;
        this.kind = kind;
        this.radius = radius;
    }
}

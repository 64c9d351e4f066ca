/*
 * Holds one flying object's state in the slicing game. Position, vertical speed, angle and the
 * sliced and missed flags can change, while kind, radius, horizontal speed and spin are final. A
 * null kind throws; angle starts at 0 and both flags at false.
 */
package app.entertainment.listeners;

import kotlin.jvm.internal.Intrinsics;

public final class FruitSprite {
    public float angle;

    public final FruitKind fruitKind;

    public final float radius;

    public final float spin;

    public boolean sliced;

    public float vy;

    public final float vx;

    public boolean missed;

    public float x;

    public float y;

    public FruitSprite(float x, float y, float vx, float vy, float radius, FruitKind fruitKind, float spin) {
        Intrinsics.checkNotNullParameter(fruitKind, "kind");
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.vy = vy;
        this.vx = vx;
        this.fruitKind = fruitKind;
        this.angle = 0.0f;
        this.spin = spin;
        this.sliced = false;
        this.missed = false;
    }
}

package app.entertainment.listeners;

/** One particle of a fruit-slice burst: position and velocity (px, px/s), remaining and full life (s), size (px), colour. */
public final class Particle {
    public float x;
    public float y;
    public final float vx;
    public float vy;
    public float life;
    public final float maxLife;
    public final float size;
    public final int color;

    public Particle(float x, float y, float vx, float vy, float life, float maxLife, float size, int color) {
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        this.life = life;
        this.maxLife = maxLife;
        this.size = size;
        this.color = color;
    }
}

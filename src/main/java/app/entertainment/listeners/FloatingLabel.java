package app.entertainment.listeners;

import kotlin.jvm.internal.Intrinsics;

/**
 * x is fixed after construction, while y and life change. Life starts at 0.9 s and counts down.
 */
public final class FloatingLabel {
    public final boolean bold;

    public final int color;

    public float life;

    public final String text;

    public final float x;

    public float y;

    public FloatingLabel(float x, float y, int color, String text, boolean bold) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.x = x;
        this.y = y;
        this.text = text;
        this.life = 0.9f;
        this.color = color;
        this.bold = bold;
    }
}

/*
 * Paints a scene backdrop from the current MusicScene's three colors: a vertical gradient, a
 * darker hill band, a sun circle and thirty small star dots. setTheme swaps the scene and requests
 * a redraw, and onDraw rebuilds every shape from the view's current size on each pass.
 */
package com.mivotix.solrorel.ui.entertainment;

import app.entertainment.listeners.MusicScene;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import kotlin.ranges.RangesKt;

import java.util.Random;
import kotlin.jvm.internal.Intrinsics;

public final class SceneBackgroundView extends View {
    public MusicScene theme;

    public final Paint backgroundPaint;

    public final Paint hillPaint;

    public final Paint sunPaint;

    /**
     * All three paints are anti-aliased (flag 1), and layer type 1 is View.LAYER_TYPE_SOFTWARE, so
     * drawing is done in software.
     */
    public SceneBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.theme = MusicScene.MUYU;
        this.backgroundPaint = new Paint(1);
        this.hillPaint = new Paint(1);
        this.sunPaint = new Paint(1);
        this.setLayerType(1, (Paint) null);
    }

    public final MusicScene getTheme() {
        return this.theme;
    }

    public final void setTheme(MusicScene value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.theme = value;
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float width = (float) this.getWidth();
        float height = (float) this.getHeight();
        // With no size yet there is nothing to draw, and a zero height would give a degenerate
        // gradient.
        if (width <= 0.0F || height <= 0.0F) {
            return;
        }

        // The gradient runs from primaryColor at the top to secondaryColor at the bottom edge,
        // clamped beyond the ends.
        LinearGradient gradient = new LinearGradient(
                0.0F,
                0.0F,
                0.0F,
                height,
                this.theme.primaryColor,
                this.theme.secondaryColor,
                Shader.TileMode.CLAMP);
        Paint background = this.backgroundPaint;
        background.setShader(gradient);
        canvas.drawRect(0.0F, 0.0F, width, height, background);
        Paint hill = this.hillPaint;
        hill.setShader((Shader) null);
        // Hills use a darkened version of the lower gradient color
        int baseColor = this.theme.secondaryColor;
        // Each channel is scaled to 65 percent, for example a secondary red of 200 becomes 130,
        // and then clamped to 0..255.
        int red = (int) ((float) Color.red(baseColor) * 0.65F);
        int green = (int) ((float) Color.green(baseColor) * 0.65F);
        red = RangesKt.coerceIn(red, 0, 255);
        green = RangesKt.coerceIn(green, 0, 255);
        hill.setColor(
                Color.rgb(
                        red,
                        green,
                        RangesKt.coerceIn((int) ((float) Color.blue(baseColor) * 0.65F), 0, 255)));
        hill.setStyle(Paint.Style.FILL);
        Path hillPath = new Path();
        // The hill outline starts at 65 percent of the height on the left edge, rises and falls
        // through two curves to 58 percent on the right, then closes along the bottom.
        hillPath.moveTo(0.0F, 0.65F * height);
        hillPath.cubicTo(
                width * 0.2F,
                0.45F * height,
                0.35F * width,
                height * 0.6F,
                0.55F * width,
                height * 0.55F);
        hillPath.cubicTo(
                0.75F * width,
                0.5F * height,
                0.85F * width,
                0.62F * height,
                width,
                0.58F * height);
        hillPath.lineTo(width, height);
        hillPath.lineTo(0.0F, height);
        hillPath.close();
        canvas.drawPath(hillPath, hill);
        hill.setColor(this.theme.accentColor);
        this.sunPaint.setColor(this.theme.accentColor);
        this.sunPaint.setAlpha(200);
        // The sun sits at 82 percent across and 18 percent down, with a radius of 6 percent of the
        // shorter side, drawn at alpha 200.
        canvas.drawCircle(
                0.82F * width,
                0.18F * height,
                Math.min(width, height) * 0.06F,
                this.sunPaint);
        // The hill paint now carries the accent color, and at alpha 80 it is reused for the stars.
        hill.setAlpha(80);
        // Seeded per theme so the stars stay in place between redraws
        Random random = new Random((long) this.theme.ordinal() * 100L);
        // Thirty stars are placed in the top 70 percent of the view with radii from 1.5 to 3.5
        // pixels.
        int index = 0;
        while (index < 30) {
            ++index;
            canvas.drawCircle(
                    random.nextFloat() * width,
                    random.nextFloat() * 0.7F * height,
                    random.nextFloat() * 2.0F + 1.5F,
                    hill);
        }

        // Alpha is restored so the next pass starts from an opaque hill color.
        hill.setAlpha(255);
    }
}

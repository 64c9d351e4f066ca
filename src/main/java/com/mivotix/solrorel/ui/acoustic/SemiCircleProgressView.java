/*
 * Draws a ring gauge that is open at the bottom: a fixed-colour track arc, then a progress arc
 * painted with a horizontal gradient. setProgress clamps to 0..1 and invalidates. onDraw rebuilds
 * the geometry from the current size on every pass.
 */
package com.mivotix.solrorel.ui.acoustic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;


import app.util.MathUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SemiCircleProgressView extends View {

    public final float gapAngle;
    public final Paint progressPaint;
    public final RectF arcBounds;
    public final Paint trackPaint;
    public float progress;
    public final float strokeWidth;

    public SemiCircleProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // The stroke is 14 dp, converted to pixels with the display density, e.g. density 2 gives
        // 28 px.
        this.strokeWidth = getResources().getDisplayMetrics().density * 14.0f;
        this.gapAngle = 80.0f;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(-5195560);
        paint.setStrokeWidth(this.strokeWidth);
        this.trackPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        paint2.setStrokeWidth(this.strokeWidth);
        this.progressPaint = paint2;
        this.arcBounds = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (width <= 0.0f || height <= 0.0f) return;
        float f = this.strokeWidth;
        float f2 = 2;
        float f3 = f / f2;
        float f4 = width / f2;
        float f5 = height / f2;
        // Subtracting half the stroke keeps the stroke inside the view. For example, 300x200 px
        // with a 28 px stroke gives centre (150,100), radius 86 and bounds 64,14 to 236,186. A
        // non-positive radius skips drawing.
        float min = Math.min(f4, f5) - f3;
        if (min <= 0.0f) return;
        float f6 = f4 - min;
        float f7 = f4 + min;
        RectF rectF = this.arcBounds;
        rectF.set(f6, f5 - min, f7, min + f5);
        float f8 = this.gapAngle;
        float f9 = 360.0f - f8;
        // Angles run clockwise from three o'clock. Starting at 80/2+90=130 degrees and sweeping
        // 280 ends at 410 (50 degrees), which leaves the 80 degree gap centred at the bottom.
        float f10 = f8 / f2 + 90.0f;
        canvas.drawArc(rectF, f10, f9, false, this.trackPaint);
        if (this.progress > 0.0f) {
            Shader linearGradient = new LinearGradient(f6, f5, f7, f5, new int[]{-11549705, -12409355, -8497214, -1294214, -19712}, null, Shader.TileMode.CLAMP);
            Paint paint = this.progressPaint;
            paint.setShader(linearGradient);
            // The progress arc shares the track's start angle and scales its sweep, e.g. progress
            // 0.5 sweeps 140 degrees.
            canvas.drawArc(rectF, f10, f9 * this.progress, false, paint);
        }
    }

    public final void setProgress(float f) {
        this.progress = MathUtils.clamp(f, 0.0f, 1.0f);
        invalidate();
    }
}

package app.test.ui;

import units.ComposeUtils;
import sizes.CoroutineUtils;
import core.KotlinUnit;
import geometry.SizeUtils;
import context.DrawContext;
import app.viewmodel.WindowInsetsHelper;
import graphics.ColorValue;
import graphics.GraphicsUtils;
import graphics.PathWrapper;
import drawing.AndroidCanvasWrapper;
import drawing.StrokeStyle;
import functions.IntCallback;
import checks.Intrinsics;

/**
 * Draws a stroked outline icon from two paths and two arcs. Every coordinate is a fraction of the
 * canvas width or height, so the icon scales with the canvas.
 */
public final class IconDrawer implements IntCallback {
    public final boolean mirrored;
    public final long color;

    public IconDrawer(long j, boolean z) {
        this.mirrored = z;
        this.color = j;
    }

    @Override // functions.IntCallback
    public final Object invoke(Object obj) {
        AndroidCanvasWrapper canvas = (AndroidCanvasWrapper) obj;
        Intrinsics.checkNotNullParameter("$this$Canvas", canvas);
        float f = 1.0f;
        // When mirrored is false the horizontal scale is -1, which flips the drawing about the
        // canvas centre. On a 100 px wide canvas, x = 64 then lands at 36. When mirrored is true
        // the drawing is left as is.
        float f2 = this.mirrored ? 1.0f : -1.0f;
        long jOffset = ComposeUtils.offset(SizeUtils.width(canvas.size()) / 2.0f, SizeUtils.height(canvas.size()) / 2.0f);
        DrawContext drawContextDrawContext = canvas.drawContext();
        // The save count is taken before the scale is applied, so restoring to it undoes the flip
        // and keeps it out of later drawing.
        long jSaveCount = drawContextDrawContext.saveCount();
        drawContextDrawContext.canvas().begin();
        try {
            ((WindowInsetsHelper) drawContextDrawContext.transform).scale(f2, f, jOffset);
            PathWrapper pathWrapperNewPath = GraphicsUtils.newPath();
            pathWrapperNewPath.path.moveTo(SizeUtils.width(canvas.size()) * 0.64f, SizeUtils.height(canvas.size()) * 0.14f);
            pathWrapperNewPath.quadTo(SizeUtils.width(canvas.size()) * 0.28f, SizeUtils.height(canvas.size()) * 0.16f, SizeUtils.width(canvas.size()) * 0.24f, SizeUtils.height(canvas.size()) * 0.48f);
            pathWrapperNewPath.quadTo(SizeUtils.width(canvas.size()) * 0.22f, SizeUtils.height(canvas.size()) * 0.84f, SizeUtils.width(canvas.size()) * 0.5f, SizeUtils.height(canvas.size()) * 0.88f);
            pathWrapperNewPath.quadTo(SizeUtils.width(canvas.size()) * 0.78f, SizeUtils.height(canvas.size()) * 0.86f, SizeUtils.width(canvas.size()) * 0.76f, SizeUtils.height(canvas.size()) * 0.62f);
            pathWrapperNewPath.quadTo(SizeUtils.width(canvas.size()) * 0.75f, SizeUtils.height(canvas.size()) * 0.48f, SizeUtils.width(canvas.size()) * 0.61f, SizeUtils.height(canvas.size()) * 0.45f);
            pathWrapperNewPath.quadTo(SizeUtils.width(canvas.size()) * 0.48f, SizeUtils.height(canvas.size()) * 0.42f, SizeUtils.width(canvas.size()) * 0.5f, SizeUtils.height(canvas.size()) * 0.3f);
            // Ends at the start point (0.64 w, 0.14 h), so the outline has no gap.
            pathWrapperNewPath.quadTo(SizeUtils.width(canvas.size()) * 0.54f, SizeUtils.height(canvas.size()) * 0.18f, SizeUtils.width(canvas.size()) * 0.64f, 0.14f * SizeUtils.height(canvas.size()));
            PathWrapper pathWrapperNewPath2 = GraphicsUtils.newPath();
            pathWrapperNewPath2.path.moveTo(SizeUtils.width(canvas.size()) * 0.54f, SizeUtils.height(canvas.size()) * 0.3f);
            pathWrapperNewPath2.quadTo(SizeUtils.width(canvas.size()) * 0.38f, SizeUtils.height(canvas.size()) * 0.42f, SizeUtils.width(canvas.size()) * 0.48f, SizeUtils.height(canvas.size()) * 0.64f);
            pathWrapperNewPath2.quadTo(SizeUtils.width(canvas.size()) * 0.53f, SizeUtils.height(canvas.size()) * 0.72f, SizeUtils.width(canvas.size()) * 0.44f, SizeUtils.height(canvas.size()) * 0.78f);
            float f3 = 3.2f;
            canvas.drawPath(pathWrapperNewPath, this.color, new StrokeStyle(f3, 1, 0.0f, 0, 26));
            long j2 = this.color;
            // The inner stroke is thinner than the outline (2.2 against 3.2) and drawn at 90%
            // alpha.
            canvas.drawPath(pathWrapperNewPath2, ColorValue.withAlpha(j2, 0.9f), new StrokeStyle(2.2f, 1, 0.0f, 0, 26));
            // The two arcs start at -42 and -38 degrees and sweep 78 and 74 degrees. They are
            // fainter and thinner than the paths.
            canvas.drawArc(ColorValue.withAlpha(this.color, 0.58f), -42.0f, 78.0f, ComposeUtils.offset(SizeUtils.width(canvas.size()) * 0.64f, SizeUtils.height(canvas.size()) * 0.18f), CoroutineUtils.size(SizeUtils.width(canvas.size()) * 0.2f, SizeUtils.height(canvas.size()) * 0.22f), new StrokeStyle(1.8f, 1, 0.0f, 0, 26));
            canvas.drawArc(ColorValue.withAlpha(this.color, 0.34f), -38.0f, 74.0f, ComposeUtils.offset(SizeUtils.width(canvas.size()) * 0.72f, SizeUtils.height(canvas.size()) * 0.08f), CoroutineUtils.size(SizeUtils.width(canvas.size()) * 0.16f, SizeUtils.height(canvas.size()) * 0.18f), new StrokeStyle(1.4f, 1, 0.0f, 0, 26));
            drawContextDrawContext.canvas().end();
            drawContextDrawContext.restoreToCount(jSaveCount);
            return KotlinUnit.INSTANCE;
        } catch (Throwable th) {
            drawContextDrawContext.canvas().end();
            drawContextDrawContext.restoreToCount(jSaveCount);
            throw th;
        }
    }
}

/*
 * Draws a stroked outline icon onto a Compose canvas, positioned entirely by fractions of the
 * canvas width and height so it follows any size. The drawing is optionally flipped horizontally
 * around the canvas centre. Then one outline that returns to its start, one inner curve and two
 * arcs are stroked in the stored colour at decreasing opacity. The canvas is saved before the
 * transform and restored afterwards on both the normal and the throwing path, so the flip does not
 * leak into later drawing.
 */
package app.test.ui;

import units.ComposeUtils;
import sizes.CoroutineUtils;
import geometry.SizeUtils;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import graphics.ColorValue;
import graphics.GraphicsUtils;
import androidx.compose.ui.graphics.Path;
import drawing.AndroidCanvasWrapper;
import drawing.StrokeStyle;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class IconDrawer implements Function1 {
    /**
     * When false, the x scale becomes -1 and the icon is mirrored about the vertical centre line;
     * true draws it unflipped.
     */
    public final boolean mirrored;
    public final long color;

    /**
     * Takes the colour first and the flag second, the reverse of the field declaration order.
     */
    public IconDrawer(long j, boolean z) {
        this.mirrored = z;
        this.color = j;
    }

    @Override // functions.IntCallback
    public final Object invoke(Object obj) {
        DrawScope canvas = (DrawScope) obj;
        Intrinsics.checkNotNullParameter(canvas, "$this$Canvas");
        float f = 1.0f;
        // Only x can flip; the y scale f stays 1.
        float f2 = this.mirrored ? 1.0f : -1.0f;
        // Pivot for the scale is the canvas centre, e.g. (50, 50) on a 100 by 100 canvas.
        long jOffset = ComposeUtils.offset(SizeUtils.width(AndroidCanvasWrapper.size(canvas)) / 2.0f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) / 2.0f);
        DrawContext drawContextDrawContext = canvas.getDrawContext();
        // Captured before save so the same value can be written back after restore.
        long jSaveCount = AndroidCanvasWrapper.contextSize(drawContextDrawContext);
        drawContextDrawContext.getCanvas().save();
        try {
            AndroidCanvasWrapper.scale(drawContextDrawContext.getTransform(), f2, f, jOffset);
            Path pathWrapperNewPath = GraphicsUtils.newPath();
            // Outline starts at (0.64w, 0.14h), i.e. (64, 14) on a 100 by 100 canvas, and runs
            // through six quadratic segments, the last ending on that same point.
            pathWrapperNewPath.moveTo(SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.64f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.14f);
            pathWrapperNewPath.quadraticTo(SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.28f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.16f, SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.24f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.48f);
            pathWrapperNewPath.quadraticTo(SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.22f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.84f, SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.5f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.88f);
            pathWrapperNewPath.quadraticTo(SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.78f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.86f, SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.76f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.62f);
            pathWrapperNewPath.quadraticTo(SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.75f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.48f, SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.61f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.45f);
            pathWrapperNewPath.quadraticTo(SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.48f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.42f, SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.5f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.3f);
            pathWrapperNewPath.quadraticTo(SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.54f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.18f, SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.64f, 0.14f * SizeUtils.height(AndroidCanvasWrapper.size(canvas)));
            Path pathWrapperNewPath2 = GraphicsUtils.newPath();
            // Open inner stroke from (0.54w, 0.3h) bending down to (0.44w, 0.78h).
            pathWrapperNewPath2.moveTo(SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.54f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.3f);
            pathWrapperNewPath2.quadraticTo(SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.38f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.42f, SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.48f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.64f);
            pathWrapperNewPath2.quadraticTo(SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.53f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.72f, SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.44f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.78f);
            float f3 = 3.2f;
            // Outline at width 3.2 in full colour, inner curve at 2.2 with alpha 0.9.
            AndroidCanvasWrapper.drawPath(canvas, pathWrapperNewPath, this.color, StrokeStyle.of(f3, 1, 0.0f, 0, 26));
            long j2 = this.color;
            AndroidCanvasWrapper.drawPath(canvas, pathWrapperNewPath2, ColorValue.withAlpha(j2, 0.9f), StrokeStyle.of(2.2f, 1, 0.0f, 0, 26));
            // Two arcs at offsets (0.64w, 0.18h) and (0.72w, 0.08h), sizes (0.2w, 0.22h) and
            // (0.16w, 0.18h), alpha 0.58 then 0.34 and thinner strokes 1.8 then 1.4.
            AndroidCanvasWrapper.drawArc(canvas, ColorValue.withAlpha(this.color, 0.58f), -42.0f, 78.0f, ComposeUtils.offset(SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.64f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.18f), CoroutineUtils.size(SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.2f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.22f), StrokeStyle.of(1.8f, 1, 0.0f, 0, 26));
            AndroidCanvasWrapper.drawArc(canvas, ColorValue.withAlpha(this.color, 0.34f), -38.0f, 74.0f, ComposeUtils.offset(SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.72f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.08f), CoroutineUtils.size(SizeUtils.width(AndroidCanvasWrapper.size(canvas)) * 0.16f, SizeUtils.height(AndroidCanvasWrapper.size(canvas)) * 0.18f), StrokeStyle.of(1.4f, 1, 0.0f, 0, 26));
            // Restore and reset run in this order on every exit; skipping them would leave the
            // flip applied to whatever the scope draws next.
            drawContextDrawContext.getCanvas().restore();
            AndroidCanvasWrapper.setContextSize(drawContextDrawContext, jSaveCount);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // Same cleanup before rethrowing, keeping the canvas save stack balanced if a drawing
            // call fails.
            drawContextDrawContext.getCanvas().restore();
            AndroidCanvasWrapper.setContextSize(drawContextDrawContext, jSaveCount);
            throw th;
        }
    }
}

/*
 * Draws two soft radial-gradient circles onto a DrawScope, as a Function1 that takes the scope and
 * returns Unit. Each circle's center and radius are fractions of numbers read from the scope's
 * size, and each radius is multiplied by scale. Each gradient runs from a faded color to the value
 * named transparent. The alpha and scale fields are fixed at construction, so changing them needs
 * a new instance.
 */
package app.test.ui;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.jvm.functions.Function1;

import java.util.List;
import kotlin.Unit;
import androidx.compose.ui.geometry.OffsetKt;
import kotlin.collections.CollectionsKt;

public final class DonutChartDrawer implements Function1 {
    public final float alpha;
    public final float scale;

    public DonutChartDrawer(float alpha, float scale) {
        this.alpha = alpha;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object o) {
        DrawScope drawScope = (DrawScope) o;
        // The two centers use mirrored fractions: 0.82 and 0.18 here, and 0.18 and 0.78 for the
        // second circle.
        long firstCenter = OffsetKt.Offset(a0.f_2.d(drawing.AndroidCanvasWrapper.size(drawScope)) * 0.82F, a0.f_2.b(drawing.AndroidCanvasWrapper.size(drawScope)) * 0.18F);
        long secondCenter = OffsetKt.Offset(a0.f_2.d(drawing.AndroidCanvasWrapper.size(drawScope)) * 0.18F, a0.f_2.b(drawing.AndroidCanvasWrapper.size(drawScope)) * 0.78F);
        Color[] firstColors = new Color[2];
        long blue = HearingReportUi.colorBlue;
        float alpha = this.alpha;
        long fadedBlue = b0.v_2.b(blue, alpha);
        firstColors[0] = b0.v_2.box(fadedBlue);
        long transparent = b0.v_2.g;
        firstColors[1] = b0.v_2.box(transparent);
        List firstList = CollectionsKt.listOf(firstColors);
        // The radius is 0.42 of a size-derived value times scale. For a value of 1000 and scale 1
        // it is 420, and the same number goes to both the gradient and the circle.
        float firstRadius = a0.f_2.c(drawing.AndroidCanvasWrapper.size(drawScope)) * 0.42F;
        float scale = this.scale;
        drawing.AndroidCanvasWrapper.drawCircle(drawScope, graphics.GraphicsUtils.radialGradient(firstList, firstCenter, firstRadius * scale), a0.f_2.c(drawing.AndroidCanvasWrapper.size(drawScope)) * 0.42F * scale,
                firstCenter);
        // The second circle uses alpha scaled by 0.85, so alpha 0.6 gives 0.51. It is drawn after
        // the first, so it paints over any overlap.
        long fadedPink = b0.v_2.b(HearingReportUi.colorLavender, alpha * 0.85F);
        List secondList = CollectionsKt.listOf(new Color[]{b0.v_2.box(fadedPink), b0.v_2.box(transparent)});
        float secondRadius = a0.f_2.c(drawing.AndroidCanvasWrapper.size(drawScope)) * 0.36F * scale;
        drawing.AndroidCanvasWrapper.drawCircle(drawScope, graphics.GraphicsUtils.radialGradient(secondList, secondCenter, secondRadius), a0.f_2.c(drawing.AndroidCanvasWrapper.size(drawScope)) * 0.36F * scale,
                secondCenter);
        return Unit.INSTANCE;
    }
}

/*
 * Renders a line chart on a Compose canvas: a rounded background, a dashed grid with a 0 to 120
 * scale down the left, column labels along the bottom, a title and subtitle, then a smoothed curve
 * through the stored values with a gradient fill, a blurred glow and a marker at each point.
 * Column labels and their colour come from HearingReportUi's static fields, while the curve uses
 * this instance's values and accent colour. Margins and text sizes are converted from dp and sp
 * with the stored Density.
 */
package app.test.ui;

import units.ComposeUtils;
import kotlin.collections.IntIterator;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import geometry.SizeUtils;
import app.graphics.CanvasUtils;
import graphics.ColorValue;
import graphics.GraphicsUtils;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.PathEffect;
import androidx.compose.ui.graphics.Path;
import geometry.PointValue;
import androidx.compose.ui.graphics.AndroidPathEffect_androidKt;
import drawing.AndroidCanvasWrapper;
import androidx.compose.ui.graphics.drawscope.Fill;
import drawing.StrokeStyle;
import kotlin.jvm.functions.Function1;
import display.DisplayUtils;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgressionIterator;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ScoreChartDrawer implements Function1 {
    public final long accentColor;
    /**
     * Used as the colour list of the main line's linear gradient, not as text.
     */
    public final List axisLabels;
    public final String subtitle;
    /**
     * Used only to convert the fixed dp and sp sizes to pixels.
     */
    public final Density textMeasurer;
    public final String title;
    /**
     * Each number is plotted against the 0 to 120 scale; the list must be no longer than the
     * column label list, since a value's x is looked up by its index.
     */
    public final List values;

    public ScoreChartDrawer(Density density, String str, String str2, List list, long j, List list2) {
        this.textMeasurer = density;
        this.title = str;
        this.subtitle = str2;
        this.values = list;
        this.accentColor = j;
        this.axisLabels = list2;
    }

    @Override // functions.IntCallback
    public final Object invoke(Object obj) {
        float fValue;
        DrawScope canvas = (DrawScope) obj;
        List list2 = HearingReportUi.audiogramLabels;
        long j = HearingReportUi.accentColor;
        Intrinsics.checkNotNullParameter(canvas, "$this$Canvas");
        Density density = this.textMeasurer;
        // Margins around the plot area: 48 left, 28 right, 24 top and 42 bottom; labels use 11 sp
        // and the title and subtitle 12 sp.
        float fDpToPx = AndroidCanvasWrapper.toPx(density, 48);
        float fDpToPx2 = AndroidCanvasWrapper.toPx(density, 28);
        float fDpToPx3 = AndroidCanvasWrapper.toPx(density, 24);
        float fDpToPx4 = AndroidCanvasWrapper.toPx(density, 42);
        float fSpToPx = AndroidCanvasWrapper.spToPx(density, DisplayUtils.sp(11));
        float fSpToPx2 = AndroidCanvasWrapper.spToPx(density, DisplayUtils.sp(12));
        // Plot size is the canvas minus margins; e.g. a 400 by 300 px canvas with margins 48, 28,
        // 24 and 42 px leaves 324 by 234.
        float fWidth = (SizeUtils.width(AndroidCanvasWrapper.size(canvas)) - fDpToPx) - fDpToPx2;
        float fHeight = (SizeUtils.height(AndroidCanvasWrapper.size(canvas)) - fDpToPx3) - fDpToPx4;
        long j2 = ColorValue.black;
        long jWithAlpha = ColorValue.withAlpha(j2, 0.26f);
        // f is the y of the plot's bottom edge, reused for the x axis, the label baseline and the
        // fill's floor.
        float f = fDpToPx3 + fHeight;
        long jColorFromArgb = GraphicsUtils.colorFromArgb(167772160);
        long jSize = AndroidCanvasWrapper.size(canvas);
        float f2 = 26;
        long jCornerRadius = ComposeUtils.cornerRadius(AndroidCanvasWrapper.toPx(canvas, f2), AndroidCanvasWrapper.toPx(canvas, f2));
        AndroidCanvasWrapper.drawRoundRect(canvas, jColorFromArgb, 0L, jSize, jCornerRadius, Fill.INSTANCE);
        // Shared dash pattern for grid lines: 14 px drawn, 10 px gap.
        PathEffect pathEffectHolder = AndroidPathEffect_androidKt.toComposePathEffect(new DashPathEffect(new float[]{14.0f, 10.0f}, 0.0f));
        for (int i2 = 0; i2 < 7; i2++) {
            // Seven horizontal lines split the plot height into six bands; i = 0 lies on the top
            // edge and i = 6 on the bottom.
            float f3 = ((fHeight * i2) / 6.0f) + fDpToPx3;
            AndroidCanvasWrapper.drawLine(canvas, ColorValue.withAlpha(j2, 0.1f), ComposeUtils.offset(fDpToPx, f3), ComposeUtils.offset(SizeUtils.width(AndroidCanvasWrapper.size(canvas)) - fDpToPx2, f3), 1.2f, pathEffectHolder, 464);
            // Scale labels count down by 20: i = 0 gives 120 and i = 6 gives 0, matching the value
            // mapping below.
            String strValueOf = String.valueOf((6 - i2) * 20);
            Canvas canvas2 = CanvasUtils.asAndroidCanvas(canvas.getDrawContext().getCanvas());
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(GraphicsUtils.toArgb(j));
            paint.setTextSize(fSpToPx);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 0));
            // Right-aligned 10 px left of the plot; adding a third of the text size drops the
            // baseline so the digits sit roughly centred on their line.
            canvas2.drawText(strValueOf, fDpToPx - 10.0f, (fSpToPx / 3.0f) + f3, paint);
        }
        AndroidCanvasWrapper.drawLine(canvas, jWithAlpha, ComposeUtils.offset(fDpToPx, fDpToPx3), ComposeUtils.offset(fDpToPx, f), 2.2f, null, 496);
        AndroidCanvasWrapper.drawLine(canvas, jWithAlpha, ComposeUtils.offset(fDpToPx, f), ComposeUtils.offset(SizeUtils.width(AndroidCanvasWrapper.size(canvas)) - fDpToPx2, f), 2.2f, null, 496);
        // Spacing divides the width over n - 1 gaps so the first and last columns sit on the plot
        // edges; e.g. width 300 with 7 labels gives 50. A single label falls back to the whole
        // width, and no labels produce no columns.
        float size = list2.size() > 1 ? fWidth / (list2.size() - 1) : fWidth;
        IntProgression intProgression = IntProgression.Companion.fromClosedRange(0, list2.size() - 1, 1);
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(intProgression, 10));
        Iterator it2 = intProgression.iterator();
        while (true) {
            IntProgressionIterator progressionIterator = (IntProgressionIterator) it2;
            if (!progressionIterator.hasNext()) {
                break;
            }
            arrayList2.add(Float.valueOf((((IntIterator) progressionIterator).nextInt() * size) + fDpToPx));
        }
        Iterator it3 = arrayList2.iterator();
        int i3 = 0;
        while (it3.hasNext()) {
            int iNextInt = i3 + 1;
            // Index overflow guard: the count only turns negative after wrapping past
            // Integer.MAX_VALUE.
            if (i3 < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
            float fFloatValue = ((Number) it3.next()).floatValue();
            AndroidCanvasWrapper.drawLine(canvas, ColorValue.withAlpha(ColorValue.black, 0.06f), ComposeUtils.offset(fFloatValue, fDpToPx3), ComposeUtils.offset(fFloatValue, f), 1.0f, pathEffectHolder, 464);
            Canvas canvas3 = CanvasUtils.asAndroidCanvas(canvas.getDrawContext().getCanvas());
            String str2 = (String) list2.get(i3);
            Paint paint2 = new Paint();
            paint2.setAntiAlias(true);
            paint2.setColor(GraphicsUtils.toArgb(j));
            paint2.setTextSize(fSpToPx);
            paint2.setTextAlign(Paint.Align.CENTER);
            paint2.setTypeface(Typeface.create(Typeface.SANS_SERIF, 0));
            // Column labels are centred under their x, one text size plus 8 px below the bottom
            // edge.
            canvas3.drawText(str2, fFloatValue, fSpToPx + f + 8.0f, paint2);
            i3 = iNextInt;
        }
        List list3 = this.values;
        long j3 = this.accentColor;
        Paint paint3 = new Paint();
        paint3.setAntiAlias(true);
        paint3.setColor(GraphicsUtils.toArgb(j3));
        paint3.setTextSize(fSpToPx2);
        paint3.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
        Canvas canvas4 = CanvasUtils.asAndroidCanvas(canvas.getDrawContext().getCanvas());
        Paint.Align align = Paint.Align.RIGHT;
        paint3.setTextAlign(align);
        // Title right-aligned 10 px left of the plot and 8 px above its top; the subtitle, with
        // the same bold paint, sits 2 px from the canvas's right edge on the column-label
        // baseline.
        canvas4.drawText(this.title, fDpToPx - 10.0f, fDpToPx3 - 8.0f, paint3);
        CanvasUtils.asAndroidCanvas(canvas.getDrawContext().getCanvas()).drawText(this.subtitle, SizeUtils.width(AndroidCanvasWrapper.size(canvas)) - 2.0f, fSpToPx + f + 8.0f, paint3);
        Iterable iterable = list3;
        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int i5 = 0;
        for (Object obj2 : iterable) {
            int iNextInt2 = i5 + 1;
            if (i5 < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
            fValue = ((Number) obj2).floatValue();
            // y = top + (1 - v / 120) * height, so 120 maps to the top edge, 0 to the bottom and
            // 60 halfway; values outside 0 to 120 are not clamped.
            long jOffset = ComposeUtils.offset(((Number) arrayList2.get(i5)).floatValue(), ((1.0f - (fValue / 120.0f)) * fHeight) + fDpToPx3);
            arrayList3.add(PointValue.box(jOffset));
            i5 = iNextInt2;
        }
        // With no values, only the background, grid, labels and headings are drawn.
        if (!arrayList3.isEmpty()) {
            Path pathWrapperNewPath = GraphicsUtils.newPath();
            Object objFirst = CollectionsKt.first(arrayList3);
            pathWrapperNewPath.moveTo(PointValue.x(PointValue.packed(objFirst)), PointValue.y(PointValue.packed(CollectionsKt.first(arrayList3))));
            int size2 = arrayList3.size();
            for (int i6 = 1; i6 < size2; i6++) {
                long j4 = PointValue.packed(arrayList3.get(i6 - 1));
                long j5 = PointValue.packed(arrayList3.get(i6));
                float fX = PointValue.x(j4);
                float fX2 = (PointValue.x(j5) + fX) / 2.0f;
                // Both control points sit at the x midpoint, each at its own endpoint's y, giving
                // flat tangents at every point; e.g. from (0, 10) to (100, 50) the controls are
                // (50, 10) and (50, 50).
                pathWrapperNewPath.cubicTo(fX2, PointValue.y(j4), fX2, PointValue.y(j5), PointValue.x(j5), PointValue.y(j5));
            }
            Path pathWrapperNewPath2 = GraphicsUtils.newPath();
            // Fill shape: a copy of the curve, closed down to the bottom edge under the last and
            // first points.
            androidx.compose.ui.graphics.AndroidPath_androidKt.asAndroidPath(pathWrapperNewPath2).addPath(androidx.compose.ui.graphics.AndroidPath_androidKt.asAndroidPath(pathWrapperNewPath), PointValue.x(0L), PointValue.y(0L));
            pathWrapperNewPath2.lineTo(PointValue.x(PointValue.packed(CollectionsKt.last(arrayList3))), f);
            pathWrapperNewPath2.lineTo(PointValue.x(PointValue.packed(CollectionsKt.first(arrayList3))), f);
            pathWrapperNewPath2.close();
            List listAsList = CollectionsKt.listOf(new Color[]{ColorValue.box(ColorValue.withAlpha(j3, 0.45f)), ColorValue.box(ColorValue.withAlpha(j3, 0.3f))});
            Iterator it4 = arrayList3.iterator();
            if (!it4.hasNext()) {
                throw new NoSuchElementException();
            }
            // The highest point (smallest y) starts the fill gradient, which fades from alpha 0.45
            // there to 0.3 at the bottom edge; the list is known non-empty here.
            float fY = PointValue.y(PointValue.packed(it4.next()));
            while (it4.hasNext()) {
                fY = Math.min(fY, PointValue.y(PointValue.packed(it4.next())));
            }
            AndroidCanvasWrapper.drawPathBrush(canvas, pathWrapperNewPath2, GraphicsUtils.verticalGradient(listAsList, fY, f), 0.0f, null, 60);
            Canvas canvas5 = CanvasUtils.asAndroidCanvas(canvas.getDrawContext().getCanvas());
            Paint paint4 = new Paint();
            paint4.setAntiAlias(true);
            paint4.setStyle(Paint.Style.STROKE);
            paint4.setStrokeWidth(14.0f);
            paint4.setColor(GraphicsUtils.toArgb(ColorValue.withAlpha(j3, 0.46f)));
            paint4.setStrokeCap(Paint.Cap.ROUND);
            paint4.setStrokeJoin(Paint.Join.ROUND);
            paint4.setMaskFilter(new BlurMaskFilter(24.0f, BlurMaskFilter.Blur.NORMAL));
            // Wide blurred stroke drawn before the main line so the glow sits beneath it.
            canvas5.drawPath(androidx.compose.ui.graphics.AndroidPath_androidKt.asAndroidPath(pathWrapperNewPath), paint4);
            // Main line, width 5, coloured by the axisLabels gradient.
            AndroidCanvasWrapper.drawPathBrush(canvas, pathWrapperNewPath, GraphicsUtils.linearGradient(this.axisLabels, 0L, 9187343241974906880L), 0.0f, StrokeStyle.of(5.0f, 1, 0.0f, 0, 26), 52);
            Iterator it5 = arrayList3.iterator();
            while (it5.hasNext()) {
                long j6 = PointValue.packed(it5.next());
                // Each marker stacks three layers in order: a faint dot, a white-to-accent radial
                // disc and a solid accent centre, sizes 16, 7 and 4.5.
                AndroidCanvasWrapper.drawDot(canvas, ColorValue.withAlpha(j3, 0.2f), 16.0f, j6, 120);
                AndroidCanvasWrapper.drawCircle(canvas, GraphicsUtils.radialGradient(CollectionsKt.listOf(new Color[]{ColorValue.box(ColorValue.withAlpha(ColorValue.white, 0.95f)), ColorValue.box(ColorValue.withAlpha(j3, 0.1f))}), j6, 12.0f), 7.0f, j6);
                AndroidCanvasWrapper.drawDot(canvas, j3, 4.5f, j6, 120);
            }
        }
        return Unit.INSTANCE;
    }
}

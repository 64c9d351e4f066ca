/*
 * Renders a row of tappable keys for the selected Instrument and reports each new key press to a
 * listener. getActiveCount picks how many keys there are, and getKeyRects lays them out from the
 * current view size. Both onDraw and onTouchEvent recompute that layout, so drawing and hit
 * testing agree. The tapped array records which keys are held during the current gesture and is
 * rebuilt at the instrument's key count whenever the instrument changes or a gesture ends.
 * selectedIndex and glowAlpha drive a highlight that onDraw counts down itself, requesting more
 * animation frames until it finishes.
 */
package com.mivotix.solrorel.ui.entertainment;

import app.entertainment.listeners.Instrument;

import kotlin.NoWhenBranchMatchedException;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

import kotlin.ranges.RangesKt;

import java.util.ArrayList;

public final class InstrumentPlayView extends View {
    public final Paint backgroundPaint;
    public final Paint detailPaint;
    public final Paint glowPaint;
    public final Paint labelPaint;
    /**
     * Receives the current instrument and a note value (getBaseMidi plus key index) the first time
     * a key is pressed within a gesture; while it is null, touches still update the display.
     */
    public Function2 onTap;
    public final Path shapePath;

    /**
     * Declared before tapped so that tapped's initializer, which calls getActiveCount, sees a
     * non-null instrument.
     */
    public Instrument instrument = Instrument.GUZHENG;
    /**
     * One flag per key, in the same order as getKeyRects; its length must equal getActiveCount,
     * which is why every change of instrument replaces it.
     */
    public boolean[] tapped = new boolean[getActiveCount()];
    /**
     * Key index whose glow is being drawn, or -1 when no glow is shown.
     */
    public int selectedIndex = -1;
    /**
     * Sets how long the glow is drawn: onDraw subtracts 0.05 per frame and drops the selection
     * once this reaches 0, so a fresh press lasts about twenty frames.
     */
    public float glowAlpha = 1.0f;

    public InstrumentPlayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Flag 1 is the anti-alias flag; only the label paint gets a fixed color, alignment and
        // typeface here, while the other paints are recolored or given shaders during each draw.
        Paint glow = new Paint(1);
        this.glowPaint = glow;
        Paint background = new Paint(1);
        this.backgroundPaint = background;
        Paint detail = new Paint(1);
        this.detailPaint = detail;
        Paint label = new Paint(1);
        label.setColor(-1);
        label.setTextAlign(Paint.Align.CENTER);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        this.labelPaint = label;
        this.shapePath = new Path();
    }

    /**
     * Scales each channel by (1 - amount) before passing it to RangesKt.coerceIn with bounds 0 and 255; red
     * 200 with amount 0.15 gives 170.
     */
    public static int darken(float amount, int color) {
        return Color.rgb(RangesKt.coerceIn((int) (Color.red(color) * (1.0f - amount)), 0, 255), RangesKt.coerceIn((int) (Color.green(color) * (1.0f - amount)), 0, 255), RangesKt.coerceIn((int) (Color.blue(color) * (1.0f - amount)), 0, 255));
    }

    /**
     * Maps the instrument's ordinal to a key count; any ordinal outside 0 to 3 throws, so a new
     * enum constant needs a branch here, in getBaseMidi, getKeyRects and onDraw.
     */
    public final int getActiveCount() {
        int ordinal = this.instrument.ordinal();
        if (ordinal == 0) {
            return 5;
        }
        if (ordinal == 1) {
            return 21;
        }
        if (ordinal == 2) {
            return 16;
        }
        if (ordinal == 3) {
            return 7;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Note value of key 0, to which onTouchEvent adds the key index; for ordinal 2 the fourth key
     * (index 3) reports 65.
     */
    private final int getBaseMidi() {
        int ordinal = this.instrument.ordinal();
        if (ordinal == 0 || ordinal == 1) {
            return 60;
        }
        if (ordinal == 2) {
            return 62;
        }
        if (ordinal == 3) {
            return 64;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Places the keys left to right inside an 18dp margin, with a per-instrument gap and height
     * fraction; keys share the remaining width equally and are centred vertically. For ordinal 0
     * at density 2 on a 1000 by 500 view: padding 36, inner size 928 by 428, available 928 minus 4
     * gaps of 20 is 848, so each key is 169.6 wide and 321 tall with top 89.5, and key i starts at
     * 36 + 189.6 i. New rects are built on every call.
     */
    public final ArrayList<RectF> getKeyRects() {
        int activeCount = getActiveCount();
        ArrayList<RectF> arrayList = new ArrayList<>(activeCount);
        int ordinal = this.instrument.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Ordinal 3: 6dp gaps, keys 78% of the inner height.
                    float padding = getResources().getDisplayMetrics().density * 18.0f;
                    float width = getWidth() - (padding * 2);
                    float height = getHeight() - (2 * padding);
                    float available = width - (getResources().getDisplayMetrics().density * 6.0f * (activeCount - 1));
                    float count = activeCount;
                    float keyWidth = available / count;
                    float keyHeight = height * 0.78f;
                    float top = ((height - keyHeight) / 2.0f) + padding;
                    for (int index = 0; index < activeCount; index++) {
                        float offset = (keyWidth + (getResources().getDisplayMetrics().density * 6.0f)) * index;
                        arrayList.add(new RectF(padding + offset, top, padding + offset + keyWidth, top + keyHeight));
                    }
                } else {
                    // Ordinal 2: the narrowest gaps at 2dp, keys 85% of the inner height.
                    float padding = getResources().getDisplayMetrics().density * 18.0f;
                    float width = getWidth() - (padding * 2);
                    float height = getHeight() - (2 * padding);
                    float available = width - (getResources().getDisplayMetrics().density * 2.0f * (activeCount - 1));
                    float count = activeCount;
                    float keyWidth = available / count;
                    float keyHeight = height * 0.85f;
                    float top = ((height - keyHeight) / 2.0f) + padding;
                    for (int index = 0; index < activeCount; index++) {
                        float offset = (keyWidth + (getResources().getDisplayMetrics().density * 2.0f)) * index;
                        arrayList.add(new RectF(padding + offset, top, padding + offset + keyWidth, top + keyHeight));
                    }
                }
            } else {
                // Ordinal 1: 3dp gaps and keys only half the inner height, which onDraw places
                // over a separately drawn board.
                float padding = getResources().getDisplayMetrics().density * 18.0f;
                float width = getWidth() - (padding * 2);
                float height = getHeight() - (2 * padding);
                float available = width - (getResources().getDisplayMetrics().density * 3.0f * (activeCount - 1));
                float count = activeCount;
                float keyWidth = available / count;
                float keyHeight = height * 0.5f;
                float top = ((height - keyHeight) / 2.0f) + padding;
                for (int index = 0; index < activeCount; index++) {
                    float offset = (keyWidth + (getResources().getDisplayMetrics().density * 3.0f)) * index;
                    arrayList.add(new RectF(padding + offset, top, padding + offset + keyWidth, top + keyHeight));
                }
            }
        } else {
            // Ordinal 0: the widest gaps at 10dp, keys 75% of the inner height.
            float padding = getResources().getDisplayMetrics().density * 18.0f;
            float width = getWidth() - (padding * 2);
            float height = getHeight() - (2 * padding);
            float available = width - (getResources().getDisplayMetrics().density * 10.0f * (activeCount - 1));
            float count = activeCount;
            float keyWidth = available / count;
            float keyHeight = height * 0.75f;
            float top = ((height - keyHeight) / 2.0f) + padding;
            for (int index = 0; index < activeCount; index++) {
                float offset = (keyWidth + (getResources().getDisplayMetrics().density * 10.0f)) * index;
                arrayList.add(new RectF(padding + offset, top, padding + offset + keyWidth, top + keyHeight));
            }
        }
        return arrayList;
    }

    /**
     * Moves each channel 30% of the way toward 255, then clamps; red 100 becomes 100 + 155 × 0.3 =
     * 146.5, truncated to 146.
     */
    public static int lighten(int color) {
        return Color.rgb(RangesKt.coerceIn((int) ((255 - Color.red(color)) * 0.3f + Color.red(color)), 0, 255), RangesKt.coerceIn((int) ((255 - Color.green(color)) * 0.3f + Color.green(color)), 0, 255), RangesKt.coerceIn((int) ((255 - Color.blue(color)) * 0.3f + Color.blue(color)), 0, 255));
    }

    public final Instrument getInstrument() {
        return this.instrument;
    }

    public final Function2 getOnTap() {
        return this.onTap;
    }

    /**
     * Draws a rounded gradient background, then the instrument-specific keys, then the glow on
     * top; key rects are recomputed here rather than cached, so the drawing follows the view's
     * current size.
     */
    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF bounds = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, getHeight(), new int[]{-3112, -1455980}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
        Paint paint = this.backgroundPaint;
        paint.setShader(linearGradient);
        canvas.drawRoundRect(bounds, getResources().getDisplayMetrics().density * 24.0f, getResources().getDisplayMetrics().density * 24.0f, paint);
        // The background paint is reused for all later fills, so its shader is cleared here and
        // after each shaded shape; otherwise the next solid-color fill would still paint the
        // previous gradient.
        paint.setShader(null);
        int ordinal = this.instrument.ordinal();
        if (ordinal == 0) {
            // Ordinal 0 keys ignore the tapped flags; their only press feedback is the glow drawn
            // after the branches.
            ArrayList<RectF> keyRects = getKeyRects();
            float radius = getResources().getDisplayMetrics().density * 18.0f;
            int size = keyRects.size();
            for (int index = 0; index < size; index++) {
                RectF key = keyRects.get(index);
                paint.setColor(1426063360);
                // Offsetting a copy shifts the shadow by 2 by 5 pixels without moving the key rect
                // that the body and label still use.
                RectF shadow = new RectF(key);
                shadow.offset(2.0f, 5.0f);
                canvas.drawRoundRect(shadow, radius, radius, paint);
                int[] colors = {lighten(-7650029), -7650029, darken(0.15f, -7650029)};
                float left = key.left;
                float top = key.top;
                float bottom = key.bottom;
                paint.setShader(new LinearGradient(left, top, left, bottom, colors, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP));
                // Key body with a domed top edge
                this.shapePath.reset();
                // The dome height is 35% of the key width; the curve's ends sit 0.6 of it below
                // key.top and its control points 0.4 above, so at its midpoint the arch rises 0.15
                // of the dome height above key.top.
                float dome = key.width() * 0.35f;
                this.shapePath.moveTo(key.left, bottom);
                this.shapePath.lineTo(key.left, key.top + (0.6f * dome));
                this.shapePath.cubicTo(key.left, key.top - (0.4f * dome), key.right, key.top - (0.4f * dome), key.right, key.top + (dome * 0.6f));
                this.shapePath.lineTo(key.right, key.bottom);
                this.shapePath.close();
                canvas.drawPath(this.shapePath, paint);
                paint.setShader(null);
                this.detailPaint.setColor(1157622176);
                // A translucent band, inset 6 pixels, covering the upper quarter of the key.
                canvas.drawRoundRect(new RectF(key.left + 6.0f, key.top + 6.0f, key.right - 6.0f, key.top + (key.height() * 0.25f)), radius * 0.6f, radius * 0.6f, this.detailPaint);
                this.labelPaint.setColor(-5728);
                // Text size is 38% of the key width, capped at 28dp so wide keys do not get
                // oversized labels.
                this.labelPaint.setTextSize(Math.min(key.width() * 0.38f, getResources().getDisplayMetrics().density * 28.0f));
                // The first key gets its own label and the rest share another; subtracting the
                // mean of descent and ascent centres the glyphs on centerY instead of placing the
                // baseline there.
                canvas.drawText(index == 0 ? "福" : "咚", key.centerX(), key.centerY() - ((this.labelPaint.descent() + this.labelPaint.ascent()) / 2.0f), this.labelPaint);
            }
        } else if (ordinal == 1) {
            // The board is inset by 18% of the view height at top and bottom, drawn first as a
            // solid frame 10 pixels taller each way and then as a gradient panel 6 pixels narrower
            // on each side.
            float padding = getResources().getDisplayMetrics().density * 18.0f;
            float top = (getHeight() * 0.18f) + padding;
            float bottom = (getHeight() - padding) - (getHeight() * 0.18f);
            paint.setColor(-9747421);
            canvas.drawRoundRect(new RectF(padding, top - 10.0f, getWidth() - padding, bottom + 10.0f), 6.0f, 6.0f, paint);
            int[] boardColors = {1351309867, 277568043};
            paint.setShader(new LinearGradient(0.0f, top, 0.0f, bottom, boardColors, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(padding + 6.0f, top, (getWidth() - padding) - 6.0f, bottom), 4.0f, 4.0f, paint);
            paint.setShader(null);
            ArrayList<RectF> keyRects = getKeyRects();
            int size = keyRects.size();
            for (int index = 0; index < size; index++) {
                RectF key = keyRects.get(index);
                LinearGradient keyGradient;
                // Held keys switch to the pressed gradient shared by ordinals 1 to 3; a corner
                // radius of half the key width makes each key a pill.
                if (this.tapped[index]) {
                    keyGradient = new LinearGradient(0.0f, key.top, 0.0f, key.bottom, new int[]{-8062, -3705088}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
                } else {
                    keyGradient = new LinearGradient(0.0f, key.top, 0.0f, key.bottom, new int[]{-3112, -4614297}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
                }
                paint.setShader(keyGradient);
                canvas.drawRoundRect(key, key.width() / 2.0f, key.width() / 2.0f, paint);
                paint.setShader(null);
            }
        } else if (ordinal == 2) {
            float padding = getResources().getDisplayMetrics().density * 18.0f;
            ArrayList<RectF> keyRects = getKeyRects();
            paint.setColor(-12703965);
            canvas.drawRoundRect(new RectF(padding, padding, getWidth() - padding, getHeight() - padding), 12.0f, 12.0f, paint);
            paint.setColor(-3790808);
            // A 6dp bar placed 8% of the view height below the top margin, above the keys.
            float barTop = (getHeight() * 0.08f) + padding;
            canvas.drawRoundRect(new RectF(padding + 6.0f, barTop, (getWidth() - padding) - 6.0f, (getResources().getDisplayMetrics().density * 6.0f) + barTop), 3.0f, 3.0f, paint);
            int size = keyRects.size();
            for (int index = 0; index < size; index++) {
                RectF key = keyRects.get(index);
                LinearGradient keyGradient;
                if (this.tapped[index]) {
                    keyGradient = new LinearGradient(0.0f, key.top, 0.0f, key.bottom, new int[]{-8062, -3705088}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
                } else {
                    keyGradient = new LinearGradient(0.0f, key.top, 0.0f, key.bottom, new int[]{-1187640, -7640249}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
                }
                paint.setShader(keyGradient);
                canvas.drawRoundRect(key, key.width() / 2.0f, key.width() / 2.0f, paint);
                paint.setShader(null);
            }
        } else if (ordinal == 3) {
            ArrayList<RectF> keyRects = getKeyRects();
            float radius = getResources().getDisplayMetrics().density * 12.0f;
            int size = keyRects.size();
            for (int index = 0; index < size; index++) {
                RectF key = keyRects.get(index);
                // The resting gradient runs from the lightened to the darkened variant of one base
                // color, with the base itself at the midpoint.
                boolean pressed = this.tapped[index];
                int light = lighten(-5212112);
                int dark = darken(0.2f, -5212112);
                LinearGradient keyGradient;
                if (pressed) {
                    keyGradient = new LinearGradient(key.left, key.top, key.left, key.bottom, new int[]{-8062, -3705088}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
                } else {
                    keyGradient = new LinearGradient(key.left, key.top, key.left, key.bottom, new int[]{light, -5212112, dark}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
                }
                paint.setShader(keyGradient);
                canvas.drawRoundRect(key, radius, radius, paint);
                paint.setShader(null);
                // Thin highlight line along the top edge
                this.detailPaint.setColor(1442840575);
                // Inset by the corner radius at both ends so the line stays on the straight part
                // of the top edge.
                canvas.drawRect(key.left + radius, key.top + 2.0f, key.right - radius, key.top + 4.0f, this.detailPaint);
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // The glow is drawn only while a key is selected and alpha is positive; the size check
        // covers a selectedIndex left from an instrument with more keys, since setInstrument does
        // not reset it.
        if (this.selectedIndex >= 0 && this.glowAlpha > 0.0f) {
            ArrayList<RectF> keyRects = getKeyRects();
            if (this.selectedIndex < keyRects.size()) {
                // Centred on the key with a radius equal to its longer side, the gradient fades
                // outward, and the round rect limits it to the key's area.
                RadialGradient glowGradient = new RadialGradient(keyRects.get(this.selectedIndex).centerX(), keyRects.get(this.selectedIndex).centerY(), Math.max(keyRects.get(this.selectedIndex).width(), keyRects.get(this.selectedIndex).height()), new int[]{-855638017, 16777215}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
                this.glowPaint.setShader(glowGradient);
                canvas.drawRoundRect(keyRects.get(this.selectedIndex), 14.0f, 14.0f, this.glowPaint);
                this.glowPaint.setShader(null);
            }
            // The countdown is tied to redraws: each frame with alpha left schedules another, and
            // once it reaches zero the selection is cleared and no further frame is requested from
            // here.
            float alpha = this.glowAlpha - 0.05f;
            this.glowAlpha = alpha;
            if (alpha <= 0.0f) {
                this.glowAlpha = 0.0f;
                this.selectedIndex = -1;
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Down and move touches fall through to hit testing, up and cancel release every key, and any
     * other action goes to the default handler.
     */
    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // The numbers are the MotionEvent action constants: 0 down, 1 up, 2 move, 3 cancel.
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                // A new array clears every held flag at once, so the next gesture can trigger the
                // same keys again.
                this.tapped = new boolean[getActiveCount()];
                invalidate();
                return true;
            }
            if (actionMasked != 2) {
                if (actionMasked != 3) {
                    return super.onTouchEvent(motionEvent);
                }
                this.tapped = new boolean[getActiveCount()];
                invalidate();
                return true;
            }
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        ArrayList<RectF> keyRects = getKeyRects();
        // Linear search that yields the first key whose rect contains the point, or -1 when the
        // touch lands in a gap or margin.
        int index = 0;
        while (true) {
            if (index >= keyRects.size()) {
                index = -1;
                break;
            }
            int next = index + 1;
            if (keyRects.get(index).contains(x, y)) {
                break;
            }
            index = next;
        }
        // A key already held in this gesture is skipped, so moving within one key fires it once,
        // while moving onto a different key fires that key as well.
        if (index >= 0 && !this.tapped[index]) {
            this.tapped[index] = true;
            this.selectedIndex = index;
            this.glowAlpha = 1.0f;
            postInvalidateOnAnimation();
            Function2 listener = this.onTap;
            if (listener != null) {
                // The note is getBaseMidi plus the key index; index 4 on ordinal 1 gives 64.
                listener.invoke(this.instrument, getBaseMidi() + index);
            }
            invalidate();
            return true;
        }
        // Touches outside any key or on held keys are still consumed, so the view keeps receiving
        // the rest of the gesture.
        return true;
    }

    /**
     * Rebuilds tapped so its length matches the new key count before the next draw or touch
     * indexes into it.
     */
    public final void setInstrument(Instrument instrument) {
        this.instrument = instrument;
        this.tapped = new boolean[getActiveCount()];
        invalidate();
    }

    /**
     * Replaces any previous listener; passing null stops callbacks without changing touch handling
     * or drawing.
     */
    public final void setOnTap(Function2 listener) {
        this.onTap = listener;
    }
}

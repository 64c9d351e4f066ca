/*
 * Custom view for a tap-to-hit wooden fish. It draws a bitmap fish, a mallet built from shapes,
 * the wish text, a label, the counter and an optional hint, plus short-lived ripples and floating
 * "+1" texts. A touch down inside the padded fish bounds, or a call to hitCenter, goes to addHit,
 * which stamps the hit time, queues one ripple and one floating text, runs the onHit listener and
 * requests a frame. onDraw derives every animation from the current time against those stamps,
 * drops finished effects and keeps requesting frames until none remain. The counter is only
 * displayed and changes solely through setCounter.
 */
package com.mivotix.solrorel.ui.entertainment;

import app.entertainment.listeners.FloatText;
import app.entertainment.listeners.Ripple;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Random;
import com.mivotix.solrorel.R;

public final class ElectronicMuyuView extends View {
   /**
    * Flag 1 is ANTI_ALIAS_FLAG. Paints are reused across frames, so drawing code that sets a
    * shader, alpha or shadow on one resets it afterwards.
    */
   public final Paint bitmapPaint = new Paint(1);
   public final Paint shadowPaint = new Paint(1);
   public final Paint bodyPaint = new Paint(1);
   public final Paint headPaint = new Paint(1);
   public final Paint strokePaint = new Paint(1);
   public final Paint mouthPaint = new Paint(1);
   public final Paint outlinePaint = new Paint(1);
   public final Paint highlightPaint = new Paint(1);
   public final Paint wishPaint = new Paint(1);
   public final Paint subtitlePaint = new Paint(1);
   public final Paint hintPaint = new Paint(1);
   public final Paint ringPaint = new Paint(1);
   /**
    * The default value also acts as a marker: addHit compares against it to pick the floating
    * label.
    */
   public String wishText = "积攒功德";
   public long counter;
   public boolean immersive;
   public Function0 onHitListener;
   public final float density;
   public final float scaledDensity;
   public final Bitmap woodenFishBitmap;
   public final ArrayList floatingTexts;
   public final ArrayList ripples;
   /**
    * Start time of the current hit animation in epoch milliseconds, or -1 when no hit animation is
    * running.
    */
   public long lastHitTime;
   public final Random random;
   /**
    * Palette for floating texts; addHit picks one entry at random for each hit.
    */
   public final int[] colors;

   public final String getWishText() {
      return this.wishText;
   }

   public final long getCounter() {
      return this.counter;
   }

   public final boolean getImmersive() {
      return this.immersive;
   }

   public final Function0 getOnHit() {
      return this.onHitListener;
   }

   public ElectronicMuyuView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.bitmapPaint.setFilterBitmap(true);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setColor(-10667494);
      this.outlinePaint.setStyle(Paint.Style.STROKE);
      this.outlinePaint.setColor(-13887472);
      this.highlightPaint.setColor(654311423);
      this.density = this.getResources().getDisplayMetrics().density;
      // Unit 2 is COMPLEX_UNIT_SP, so this is pixels per sp and text sizes follow the user's font
      // scale.
      this.scaledDensity = TypedValue.applyDimension(2, 1.0F, this.getResources().getDisplayMetrics());
      // Decoded once here and scaled into the fish rectangle on every frame.
      this.woodenFishBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.muyu_wooden_fish);
      this.floatingTexts = new ArrayList();
      this.ripples = new ArrayList();
      this.lastHitTime = -1L;
      this.random = new Random();
      this.colors = new int[]{-10496, -29696, -38037, -6120450, -16729964, -144530};
      // Type 1 is LAYER_TYPE_SOFTWARE, so this view's drawing is rendered in software.
      this.setLayerType(1, null);
   }

   /**
    * This is the same point onDraw uses as the fish center, so a programmatic hit lands on the
    * fish.
    */
   public final void hitCenter() {
      float x = (float)this.getWidth() / 2.0F;
      float y = (float)this.getHeight() * 0.3F;
      this.addHit(x, y);
   }

   public final void addHit(float x, float y) {
      this.lastHitTime = System.currentTimeMillis();
      this.ripples.add(new Ripple(x, y, this.lastHitTime));
      // With the default wish the label is "功德+1"; any other wish gets "+1" appended, for example
      // "平安" gives "平安+1".
      String text = "积攒功德".equals(this.wishText) ? "功德+1" : this.wishText + "+1";
      int color = this.colors[this.random.nextInt(this.colors.length)];
      // Random jitter of up to ±30 dp horizontally and ±20 dp vertically, then raised by 30 dp.
      // With density 2 and nextFloat 0.75, the x offset is (1.5 − 1) × 30 × 2 = 30 px.
      float offsetX = (this.random.nextFloat() * 2.0F - 1.0F) * 30.0F * this.density;
      float offsetY = (this.random.nextFloat() * 2.0F - 1.0F) * 20.0F * this.density;
      this.floatingTexts.add(new FloatText(text, offsetX + x, offsetY + y - this.density * 30.0F, color, this.lastHitTime));
      Function0 listener = this.onHitListener;
      if (listener != null) {
         // The listener runs synchronously on the calling thread before the redraw is requested,
         // which is where an owner can raise the counter.
         listener.invoke();
      }

      // Starts the frame loop that onDraw keeps alive while effects remain.
      this.postInvalidateOnAnimation();
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      float w = (float)this.getWidth();
      float h = (float)this.getHeight();
      // Nothing is drawn until the view has a size.
      if (!(w <= 0.0F) && !(h <= 0.0F)) {
         canvas.drawColor(-16777216);
         float minSide = Math.min(w, h);
         float cx = w / 2.0F;
         float cy = h * 0.3F;
         float fishW = minSide * 0.62F;
         // The fish is 62% of the shorter side wide and three quarters as tall. A 1080×1920 view
         // gives a 669.6 × 502.2 px fish centered at (540, 576).
         float fishH = 0.75F * fishW;
         long now = System.currentTimeMillis();
         // Progress of the 250 ms hit animation, 0 when idle
         float progress;
         if (this.lastHitTime >= 0L) {
            // Example: 125 ms after a hit, progress is 0.5. Once progress reaches 1 the stamp is
            // cleared, so later frames use 0 and the mallet returns to rest.
            progress = (float)(now - this.lastHitTime) / 250.0F;
            if (progress >= 1.0F) {
               this.lastHitTime = -1L;
            }
         } else {
            progress = 0.0F;
         }

         // The mallet rests at 20° and swings to −15° at mid-hit (20 − sin(π·0.5)·35). The fish
         // wobble peaks at 3.75° when progress is 0.25 ((1 − 0.25)·sin(π/2)·5) and is back to 0 at
         // the midpoint and at the end.
         float stickAngle = 20.0F - (float)Math.sin(3.141592653589793D * (double)progress) * 35.0F;
         float wobble = (1.0F - progress) * ((float)Math.sin((double)progress * 6.283185307179586D) * 5.0F);
         RectF destRect = new RectF(cx - fishW / 2.0F, cy - fishH / 2.0F, cx - fishW / 2.0F + fishW, cy - fishH / 2.0F + fishH);
         float shadowHalfW = 0.55F * fishW;
         float shadowTop = 0.45F * fishH + cy;
         // The shadow oval is 1.1 fish widths wide, starts 0.45 fish heights below the center and
         // is 4% of the shorter side tall.
         RectF shadowRect = new RectF(cx - shadowHalfW, shadowTop, shadowHalfW + cx, 0.04F * minSide + shadowTop);
         LinearGradient shadowGradient = new LinearGradient(shadowRect.left, shadowRect.top, shadowRect.left, shadowRect.bottom, new int[]{-2055874, -6661349}, new float[]{0.0F, 1.0F}, Shader.TileMode.CLAMP);
         this.shadowPaint.setShader(shadowGradient);
         canvas.drawOval(shadowRect, this.shadowPaint);
         this.shadowPaint.setShader(null);
         canvas.save();
         // Rotating about the fish center inside save/restore limits the wobble to the bitmap.
         canvas.rotate(wobble, cx, cy);
         canvas.drawBitmap(this.woodenFishBitmap, null, destRect, this.bitmapPaint);
         canvas.restore();
         // The mallet is drawn in a fixed design space and scaled to the view
         float sc = 0.5F * minSide / 280.0F;
         canvas.save();
         float pivotX = 90.0F * sc;
         float pivotY = 140.0F * sc;
         // Design point (90, 140), on the handle's center line, is moved to (cx + 0.41·fishW, cy +
         // 0.275·fishH). The rotation pivot is that same point in pixels and the scale is applied
         // last, so the mallet turns about it. With a shorter side of 1080, sc is 540/280 ≈ 1.93.
         canvas.translate(fishW * 0.41F + cx - pivotX, fishH * 0.275F + cy - pivotY);
         canvas.rotate(stickAngle, pivotX, pivotY);
         canvas.scale(sc, sc);
         LinearGradient bodyGradient = new LinearGradient(80.0F, 70.0F, 100.0F, 230.0F, new int[]{-7640812, -10140895, -12703965}, new float[]{0.0F, 0.5F, 1.0F}, Shader.TileMode.CLAMP);
         this.bodyPaint.setShader(bodyGradient);
         // In design units the handle spans x 80–100 and y 70–230, and the head oval sits above it
         // at y 12–88.
         canvas.drawRoundRect(80.0F, 70.0F, 100.0F, 230.0F, 5.0F, 5.0F, this.bodyPaint);
         this.bodyPaint.setShader(null);
         this.bodyPaint.setColor(-2138347244);
         canvas.drawRoundRect(83.0F, 75.0F, 97.0F, 225.0F, 4.0F, 4.0F, this.bodyPaint);
         this.bodyPaint.setColor(-16777216);
         this.strokePaint.setStrokeWidth(1.0F);
         this.strokePaint.setAlpha(102);
         // Grain lines are drawn at reduced alpha, then alpha goes back to 255 for the later
         // strokes that share this paint.
         Path bodyLines = new Path();
         bodyLines.moveTo(84.0F, 80.0F);
         bodyLines.quadTo(90.0F, 90.0F, 84.0F, 100.0F);
         bodyLines.moveTo(84.0F, 110.0F);
         bodyLines.quadTo(90.0F, 120.0F, 84.0F, 130.0F);
         bodyLines.moveTo(84.0F, 140.0F);
         bodyLines.quadTo(90.0F, 150.0F, 84.0F, 160.0F);
         bodyLines.moveTo(84.0F, 170.0F);
         bodyLines.quadTo(90.0F, 180.0F, 84.0F, 190.0F);
         bodyLines.moveTo(84.0F, 200.0F);
         bodyLines.quadTo(90.0F, 210.0F, 84.0F, 220.0F);
         canvas.drawPath(bodyLines, this.strokePaint);
         this.strokePaint.setAlpha(255);
         RadialGradient headGradient = new RadialGradient(90.0F, 50.0F, 38.0F, new int[]{-6270419, -10140895}, new float[]{0.0F, 1.0F}, Shader.TileMode.CLAMP);
         this.headPaint.setShader(headGradient);
         canvas.drawOval(58.0F, 12.0F, 122.0F, 88.0F, this.headPaint);
         this.headPaint.setShader(null);
         this.headPaint.setColor(-1718916844);
         canvas.drawOval(64.0F, 20.0F, 116.0F, 80.0F, this.headPaint);
         this.headPaint.setColor(-16777216);
         this.outlinePaint.setStrokeWidth(2.5F);
         canvas.drawOval(58.0F, 12.0F, 122.0F, 88.0F, this.outlinePaint);
         this.highlightPaint.setColor(654311423);
         canvas.drawOval(70.0F, 27.0F, 94.0F, 57.0F, this.highlightPaint);
         this.mouthPaint.setColor(-11916278);
         canvas.drawOval(66.0F, 68.0F, 114.0F, 88.0F, this.mouthPaint);
         this.mouthPaint.setColor(-12770544);
         canvas.drawOval(72.0F, 72.0F, 108.0F, 84.0F, this.mouthPaint);
         this.strokePaint.setStrokeWidth(1.5F);
         this.strokePaint.setAlpha(128);
         Path teethLines = new Path();
         teethLines.moveTo(68.0F, 35.0F);
         teethLines.quadTo(90.0F, 25.0F, 112.0F, 35.0F);
         teethLines.moveTo(70.0F, 45.0F);
         teethLines.quadTo(90.0F, 38.0F, 110.0F, 45.0F);
         teethLines.moveTo(72.0F, 55.0F);
         teethLines.quadTo(90.0F, 50.0F, 108.0F, 55.0F);
         canvas.drawPath(teethLines, this.strokePaint);
         this.strokePaint.setAlpha(255);
         this.mouthPaint.setColor(-10140895);
         canvas.drawOval(78.0F, 65.0F, 102.0F, 75.0F, this.mouthPaint);
         this.mouthPaint.setColor(0);
         // Undoes the mallet's translate, rotate and scale before the texts, which are drawn in
         // view coordinates.
         canvas.restore();
         this.wishPaint.setShader(null);
         this.wishPaint.setColor(-10496);
         this.wishPaint.setTextSize(20.0F * this.scaledDensity);
         this.wishPaint.setTypeface(Typeface.DEFAULT_BOLD);
         this.wishPaint.setTextAlign(Paint.Align.CENTER);
         // Text rows are placed at fractions of the height: wish at 62%, label at 73%, counter at
         // 89% and hint at 96%.
         canvas.drawText(this.wishText, cx, h * 0.62F, this.wishPaint);
         this.subtitlePaint.setColor(Color.argb(180, 255, 255, 255));
         this.subtitlePaint.setTextSize(18.0F * this.scaledDensity);
         this.subtitlePaint.setTypeface(Typeface.DEFAULT);
         this.subtitlePaint.setTextAlign(Paint.Align.CENTER);
         canvas.drawText("功德", cx, h * 0.73F, this.subtitlePaint);
         this.wishPaint.setTextSize(52.0F * this.scaledDensity);
         this.wishPaint.setTypeface(Typeface.DEFAULT_BOLD);
         this.wishPaint.setTextAlign(Paint.Align.CENTER);
         // The gradient spans 120 dp on either side of the center, so wider counter text keeps the
         // same color range.
         LinearGradient counterGradient = new LinearGradient(cx - 120.0F * this.density, h * 0.76F, cx + 120.0F * this.density, h * 0.9F, new int[]{-10496, -29696}, null, Shader.TileMode.CLAMP);
         this.wishPaint.setShader(counterGradient);
         // "%,d" adds the default locale's grouping separators, for example 1234567 becomes
         // "1,234,567" in English locales.
         String formatted = String.format("%,d", Arrays.copyOf(new Object[]{this.counter}, 1));
         canvas.drawText(formatted, cx, h * 0.89F, this.wishPaint);
         this.wishPaint.setShader(null);
         // Immersive mode hides only the hint line.
         if (!this.immersive) {
            this.hintPaint.setColor(Color.argb(130, 255, 255, 255));
            this.hintPaint.setTextSize(14.0F * this.scaledDensity);
            this.hintPaint.setTypeface(Typeface.DEFAULT);
            this.hintPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("点击木鱼积攒功德", cx, h * 0.96F, this.hintPaint);
         }

         Iterator iterator = this.ripples.iterator();

         while(iterator.hasNext()) {
            Ripple ripple = (Ripple)iterator.next();
            // Ripples live 600 ms. The radius grows from 30 dp to 30 dp plus half the longer side,
            // the stroke thins from 3 dp + 1 to 1 px, and alpha falls to 0. At p = 0.5 on a
            // 1080×1920 view with density 3, the radius is 570 px, the stroke is 5.5 px and alpha
            // is 127.
            float p = (float)(now - ripple.start) / 600.0F;
            if (p >= 1.0F) {
               // Removing through the iterator drops finished effects without a
               // ConcurrentModificationException.
               iterator.remove();
            } else {
               float radius = (float)Math.max(this.getWidth(), this.getHeight()) * 0.5F * p + 30.0F * this.density;
               this.ringPaint.setStyle(Paint.Style.STROKE);
               float fade = 1.0F - p;
               this.ringPaint.setStrokeWidth(3.0F * this.density * fade + 1.0F);
               this.ringPaint.setColor(Color.argb((int)((float)255 * fade), 255, 215, 0));
               canvas.drawCircle(ripple.x, ripple.y, radius, this.ringPaint);
            }
         }

         iterator = this.floatingTexts.iterator();

         while(iterator.hasNext()) {
            FloatText floatText = (FloatText)iterator.next();
            // Floating texts live 1200 ms; they rise 80 dp, fade out and shrink to 60% size. At p
            // = 0.5 a text is 40 dp up, at alpha 127 and at 18 sp × 0.8.
            float p = (float)(now - floatText.start) / 1200.0F;
            if (p >= 1.0F) {
               iterator.remove();
            } else {
               float textY = floatText.y - 80.0F * this.density * p;
               this.wishPaint.setShader(null);
               this.wishPaint.setColor(Color.argb((int)((1.0F - p) * (float)255), Color.red(floatText.color), Color.green(floatText.color), Color.blue(floatText.color)));
               this.wishPaint.setTextSize(18.0F * this.scaledDensity * (1.0F - 0.4F * p));
               this.wishPaint.setTypeface(Typeface.DEFAULT_BOLD);
               this.wishPaint.setTextAlign(Paint.Align.CENTER);
               // The shadow is cleared after each text because wishPaint also draws the wish and
               // the counter on the next frame.
               this.wishPaint.setShadowLayer(6.0F, 0.0F, 2.0F, 1711276032);
               canvas.drawText(floatText.text, floatText.x, textY, this.wishPaint);
               this.wishPaint.clearShadowLayer();
            }
         }

         // Frames are requested only while a hit, ripple or floating text is active, so an idle
         // view stops redrawing.
         if (this.lastHitTime >= 0L || !this.floatingTexts.isEmpty() || !this.ripples.isEmpty()) {
            this.postInvalidateOnAnimation();
         }

      }
   }

   /**
    * Each setter of a drawn value invalidates so the change appears. setOnHit does not, since the
    * listener affects no drawing.
    */
   public void setWishText(String value) {
      this.wishText = value;
      this.invalidate();
   }

   public void setCounter(long value) {
      this.counter = value;
      this.invalidate();
   }

   public void setImmersive(boolean value) {
      this.immersive = value;
      this.invalidate();
   }

   public void setOnHit(Function0 listener) {
      this.onHitListener = listener;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Action 0 is ACTION_DOWN, so a hit registers on touch down rather than on release.
      if (event.getActionMasked() == 0) {
         float w = (float)this.getWidth();
         float h = (float)this.getHeight();
         float cx = w / 2.0F;
         float cy = h * 0.3F;
         float fishW = Math.min(w, h) * 0.62F;
         float fishH = 0.75F * fishW;
         float pad = this.density * 24.0F;
         // Touch area is the fish bounds plus some padding
         RectF fishRect = new RectF(cx - fishW / 2.0F - pad, cy - fishH / 2.0F - pad, cx + fishW / 2.0F + pad, cy + fishH / 2.0F + pad);
         // This rectangle must match the fish geometry in onDraw. With the 24 dp pad on a density
         // 3 screen, the area extends 72 px past each edge of the fish.
         if (fishRect.contains(event.getX(), event.getY())) {
            this.addHit(event.getX(), event.getY());
            // Returning true consumes the down event, so this view receives the rest of the
            // gesture, and performClick is called for accessibility. Touches outside the area go
            // to the default handling.
            super.performClick();
            return true;
         }
      }

      return super.onTouchEvent(event);
   }

   @Override
   public boolean performClick() {
      // Always reports the click as handled.
      super.performClick();
      return true;
   }
}

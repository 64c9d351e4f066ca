/*
 * Runs a touch-driven fruit slicing game on a custom View and paints it. Touch moves build
 * per-pointer trails. Each new trail segment is tested against live fruits, and a hit updates
 * score, lives or time, adds halves, particles and floating labels, and optionally plays a sound.
 * onDraw paints those shared lists back to front, using per-kind colors from fruitColor and
 * fruitShadeColor and the lighten and darken helpers. A Choreographer frame callback is posted
 * only while the game is running and not over, and endGame stops the game and reports the final
 * score to the registered listener.
 */
package com.mivotix.solrorel.ui.entertainment;

import app.entertainment.listeners.FloatingLabel;
import app.entertainment.listeners.FruitKind;
import app.entertainment.listeners.FruitSprite;
import app.entertainment.listeners.FrameTask;
import app.entertainment.listeners.GameMode;
import app.entertainment.listeners.Particle;
import app.entertainment.listeners.SliceSoundBank;
import app.entertainment.listeners.Slice;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function1;

import random.RandomSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import kotlin.ranges.RangesKt;

/**
 * FruitSliceView — the game surface. Custom-rendered fruit-ninja gameplay,
 * driven by a Choreographer frame callback.
 *
 * Rendering highlights:
 *  - Radial gradient fruit bodies keyed per type
 *  - Fruit-specific textures drawn procedurally with a seeded RNG
 *  - Bomb: dark gradient body + highlight spot + fuse spark
 *  - Fading trails per active pointer with glow core
 *  - Floating score labels that fade out
 *  - Slice halves with a cut face per fruit kind
 */
public final class FruitSliceView extends View {

    // ============================================================
    // Callbacks
    // ============================================================

    public final SliceSoundBank soundPlayer = new SliceSoundBank(getContext());
    /**
     * Checked before every playOrQueue call in onTouchEvent; when false, slices and bomb hits
     * still run all game logic, just without sound.
     */
    public boolean soundEnabled = true;

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    public boolean getSoundEnabled() {
        return soundEnabled;
    }

    /**
     * All listeners are optional and each call site null-checks before invoking; the score and
     * lives listeners receive the new int value as their single argument, and the game-over
     * listener receives the final score.
     */
    public Function1 scoreListener;
    public Function1 timeListener;
    public Function1 gameOverListener;
    public Function1 livesListener;

    public void setOnScoreChanged(Function1 l) {
        this.scoreListener = l;
    }

    public void setOnTimeChanged(Function1 l) {
        this.timeListener = l;
    }

    public void setOnGameOver(Function1 l) {
        this.gameOverListener = l;
    }

    public void setOnLivesChanged(Function1 l) {
        this.livesListener = l;
    }

    public Function1 getOnScoreChanged() {
        return scoreListener;
    }

    public Function1 getOnTimeChanged() {
        return timeListener;
    }

    public Function1 getOnGameOver() {
        return gameOverListener;
    }

    public Function1 getOnLivesChanged() {
        return livesListener;
    }

    // ============================================================
    // Frame loop (Choreographer)
    // ============================================================

    public final Choreographer choreographer;
    /**
     * The same object is passed to postFrameCallback and removeFrameCallback, which lets resume
     * remove any pending post before adding one.
     */
    public final FrameTask frameCallback;
    public boolean frameScheduled;
    public boolean attached;
    public long lastFrameTime;


    { choreographer = Choreographer.getInstance(); }

    // ============================================================
    // State
    // ============================================================

    public boolean running;
    /**
     * Set by endGame; while true, resume does nothing and touch moves stop slicing fruits.
     */
    public boolean gameOver;
    public int score;
    public float spawnTimer;
    public float elapsedTime;
    public int displayedSeconds = 60;
    /**
     * Set to 0.7 by a bomb hit; onDraw tints the whole view at this opacity whenever it is above 0
     * (0.7 gives alpha 178).
     */
    public float flashAlpha;
    public GameMode mode = GameMode.SURVIVAL;
    /**
     * Only decremented in SURVIVAL mode, and reaching 0 or less ends the game, so with the default
     * 3 the third bomb hit is fatal.
     */
    public int lives = 3;
    /**
     * In modes other than SURVIVAL a bomb hit takes 5 seconds off this, floored at 0.
     */
    public float timeLeft = 60.0f;
    public int timeLimit = 60;

    /**
     * Fruits stay in this list after being hit; a hit sets both sliced and missed, and both
     * drawing and hit testing skip missed entries.
     */
    public final ArrayList<FruitSprite> fruits = new ArrayList<>();
    public final ArrayList<Slice> halves = new ArrayList<>();
    public final ArrayList<Particle> particles = new ArrayList<>();
    public final ArrayList<FloatingLabel> floatingTexts = new ArrayList<>();
    /**
     * Each list keeps at most maxTrailLength recent points, oldest first; lists are reused for the
     * same pointer id and dropped only on ACTION_CANCEL.
     */
    public final HashMap<Integer, List<PointF>> trails = new HashMap<>(); // pointerId → trail points
    /**
     * A missing entry reads as 0 in onDraw, which hides that pointer's trail.
     */
    public final HashMap<Integer, Float> trailAlphas = new HashMap<>(); // pointerId → trail fade
    public final HashSet<Integer> activePointers = new HashSet<>(); // concurrent finger tracking
    /**
     * Points are only added after more than 4 px of movement, so 10 points span more than 36 px of
     * the latest stroke.
     */
    public final int maxTrailLength = 10;

    // Per-stroke combo tracking: consecutive fruits sliced by same finger (look-up by pointer)
    public final HashMap<Integer, Integer> pointerCombos = new HashMap<>();

    /**
     * Stays 1 until the first onSizeChanged; label text sizes, background circles and the upward
     * launch of halves all scale with it.
     */
    public float unit = 1.0f; // canvas unit (min dimension in px)

    // ============================================================
    // Constructor
    // ============================================================

    { frameCallback = new FrameTask(0, this); }

    public FruitSliceView(Context context, AttributeSet set) throws IOException {
        super(context, set);
    }

    // ============================================================
    // Lifecycle — render loop via Choreographer
    // ============================================================

    @Override public void onAttachedToWindow() {
        // Re-posts the frame callback when the view returns to a window, but only for a game that
        // is running, not over and not already scheduled.
        super.onAttachedToWindow(); attached = true;
        if (running && !frameScheduled && !gameOver) choreographer.postFrameCallback(frameCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        // Removing the callback stops frame work while the view has no window; onAttachedToWindow
        // or resume posts it again.
        super.onDetachedFromWindow(); attached = false;
        choreographer.removeFrameCallback(frameCallback);
    }

    /**
     * Does nothing once the game is over and only posts when attached and running; removing before
     * posting keeps the callback from being queued twice.
     */
    public void resume() {
        if (!gameOver) {
            frameScheduled = false;
            lastFrameTime = 0L;
            if (attached && running) {
                choreographer.removeFrameCallback(frameCallback);
                choreographer.postFrameCallback(frameCallback);
            }
        }
    }

    /**
     * Both flags are set before the listener runs, so the listener already sees a stopped game;
     * the survival bomb path calls this when lives reach 0.
     */
    public void endGame() {
        gameOver = true;
        running = false;
        if (gameOverListener != null) gameOverListener.invoke(score);
    }

    // ============================================================
    // Layout & Drawing
    // ============================================================

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 1080 by 1920 view gives unit 1080.
        unit = (float) Math.min(w, h);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Layers go back to front: background, falling halves, whole fruits and bombs, particles,
        // trails, labels, then the bomb flash, so each later layer covers the earlier ones. Paints
        // and shaders are built anew on every frame.
        super.onDraw(canvas);

        // ---- Background gradient ----
        LinearGradient bgGrad = new LinearGradient(0, 0, 0, getHeight(),
                new int[]{0xFFF0F5EB, 0xFFC7EDCC}, null, Shader.TileMode.CLAMP);
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setShader(bgGrad);
        canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);
        // Clearing the shader lets the same paint draw flat circles, whose low alpha keeps them
        // faint.
        bgPaint.setShader(null);

        // Faint background circles
        bgPaint.setColor(0x125A6E50);
        canvas.drawCircle(getWidth() * 0.15f, getHeight() * 0.85f, unit * 0.9f, bgPaint);
        canvas.drawCircle(getWidth() * 0.88f, getHeight() * 0.12f, unit * 0.6f, bgPaint);

        // ---- Render slice halves ----
        for (Slice s : halves) {
            // Each half gets its own translated and rotated frame, so drawFruitHalf can draw
            // around the origin; restore keeps that transform from reaching the next half.
            canvas.save();
            canvas.translate(s.x, s.y);
            canvas.rotate(s.angle);
            float r = s.radius;
            FruitKind kind = s.kind;

            drawFruitHalf(canvas, r, kind);
            canvas.restore();
        }

        // ---- Render fruits ----
        for (FruitSprite f : fruits) {
            // Sliced fruits also have missed set, so this skips them along with real misses.
            if (f.missed) continue;
            if (f.fruitKind == FruitKind.BOMB) {
                drawBomb(canvas, f);
            } else {
                drawFruit(canvas, f);
            }
        }

        // ---- Render particles ----
        Paint particlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Particle p : particles) {
            // Opacity and radius both shrink with remaining life; for example, life 0.3 of maxLife
            // 0.6 gives alpha 127 and half the size.
            float alpha = RangesKt.coerceIn(p.life / p.maxLife, 0f, 1f);
            particlePaint.setColor(withAlpha(p.color, (int) (alpha * 255)));
            canvas.drawCircle(p.x, p.y, p.size * alpha, particlePaint);
        }

        // ---- Draw trails (per pointer, under floating labels) ----
        if (!trails.isEmpty()) {
            // Stroke widths are scaled by density so trails look alike across screens.
            float d = getResources().getDisplayMetrics().density;
            Paint trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            trailPaint.setStyle(Paint.Style.STROKE);
            trailPaint.setStrokeCap(Paint.Cap.ROUND);
            trailPaint.setStrokeJoin(Paint.Join.ROUND);

            for (Map.Entry<Integer, List<PointF>> entry : trails.entrySet()) {
                List<PointF> pts = entry.getValue();
                // One point cannot form a segment, so a new touch shows no trail until it has
                // moved.
                if (pts.size() < 2) continue;
                float fade = trailAlphas.get(entry.getKey()) != null ? trailAlphas.get(entry.getKey()) : 0f;
                int a = (int) (fade * 255);
                a = RangesKt.coerceIn(a, 0, 255);
                if (a <= 0) continue;

                Path tp = new Path();
                tp.moveTo(pts.get(0).x, pts.get(0).y);
                for (int i = 1, n = pts.size(); i < n; i++) {
                    tp.lineTo(pts.get(i).x, pts.get(i).y);
                }

                // A wide white stroke followed by a thinner warm core at 90% of its alpha gives
                // the glow.
                trailPaint.setColor(Color.argb(a, 0xFF, 0xFF, 0xFF));
                trailPaint.setStrokeWidth(7f * d);
                canvas.drawPath(tp, trailPaint);

                trailPaint.setColor(Color.argb((int) (a * 0.9f), 0xFF, 0xF6, 0xD6));
                trailPaint.setStrokeWidth(3f * d);
                canvas.drawPath(tp, trailPaint);
            }
        }

        // ---- Draw floating labels (above trails) ----
        {
            // Plain labels use this smaller bold paint; combo labels use the larger bold-italic
            // pair below.
            Paint txtFill = new Paint(Paint.ANTI_ALIAS_FLAG); txtFill.setTextSize(this.unit * 0.06f); txtFill.setTypeface(Typeface.DEFAULT_BOLD);
            txtFill.setTextAlign(Paint.Align.CENTER);

            // Pre-configure paints so they exist outside the loop
            Paint baseTp = new Paint(Paint.ANTI_ALIAS_FLAG); baseTp.setTextSize(this.unit * 0.085f); baseTp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)); baseTp.setTextAlign(Paint.Align.CENTER);
            // txtPaint is the same object as baseTp, so setting its color changes baseTp too.
            Paint txtPaint = baseTp;
            Paint strokeTp = new Paint(Paint.ANTI_ALIAS_FLAG); strokeTp.setTextSize(baseTp.getTextSize());
            strokeTp.setTypeface(baseTp.getTypeface());
            strokeTp.setTextAlign(Paint.Align.CENTER); strokeTp.setStyle(Paint.Style.STROKE);
            strokeTp.setStrokeWidth(this.unit * 0.008f);

            for (FloatingLabel ft : floatingTexts) {
                float progress = ft.life;
                // Labels stay fully opaque while life is 0.9 or more and fade linearly below that;
                // life 0.45 gives frac 0.5 and alpha 127.
                float frac = RangesKt.coerceIn(progress / 0.9f, 0f, 1f);
                int a = ft.color;
                float tx = ft.x, ty = ft.y;
                String s = ft.text;

                // The outline is drawn first so the fill lands on top, leaving only the stroke's
                // outer edge visible as a white border.
                if (ft.bold) {
                    // Combo text with white outline
                    int fa = (int) (frac * 255);
                    strokeTp.setColor(withAlpha(0xFFFFFFFF, fa));
                    canvas.drawText(s, tx, ty, strokeTp);
                    txtPaint.setColor(withAlpha(a, fa));
                    canvas.drawText(s, tx, ty, txtPaint);
                } else {
                    txtFill.setColor(withAlpha(a, (int) (frac * 255)));
                    canvas.drawText(s, tx, ty, txtFill);
                }
            }
        }

        // ---- Bomb flash ----
        if (flashAlpha > 0) {
            // Example: 0.7 gives 178; clamping keeps values above 1 inside the 0 to 255 range.
            int fa = (int) (flashAlpha * 255);
            canvas.drawColor(Color.argb(RangesKt.coerceIn(fa, 0, 255), 0xFF, 0x52, 0x3C));
        }
    }

    /**
     * Draws one half in local coordinates centered at the origin, left of the vertical axis. A
     * full-radius peel in the shade color goes down first, then a 0.78r flesh half-disc with a
     * radial gradient lightest toward the upper left, which leaves a 0.22r rind band.
     * Kind-specific cut details follow, chosen by ordinal, and ordinals without a case, such as 6,
     * get none.
     */
    private void drawFruitHalf(Canvas canvas, float r, FruitKind kind) {
        // Peel uses the shade color, the cut face the flesh color
        int faceColor;
        int baseColor = fruitColor(kind);

        Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        faceColor = fruitShadeColor(kind);
        facePaint.setColor(faceColor);

        // Draw peel (outer ring)
        Path peelPath = new Path();
        peelPath.moveTo(0, -r);
        // The arc starts at the top (-90°) and sweeps 180° counterclockwise through 9 o'clock, so
        // the half covers the left side of the local origin.
        peelPath.arcTo(new RectF(-r, -r, r, r), -90, -180, false);
        peelPath.close();
        canvas.drawPath(peelPath, facePaint);

        // Draw the inner colored face using smaller radius
        float inner = r * 0.78f;
        facePaint.setShader(new RadialGradient(-inner * 0.3f, -inner * 0.3f, inner,
                new int[]{
                        lighten(0.35f, baseColor),
                        baseColor,
                        darken(0.18f, baseColor)
                },
                new float[]{0f, 0.6f, 1f}, Shader.TileMode.CLAMP));

        Path innerPath = new Path();
        innerPath.moveTo(0, -inner);
        innerPath.arcTo(new RectF(-inner, -inner, inner, inner), -90, -180, false);
        // Closing through the origin makes the flesh a half-disc whose straight edge is the cut
        // line.
        innerPath.lineTo(0, 0);
        innerPath.close();
        canvas.drawPath(innerPath, facePaint);
        facePaint.setShader(null);

        // Fruit-specific cut details
        switch (kind.ordinal()) {
            case 0:
            case 3:
                // Core with seeds
                facePaint.setColor(darken(0.3f, baseColor));
                // The core oval spans x from -0.1r to 0, so it sits against the cut edge.
                canvas.drawOval(new RectF(-r * 0.1f, -r * 0.45f, 0f, -r * 0.05f), facePaint);
                facePaint.setColor(0xFF6B4A2A);
                canvas.drawOval(new RectF(-r * 0.07f, -r * 0.38f, -r * 0.03f, -r * 0.28f), facePaint);
                canvas.drawOval(new RectF(-r * 0.07f, -r * 0.2f, -r * 0.03f, -r * 0.1f), facePaint);
                break;
            case 1:
            case 4:
                facePaint.setColor(darken(0.25f, baseColor));
                // Segment lines
                facePaint.setStyle(Paint.Style.STROKE);
                facePaint.setStrokeWidth(r * 0.035f);
                // Angles 100, 140, 180, 220 and 260 degrees all have negative cosine, so every
                // line stays on the drawn left half; each line reaches 85% of the flesh radius.
                for (int i = 0; i < 5; i++) {
                    float angle = (float) Math.PI * (100 + i * 40) / 180f;
                    canvas.drawLine(0, 0, (float) Math.cos(angle) * inner * 0.85f,
                            (float) Math.sin(angle) * inner * 0.85f, facePaint);
                }
                facePaint.setStyle(Paint.Style.FILL);
                break;
            case 2: {
                // Dark seeds, each tilted by 30 degrees
                facePaint.setColor(0xFF1A1A1A);
                // Every seed x is negative, so all seeds land on the drawn half; each oval is
                // 0.08r wide and 0.14r tall before rotating about its own center.
                float[][] seeds = {
                        {-r * 0.3f, -r * 0.2f},
                        {-r * 0.5f, r * 0.1f},
                        {-r * 0.3f, r * 0.35f},
                        {-r * 0.15f, -r * 0.45f},
                        {-r * 0.6f, -r * 0.1f}
                };
                for (int i = 0; i < 5; i++) {
                    float[] seed = seeds[i];
                    canvas.save();
                    canvas.rotate(30f, seed[0], seed[1]);
                    canvas.drawOval(new RectF(seed[0] - r * 0.04f, seed[1] - r * 0.07f,
                            seed[0] + r * 0.04f, seed[1] + r * 0.07f), facePaint);
                    canvas.restore();
                }
                break;
            }
            case 5: {
                // The star is centered 0.4r left of the cut, with spokes of length 0.25r at 0, 72,
                // 144, 216 and 288 degrees; the rightmost spoke ends at x = -0.15r, still on the
                // half.
                float cx = -r * 0.4f;
                // Center dot
                facePaint.setColor(0xFF3A2A1A);
                canvas.drawCircle(cx, 0, r * 0.06f, facePaint);
                // Star lines around the dot
                facePaint.setColor(darken(0.15f, baseColor));
                facePaint.setStyle(Paint.Style.STROKE);
                facePaint.setStrokeWidth(r * 0.025f);
                for (int i = 0; i < 5; i++) {
                    float a = (float) Math.PI * (72f * i) / 180f;
                    canvas.drawLine(cx, 0,
                            (float) Math.cos(a) * r * 0.25f + cx,
                            (float) Math.sin(a) * r * 0.25f, facePaint);
                }
                facePaint.setStyle(Paint.Style.FILL);
                break;
            }
        }
    }

    /**
     * Rotates the canvas around the fruit center, then draws in view coordinates at f.x, f.y.
     * Bananas go to drawBanana. Other kinds get a shaded disc, an ordinal-specific texture, a
     * specular highlight, and a stem with a leaf. onDraw sends bombs to drawBomb instead.
     */
    private void drawFruit(Canvas canvas, FruitSprite f) {
        float r = f.radius;
        canvas.save();
        canvas.rotate(f.angle, f.x, f.y);

        // ---- Fruit-specific shapes ----
        FruitKind kind = f.fruitKind;

        if (kind == FruitKind.BANANA) {
            // Crescent banana — dedicated shape
            drawBanana(canvas, f, r);
        } else {
            int shade = fruitShadeColor(kind);

            Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The gradient center sits up and to the left and its radius is 1.15r, so the near
            // edge of the disc stays lighter than the far edge.
            bodyPaint.setShader(new RadialGradient(
                    f.x - r * 0.25f, f.y - r * 0.3f, r * 1.15f,
                    new int[]{lighten(0.50f, shade), shade, darken(0.32f, shade)},
                    new float[]{0f, 0.55f, 1f}, Shader.TileMode.CLAMP));
            canvas.drawCircle(f.x, f.y, r, bodyPaint);
            bodyPaint.setShader(null);

            // Per-kind details from an XorShift RNG seeded by the fruit kind,
            // so the pattern is the same every frame.
            final int seed = kind.ordinal() * 97 + 13;
            kotlin.random.Random rnd = kotlin.random.RandomKt.Random(seed);
            switch (kind.ordinal()) {
                case 0: {
                    bodyPaint.setColor(darken(0.40f, shade)); bodyPaint.setAlpha(130);
                    // A filled half-ellipse, swept from 0 to 180 degrees with its center included,
                    // sits just below the top edge at reduced alpha.
                    RectF eye = new RectF(f.x - r*0.28f, f.y - r*1.08f, f.x + r*0.28f, f.y - r*0.78f);
                    canvas.drawArc(eye, 0, 180, true, bodyPaint); bodyPaint.setAlpha(255);
                    bodyPaint.setColor(darken(0.18f, shade)); canvas.drawCircle(f.x, f.y + r*0.96f, r*0.08f, bodyPaint);
                    bodyPaint.setColor(darken(0.30f, shade)); bodyPaint.setAlpha(90);
                    for (int i = 0; i < 6; i++) {
                        // Speckles take a random angle and a distance up to 0.85r; with their
                        // 0.03r radius they stay inside the disc.
                        float a = rnd.nextFloat() * 2f * (float)Math.PI;
                        float rr = rnd.nextFloat() * r * 0.85f;
                        canvas.drawCircle(f.x + (float)Math.cos(a) * rr, f.y + (float)Math.sin(a) * rr,
                                r * 0.03f, bodyPaint);
                    }
                    bodyPaint.setAlpha(255);
                    break;
                }

                case 1:
                    bodyPaint.setColor(darken(0.28f, shade));
                    bodyPaint.setAlpha(110);
                    for (int i = 0; i < 22; i++) {
                        float a = rnd.nextFloat() * 2f * (float)Math.PI;
                        float rr = rnd.nextFloat() * r * 0.90f;
                        canvas.drawCircle(f.x + (float)Math.cos(a) * rr, f.y + (float)Math.sin(a) * rr,
                                r * 0.04f, bodyPaint);
                    }
                    bodyPaint.setAlpha(255);
                    // Navel dimple at top
                    bodyPaint.setColor(darken(0.30f, shade)); bodyPaint.setAlpha(120);
                    canvas.drawCircle(f.x, f.y - r * 0.94f, r * 0.12f, bodyPaint); bodyPaint.setAlpha(255);
                    break;

                case 2:
                    bodyPaint.setColor(darken(0.32f, shade));
                    bodyPaint.setStyle(Paint.Style.STROKE); bodyPaint.setStrokeWidth(r * 0.1f);
                    bodyPaint.setStrokeCap(Paint.Cap.ROUND);
                    // Draws five stroked curves at x offsets from -0.64r to 0.64r, each bowing
                    // right through a control point 0.12r off its line.
                    for (int i = -2; i <= 2; i++) {
                        float ox = f.x + i * r * 0.32f;
                        Path p = new Path(); p.moveTo(ox, f.y - r * 0.92f);
                        p.quadTo(ox + r * 0.12f, f.y, ox, f.y + r * 0.92f);
                        canvas.drawPath(p, bodyPaint);
                    }
                    // Fill style and butt cap are restored because the same paint draws the
                    // highlight, stem and leaf next.
                    bodyPaint.setStyle(Paint.Style.FILL); bodyPaint.setStrokeCap(Paint.Cap.BUTT);
                    break;

                case 3:
                    bodyPaint.setColor(darken(0.32f, shade));
                    bodyPaint.setAlpha(130);
                    for (int i = 0; i < 16; i++) {
                        float a = rnd.nextFloat() * 2f * (float)Math.PI;
                        float rr = rnd.nextFloat() * r * 0.85f;
                        canvas.drawCircle(f.x + (float)Math.cos(a) * rr, f.y + (float)Math.sin(a) * rr,
                                r * 0.035f, bodyPaint);
                    }
                    bodyPaint.setAlpha(255);
                    break;

                case 4:
                    bodyPaint.setColor(lighten(0.12f, shade)); bodyPaint.setAlpha(160);
                    for (int i = 0; i < 18; i++) {
                        float a = rnd.nextFloat() * 2f * (float)Math.PI;
                        float rr = rnd.nextFloat() * r * 0.88f;
                        canvas.drawCircle(f.x + (float)Math.cos(a) * rr, f.y + (float)Math.sin(a) * rr,
                                r * 0.03f, bodyPaint);
                    }
                    bodyPaint.setAlpha(255);
                    // Stem nubs
                    bodyPaint.setColor(darken(0.12f, shade));
                    canvas.drawCircle(f.x, f.y - r * 0.97f, r * 0.07f, bodyPaint);
                    canvas.drawCircle(f.x, f.y + r * 0.97f, r * 0.07f, bodyPaint);
                    break;
            }

            // Specular highlight — white circles offset toward upper-left
            bodyPaint.setColor(Color.argb(110, 255, 255, 255));
            canvas.drawCircle(f.x - r * 0.32f, f.y - r * 0.36f, r * 0.24f, bodyPaint);
            bodyPaint.setColor(Color.argb(210, 255, 255, 255));
            canvas.drawCircle(f.x - r * 0.38f, f.y - r * 0.42f, r * 0.08f, bodyPaint);

            // Stem & leaf
            bodyPaint.setColor(0xFF7A5A32);
            // The stem runs from the top of the disc up and slightly to the right.
            bodyPaint.setStrokeWidth(r * 0.1f);
            canvas.drawLine(f.x, f.y - r, f.x + r * 0.12f, f.y - r * 1.28f, bodyPaint);
            bodyPaint.setColor(0xFF6E9452);
            bodyPaint.setStyle(Paint.Style.FILL);
            Path leaf = new Path();
            leaf.moveTo(f.x, f.y - r * 1.05f);
            // Two quadratic curves sharing start and end points form a closed leaf, upper edge
            // first and lower edge second.
            leaf.quadTo(f.x + r * 0.55f, f.y - r * 1.35f, f.x + r * 0.8f, f.y - r * 1.05f);
            leaf.quadTo(f.x + r * 0.4f, f.y - r * 0.9f, f.x, f.y - r * 1.05f);
            canvas.drawPath(leaf, bodyPaint);
            bodyPaint.setColor(darken(0.22f, 0xFF6E9452));
            bodyPaint.setStyle(Paint.Style.STROKE); bodyPaint.setStrokeWidth(r * 0.03f);
            canvas.drawLine(f.x, f.y - r * 1.05f, f.x + r * 0.7f, f.y - r * 1.08f, bodyPaint);
            bodyPaint.setStyle(Paint.Style.FILL);
        }

        canvas.restore();
    }

    /**
     * Draws in the canvas that drawFruit has already rotated and does no save or restore of its
     * own. The outline starts at the left tip, arcs over the top to the right tip, rounds the
     * right end, follows a shallower inner curve back and rounds the left end.
     */
    private void drawBanana(Canvas canvas, FruitSprite f, float r) {
        int shade = fruitShadeColor(FruitKind.BANANA);

        Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Banana crescent shape
        Path bPath = new Path();
        // Outer arc
        bPath.moveTo(f.x - r * 0.85f, f.y + r * 0.25f);
        // The midpoint of this cubic is (0.25 - 3 - 3 + 0.25) / 8 = -0.69, so the top edge peaks
        // about 0.69r above center; the inner curve's midpoint works out near 0, so the body is
        // about 0.69r thick in the middle.
        bPath.cubicTo(f.x - r * 0.5f, f.y - r * 1.0f, f.x + r * 0.5f, f.y - r * 1.0f,
                f.x + r * 0.85f, f.y + r * 0.25f);
        // Back (inner arc)
        bPath.cubicTo(f.x + r * 1.0f, f.y + r * 0.45f, f.x + r * 0.95f, f.y + r * 0.55f,
                f.x + r * 0.72f, f.y + r * 0.52f);
        bPath.cubicTo(f.x + r * 0.4f, f.y - r * 0.18f, f.x - r * 0.4f, f.y - r * 0.18f,
                f.x - r * 0.72f, f.y + r * 0.52f);
        bPath.cubicTo(f.x - r * 0.95f, f.y + r * 0.55f, f.x - r * 1.0f, f.y + r * 0.45f,
                f.x - r * 0.85f, f.y + r * 0.25f);
        bPath.close();

        // Five stops across the width mirror each other around 0.5: light at both tips and darkest
        // in the middle.
        bodyPaint.setShader(new LinearGradient(f.x - r, f.y, f.x + r, f.y,
                new int[]{lighten(0.25f, shade), shade, darken(0.18f, shade), shade, lighten(0.25f, shade)},
                new float[]{0f, 0.3f, 0.5f, 0.7f, 1f}, Shader.TileMode.CLAMP));
        canvas.drawPath(bPath, bodyPaint);
        bodyPaint.setShader(null);

        // Ridge line
        bodyPaint.setColor(darken(0.28f, shade));
        bodyPaint.setAlpha(80);
        bodyPaint.setStyle(Paint.Style.STROKE);
        bodyPaint.setStrokeWidth(r * 0.05f);
        canvas.drawLine(f.x - r * 0.6f, f.y + r * 0.1f, f.x + r * 0.6f, f.y + r * 0.1f, bodyPaint);
        bodyPaint.setStyle(Paint.Style.FILL);
        bodyPaint.setAlpha(255);

        // Highlight
        bodyPaint.setColor(Color.argb(90, 255, 255, 255));
        canvas.drawCircle(f.x, f.y - r * 0.4f, r * 0.16f, bodyPaint);

        // Nub at stem
        bodyPaint.setColor(0xFF3A2A1A);
        // The nub sits on the left tip, the point where the outline starts.
        canvas.drawCircle(f.x - r * 0.85f, f.y + r * 0.25f, r * 0.1f, bodyPaint);
    }

    /**
     * Rotates around the bomb center so the fuse direction follows f.angle. It then draws a
     * grey-to-black radial body, a faint gloss spot, a fuse from the top edge up and to the right,
     * and a yellow spark centered 1.6r above the center, just past the fuse end at 1.5r.
     */
    private void drawBomb(Canvas canvas, FruitSprite f) {
        float r = f.radius;
        canvas.save();
        canvas.rotate(f.angle, f.x, f.y);

        Paint gpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Dark body with subtle gradient
        gpPaint.setShader(new RadialGradient(f.x, f.y, r,
                new int[]{0xFF6B6B6B, 0xFF1F1F1F},
                new float[]{0f, 1f}, Shader.TileMode.CLAMP));
        canvas.drawCircle(f.x, f.y, r, gpPaint);
        gpPaint.setShader(null);

        // Glossy spot
        gpPaint.setColor(Color.argb(70, 255, 255, 255));
        canvas.drawCircle(f.x - r * 0.3f, f.y - r * 0.35f, r * 0.2f, gpPaint);

        // Fuse
        gpPaint.setColor(0xFF8B6B4A);
        gpPaint.setStrokeWidth(r * 0.14f);
        canvas.drawLine(f.x, f.y - r, f.x + r * 0.3f, f.y - r * 1.5f, gpPaint);

        // Fuse spark
        gpPaint.setColor(0xFFFFCC33);
        canvas.drawCircle(f.x + r * 0.3f, f.y - r * 1.6f, r * 0.18f, gpPaint);

        canvas.restore();
    }

    // ============================================================
    // Touch handling
    // ============================================================

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the view keeps receiving the rest of each gesture. Slicing
        // happens only on ACTION_MOVE, once a pointer has moved more than 4 px from its last
        // stored point, so a tap alone never slices.
        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN: {
                // The pointer id rather than the index is the map key, because indices shift as
                // other fingers lift.
                int idx = event.getActionIndex();
                int pid = event.getPointerId(idx);
                activePointers.add(pid);
                pointerCombos.put(pid, 0);
                List<PointF> tp = trails.get(pid);
                // The list for an id is reused, and clearing it drops points left from an earlier
                // stroke with that id.
                if (tp == null) { tp = new ArrayList<>(); trails.put(pid, tp); }
                tp.clear();
                tp.add(new PointF(event.getX(idx), event.getY(idx)));
                trailAlphas.put(pid, 1.0f);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                for (int i = 0, n = event.getPointerCount(); i < n; i++) {
                    int pid = event.getPointerId(i);
                    float x = event.getX(i), y = event.getY(i);
                    List<PointF> tp = trails.get(pid);
                    // Pointers without a trail are ignored, for example after ACTION_CANCEL has
                    // cleared the maps partway through a gesture.
                    if (tp == null) continue;

                    PointF last = CollectionsKt.lastOrNull(tp);
                    if (last == null) {
                        tp.add(new PointF(x, y));
                    } else {
                        float dx = x - last.x, dy = y - last.y;
                        // Moves of 4 px or less neither test hits nor add points, so slow drags
                        // keep measuring from the older point until the gap exceeds 4 px.
                        if ((float) Math.hypot(dx, dy) > 4f) {
                            // The tested segment runs from the last stored point to the current
                            // position.
                            float x0 = last.x, y0 = last.y, x1 = x, y1 = y;
                            for (FruitSprite f : fruits) {
                                // Once endGame has run during this loop, gameOver skips the
                                // remaining fruits.
                                if (gameOver || f.sliced || f.missed) continue;
                                float cx = f.x, cy = f.y;

                                // Closest point on line segment
                                float lenSq = (x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0);
                                float d;
                                if (lenSq == 0) {
                                    d = (float) Math.hypot(cx - x0, cy - y0);
                                } else {
                                    // t projects the fruit center onto the segment and is clamped
                                    // to its ends. Example: segment (0,0) to (10,0) with center
                                    // (5,3) gives t = 0.5, closest point (5,0) and d = 3.
                                    float t = RangesKt.coerceIn(
                                            ((cx - x0) * (x1 - x0) + (cy - y0) * (y1 - y0)) / lenSq,
                                            0f, 1f);
                                    d = (float) Math.hypot(cx - (x0 + t * (x1 - x0)),
                                            cy - (y0 + t * (y1 - y0)));
                                }

                                // The hit radius is 10% larger than the drawn radius, so with
                                // radius 40 any segment passing within 44 px slices.
                                if (d <= f.radius * 1.1f) {
                                    // Setting both flags hides the fruit from onDraw and from
                                    // later hit tests immediately.
                                    f.sliced = true;
                                    f.missed = true;

                                    // Bomb hit → flash + penalty
                                    if (f.fruitKind == FruitKind.BOMB) {
                                        int bombColors[] = {0xFFFFB03A, 0xFFFF6A3A, 0xFF5A5A5A, 0xFFE8E8E8};
                                        // The bomb burst uses 26 particles moving in random
                                        // directions at 3 to 7 radii of speed.
                                        for (int i2 = 0; i2 < 26; i2++) {
                                            float a2 = RandomSource.floatSource.nextFloat() * 2f * (float) Math.PI;
                                            float s2 = (3f + RandomSource.floatSource.nextFloat() * 4f) * f.radius;
                                            int color = bombColors[RandomSource.intSource.nextInt(4)];
                                            particles.add(new Particle(f.x, f.y,
                                                    (float) Math.cos(a2) * s2, (float) Math.sin(a2) * s2,
                                                    0.5f + RandomSource.floatSource.nextFloat() * 0.3f, 0.8f,
                                                    f.radius * 0.12f, color));
                                        }
                                        if (soundEnabled) soundPlayer.playOrQueue(soundPlayer.bombSoundId);
                                        flashAlpha = 0.7f;
                                        // -5 score penalty
                                        if (score > 0) {
                                            score = Math.max(0, score - 5);
                                            if (scoreListener != null) scoreListener.invoke(score);
                                            addFloatingText(f.x, f.y - f.radius, 0xFFFF5234, "-5", false);
                                        }
                                        // survival: lose 1 life
                                        if (mode == GameMode.SURVIVAL) {
                                            lives--;
                                            if (livesListener != null) livesListener.invoke(lives);
                                            if (lives <= 0) { endGame(); }
                                        } else {
                                            // otherwise: subtract 5 seconds
                                            timeLeft = Math.max(0, timeLeft - 5);
                                        }
                                        // Skips scoring, halves and fruit sound for the bomb, but
                                        // the loop goes on testing other fruits against this
                                        // segment.
                                        continue;
                                    }

                                    // Normal fruit → per-stroke combo scoring
                                    int combo = pointerCombos.containsKey(pid) ? pointerCombos.get(pid) : 0;
                                    pointerCombos.put(pid, combo + 1);
                                    score += 1;
                                    if (combo >= 1) score += combo;
                                    if (scoreListener != null) scoreListener.invoke(score);

                                    // Spawn 2 halves
                                    float dir = RandomSource.floatSource.nextFloat() < 0.5f ? 1 : -1;
                                    float hg = f.radius * 0.2f;
                                    halves.add(new Slice(f.x - hg, f.y,
                                            -f.radius * 3.2f * dir, -unit * 1.2f, f.angle, dir * 5,
                                            f.fruitKind, f.radius));
                                    halves.add(new Slice(f.x + hg, f.y,
                                            f.radius * 3.2f * dir, -unit * 1.2f, f.angle, -dir * 5,
                                            f.fruitKind, f.radius));

                                    // Debris
                                    int fc = fruitColor(f.fruitKind);
                                    for (int i2 = 0; i2 < 12; i2++) {
                                        float a2 = RandomSource.floatSource.nextFloat() * 2f * (float) Math.PI;
                                        float s2 = (2f + RandomSource.floatSource.nextFloat() * 3.5f) * f.radius;
                                        particles.add(new Particle(f.x, f.y,
                                                (float) Math.cos(a2) * s2, (float) Math.sin(a2) * s2,
                                                0.4f + RandomSource.floatSource.nextFloat() * 0.2f, 0.6f,
                                                f.radius * (0.06f + RandomSource.floatSource.nextFloat() * 0.06f), fc));
                                    }

                                    // Combo feedback
                                    if (combo >= 1) {
                                        // Example: combo 1, the second fruit, shows COMBO x2 +2,
                                        // which matches the points added above.
                                        String ct = "COMBO x" + (combo + 1) + "  +" + (combo + 1);
                                        float boostH = f.radius * 1.4f;
                                        addFloatingText(f.x, f.y - boostH, 0xFFFF4500, ct, true);
                                        int gold = 0xFFFFD700;
                                        for (int i2 = 0; i2 < 16; i2++) {
                                            float speed = (3f + RandomSource.floatSource.nextFloat() * 2f) * f.radius;
                                            // Angles step by 1/16 of a turn, so the gold ring is
                                            // evenly spaced rather than random.
                                            float a2 = i2 / 16f * 2f * (float) Math.PI;
                                            particles.add(new Particle(f.x, f.y,
                                                    (float) Math.cos(a2) * speed, (float) Math.sin(a2) * speed,
                                                    0.5f, 0.5f, f.radius * 0.09f, gold));
                                        }
                                    } else {
                                        addFloatingText(f.x, f.y - f.radius, 0xFFFFD700, "+1", false);
                                    }

                                    // Sound — pick sound by fruit kind
                                    if (soundEnabled) switch (f.fruitKind.ordinal()) {
                                        case 0: soundPlayer.playOrQueue(soundPlayer.appleSoundId); break;
                                        case 1: soundPlayer.playOrQueue(soundPlayer.orangeSoundId); break;
                                        case 2: soundPlayer.playOrQueue(soundPlayer.watermelonSoundId); break;
                                        case 3: soundPlayer.playOrQueue(soundPlayer.pearSoundId); break;
                                        case 4: soundPlayer.playOrQueue(soundPlayer.lemonSoundId); break;
                                        case 5: soundPlayer.playOrQueue(soundPlayer.bananaSoundId); break;
                                        case 6: break;
                                        default: throw new NoWhenBranchMatchedException();
                                    }
                                }
                            }

                            // The point is stored after the hit tests, so the next segment starts
                            // where this one ended.
                            tp.add(new PointF(x, y));

                            while (tp.size() > maxTrailLength) tp.remove(0);
                        }
                    }
                    // Each moving pointer's trail returns to full opacity on every move event,
                    // even when no point was stored.
                    trailAlphas.put(pid, 1.0f);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP: {
                int idx = event.getActionIndex();
                int pid = event.getPointerId(idx);
                // Lifting a finger ends its combo but leaves its trail and alpha entries in place;
                // the next down on the same id clears and reuses that list.
                activePointers.remove(pid);
                pointerCombos.remove(pid);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops all per-pointer state at once, so every trail disappears on the
                // next draw.
                activePointers.clear();
                trails.clear();
                trailAlphas.clear();
                pointerCombos.clear();
                break;
        }
        return true;
    }

    // ============================================================
    // Drawing helpers — fruit-specific bodies & textures
    // ============================================================

    public static int fruitColor(FruitKind k) {
        // Flesh color used for cut faces and debris, keyed by ordinal; ordinal 6 gives near-black
        // and any ordinal past 6 throws.
        switch (k.ordinal()) {
            case 0: return 0xFFF2E4C4;
            case 1: return 0xFFF6E2B8;
            case 2: return 0xFFE26B5E;
            case 3: return 0xFFF0EAD0;
            case 4: return 0xFFF3EED4;
            case 5: return 0xFFFFF4B0;
            case 6: return 0xFF222222;
            default: throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Skin color used for whole fruit bodies and the peel ring of halves, with the same ordinal
     * numbering and throwing rule as fruitColor.
     */
    public static int fruitShadeColor(FruitKind k) {
        switch (k.ordinal()) {
            case 0: return 0xFFB74E3C;
            case 1: return 0xFFE08B3A;
            case 2: return 0xFF5E8C4F;
            case 3: return 0xFFC3BE6B;
            case 4: return 0xFFE0CD5C;
            case 5: return 0xFFFFE135;
            case 6: return 0xFF222222;
            default: throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The last argument is stored with the label, and onDraw draws labels whose bold flag is set
     * with a white outline in the larger font.
     */
    public void addFloatingText(float x, float y, int color, String text, boolean isCombo) {
        floatingTexts.add(new FloatingLabel(x, y, color, text, isCombo));
    }

    /**
     * Replaces the color's alpha rather than scaling it, after clamping to 0 to 255;
     * withAlpha(0x80FF0000, 300) yields 0xFFFF0000.
     */
    public static int withAlpha(int color, int alpha) {
        return Color.argb(RangesKt.coerceIn(alpha, 0, 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Moves each channel toward 255 by factor: channel 128 with factor 0.5 gives 128 + 127 * 0.5 =
     * 191 after truncation. The result's alpha is always 255, and out-of-range channels are
     * clamped.
     */
    public static int lighten(float factor, int c) {
        int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
        r = RangesKt.coerceIn((int)((255 - r) * factor + r), 0, 255);
        g = RangesKt.coerceIn((int)((255 - g) * factor + g), 0, 255);
        b = RangesKt.coerceIn((int)((255 - b) * factor + b), 0, 255);
        return Color.rgb(r, g, b);
    }

    /**
     * Scales each channel by 1 - factor: channel 200 with factor 0.25 gives 150. The input alpha
     * is dropped and the result is opaque.
     */
    public static int darken(float factor, int c) {
        int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
        r = RangesKt.coerceIn((int)(r * (1f - factor)), 0, 255);
        g = RangesKt.coerceIn((int)(g * (1f - factor)), 0, 255);
        b = RangesKt.coerceIn((int)(b * (1f - factor)), 0, 255);
        return Color.rgb(r, g, b);
    }
}

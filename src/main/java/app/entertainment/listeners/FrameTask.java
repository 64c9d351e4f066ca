package app.entertainment.listeners;

import android.view.Choreographer;

import com.mivotix.solrorel.ui.entertainment.FruitSliceView;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One frame callback class for two jobs picked by kind: 0 runs the FruitSliceView game loop, any
 * other value steps the animations of the handler reached through a FrameCallbackHolder. target
 * must match kind or the cast fails.
 */
public final class FrameTask implements Choreographer.FrameCallback {
    public final int kind;

    public final Object target;

    public FrameTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (this.kind) {
            case 0:
                FruitSliceView fruitSliceView = (FruitSliceView) this.target;
                // Rescheduling happens only while the view is attached, so detaching ends the loop
                // after this frame.
                if (fruitSliceView.attached) {
                    // While frameScheduled or gameOver is set, updates are skipped but the
                    // callback is still reposted below, so the loop keeps ticking.
                    frame:
                    if (!fruitSliceView.frameScheduled && !fruitSliceView.gameOver) {
                        ArrayList<FruitSprite> fruits = fruitSliceView.fruits;
                        // Frame delta in seconds, capped so a stalled frame does not make objects jump
                        float dt = fruitSliceView.lastFrameTime == 0 ? 0.016f : RangesKt.coerceIn((frameTimeNanos - fruitSliceView.lastFrameTime) / 1.0E9f, 0.0f, 0.05f);
                        // Stored after dt is computed. The first frame uses a fixed 0.016 s, and a
                        // 200 ms stall counts as 0.05 s.
                        fruitSliceView.lastFrameTime = frameTimeNanos;
                        if (fruitSliceView.mode == GameMode.TIMED) {
                            fruitSliceView.timeLeft -= dt;
                            // At zero the listener receives 0 and the game ends. break frame skips
                            // the rest of the update but still reaches postFrameCallback.
                            if (fruitSliceView.timeLeft <= 0.0f) {
                                fruitSliceView.timeLeft = 0.0f;
                                Function1 timeListener = fruitSliceView.timeListener;
                                if (timeListener != null) {
                                    timeListener.invoke(0);
                                }
                                fruitSliceView.endGame();
                                break frame;
                            }
                            // ceil rounds up, so 2.3 s left shows 3. The listener is called only
                            // when the whole-second value changes.
                            int seconds = (int) Math.ceil(fruitSliceView.timeLeft);
                            if (seconds != fruitSliceView.displayedSeconds) {
                                fruitSliceView.displayedSeconds = seconds;
                                Function1 timeListener = fruitSliceView.timeListener;
                                if (timeListener != null) {
                                    timeListener.invoke(seconds);
                                }
                            }
                        }
                        // flashStrength counts down to the next spawn. At zero a batch spawns and
                        // it is reset to the spawn interval.
                        fruitSliceView.spawnTimer -= dt;
                        if (fruitSliceView.spawnTimer <= 0.0f) {
                            int spawnCount = Random.Default.nextBits(1) + 1;
                            for (int n = 0; n < spawnCount; n++) {
                                Random intRandom = Random.Default;
                                Random floatRandom = Random.Default;
                                float roll = floatRandom.nextFloat();
                                float score = fruitSliceView.score;
                                // Bomb chance grows 0.003 per point and is capped at 0.12, reached
                                // at score 30. At score 10 it is 0.06.
                                float bombChance = 0.03f + (0.003f * score);
                                float chance = 0.12f;
                                if (bombChance <= 0.12f) {
                                    chance = bombChance;
                                }
                                boolean isBomb = ((double) roll) < ((double) chance);
                                FruitKind fruitKind;
                                if (isBomb) {
                                    fruitKind = FruitKind.BOMB;
                                } else {
                                    List kinds = CollectionsKt.listOf(new FruitKind[]{FruitKind.APPLE, FruitKind.ORANGE, FruitKind.WATERMELON, FruitKind.PEAR, FruitKind.LEMON, FruitKind.BANANA});
                                    fruitKind = (FruitKind) kinds.get(intRandom.nextInt(kinds.size()));
                                }
                                // Bombs get radius 0.1 unit, fruit 0.08 to 0.11 unit.
                                float radius = fruitSliceView.unit * (isBomb ? 0.1f : (floatRandom.nextFloat() * 0.03f) + 0.08f);
                                float xRoll = floatRandom.nextFloat();
                                float width = fruitSliceView.getWidth() - (radius * 2.0f);
                                // The floor of 1 keeps x inside [radius, radius + width] even when
                                // the view is narrower than the fruit.
                                if (width < 1.0f) {
                                    width = 1.0f;
                                }
                                // Negative velocityY throws the fruit upward at 1.0 to 1.3 units
                                // per second. velocityX stays within ±0.08 unit.
                                float velocityY = fruitSliceView.unit * (-(1.0f + (floatRandom.nextFloat() * 0.3f)));
                                float velocityX = fruitSliceView.unit * (floatRandom.nextFloat() * 0.16f - 0.08f);
                                float angle = (floatRandom.nextFloat() - 0.5f) * 360.0f;
                                // Spawns one radius below the bottom edge, fully hidden.
                                fruits.add(new FruitSprite((xRoll * width) + radius, fruitSliceView.getHeight() + radius, velocityX, velocityY, radius, fruitKind, angle));
                            }
                            // The spawn interval shrinks 0.006 s per point down to 0.5 s, reached
                            // at score 150. At score 50 it is 1.1 s.
                            float interval = 1.4f - (0.006f * fruitSliceView.score);
                            if (interval < 0.5f) {
                                interval = 0.5f;
                            }
                            fruitSliceView.spawnTimer = interval;
                        }
                        // Halves may go 60 px past the bottom and 120 px past either side before
                        // removal.
                        float limitHeight = fruitSliceView.getHeight() + 60.0f;
                        float limitWidth = fruitSliceView.getWidth() + 120.0f;
                        Iterator<FruitSprite> fruitIterator = fruits.iterator();
                        while (fruitIterator.hasNext()) {
                            FruitSprite fruit = fruitIterator.next();
                            if (fruit.missed) {
                                fruitIterator.remove();
                            } else {
                                // Gravity of 0.7 unit/s² is applied to velocity before the
                                // position moves.
                                fruit.vy += 0.7f * fruitSliceView.unit * dt;
                                fruit.x += fruit.vx * dt;
                                fruit.y += fruit.vy * dt;
                                fruit.angle += fruit.spin * dt;
                                float radius = fruit.radius;
                                // Requiring vy > 0 keeps freshly spawned fruit from being dropped
                                // at once, since they start below the edge moving up.
                                if (fruit.vy > 0.0f && fruit.y - radius > fruitSliceView.getHeight()) {
                                    fruitIterator.remove();
                                    // Only uncut fruit in SURVIVAL cost a life; a bomb falling out
                                    // costs nothing. endGame can run mid-loop, and the remaining
                                    // fruit are still updated this frame.
                                    if (fruit.fruitKind != FruitKind.BOMB && fruitSliceView.mode == GameMode.SURVIVAL) {
                                        fruitSliceView.lives--;
                                        Function1 livesListener = fruitSliceView.livesListener;
                                        if (livesListener != null) {
                                            livesListener.invoke(fruitSliceView.lives);
                                        }
                                        if (fruitSliceView.lives <= 0) {
                                            fruitSliceView.endGame();
                                        }
                                    }
                                } else if (fruit.x < (-radius) * 2.0f || fruit.x > (radius * 2.0f) + fruitSliceView.getWidth()) {
                                    // A fruit more than two radii past either side is removed with
                                    // no penalty.
                                    fruitIterator.remove();
                                }
                            }
                        }
                        Iterator<Slice> halfIterator = fruitSliceView.halves.iterator();
                        while (halfIterator.hasNext()) {
                            Slice half = halfIterator.next();
                            // Halves fall faster than whole fruit, at 1.6 unit/s².
                            half.vy += 1.6f * fruitSliceView.unit * dt;
                            half.x += half.vx * dt;
                            half.y += half.vy * dt;
                            half.angle += half.spin * dt;
                            if ((half.y - half.radius > limitHeight || half.x < -120.0f) || half.x > limitWidth) {
                                halfIterator.remove();
                            }
                        }
                        Iterator<Particle> particleIterator = fruitSliceView.particles.iterator();
                        while (particleIterator.hasNext()) {
                            Particle particle = particleIterator.next();
                            // Particles fall at 1.2 unit/s² and are removed once their life
                            // reaches zero.
                            particle.vy += 1.2f * fruitSliceView.unit * dt;
                            particle.x += particle.vx * dt;
                            particle.y += particle.vy * dt;
                            particle.life -= dt;
                            if (particle.life <= 0.0f) {
                                particleIterator.remove();
                            }
                        }
                        Iterator<FloatingLabel> labelIterator = fruitSliceView.floatingTexts.iterator();
                        while (labelIterator.hasNext()) {
                            FloatingLabel label = labelIterator.next();
                            // Labels rise 0.15 unit per second with no gravity.
                            label.y -= (fruitSliceView.unit * 0.15f) * dt;
                            label.life -= dt;
                            if (label.life <= 0.0f) {
                                labelIterator.remove();
                            }
                        }
                        // Fade out trails of pointers that are no longer touching
                        Iterator trailIterator = fruitSliceView.trailAlphas.entrySet().iterator();
                        while (trailIterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) trailIterator.next();
                            // Trails of active pointers keep their alpha. Others lose 6 per
                            // second, so alpha 1.0 fades out in about 0.17 s.
                            if (!fruitSliceView.activePointers.contains(Integer.valueOf(((Number) entry.getKey()).intValue()))) {
                                float alpha = ((Number) entry.getValue()).floatValue() - (6.0f * dt);
                                if (alpha <= 0.0f) {
                                    // Removing from trails and trailAlphas together keeps both
                                    // maps keyed by the same pointers.
                                    fruitSliceView.trails.remove(Integer.valueOf(((Number) entry.getKey()).intValue()));
                                    trailIterator.remove();
                                } else {
                                    entry.setValue(Float.valueOf(alpha));
                                }
                            }
                        }
                        // At 1.6 per second, a flash at alpha 1.0 fades out in 0.625 s.
                        float flashAlpha = fruitSliceView.flashAlpha - (1.6f * dt);
                        if (flashAlpha < 0.0f) {
                            flashAlpha = 0.0f;
                        }
                        fruitSliceView.flashAlpha = flashAlpha;
                        // Requests a redraw with this frame's state.
                        fruitSliceView.invalidate();
                    }
                    fruitSliceView.choreographer.postFrameCallback(this);
                    return;
                }
                return;
            default:
                // Only kind 0 is ever made (FruitSliceView). What follows was the dynamicanimation
                // library's own AnimationHandler frame callback, merged into this class by the
                // minifier; it reads that library's package-private state, which cannot be
                // reached from here, and the library runs it itself. It is kept for reference.
                /*
                // Steps every registered animation once per frame, then reposts itself while any
                // remain.
                androidx.dynamicanimation.animation.a_2 handler = ((WindowInsetsHelper) ((FrameCallbackHolder) this.target).owner).animationHandler;
                long now = SystemClock.uptimeMillis();
                ArrayList callbacks = handler.b;
                // Delayed start times are compared with this second clock read; now is used for
                // stepping.
                long currentTime = SystemClock.uptimeMillis();
                // Size is read on each pass. Finished animations null their slot instead of being
                // removed, so indices stay valid during the loop.
                for (int index = 0; index < callbacks.size(); index++) {
                    androidx.dynamicanimation.animation.g_2 animation = (androidx.dynamicanimation.animation.g_2) callbacks.get(index);
                    if (animation != null) {
                        CompactMap delayedStartTimes = handler.a;
                        Long startTime = (Long) delayedStartTimes.get(animation);
                        // An animation whose start time is still ahead is skipped. Once that time
                        // has passed, the entry is dropped so it is not checked again.
                        if (startTime != null) {
                            if (startTime >= currentTime) {
                                continue;
                            }
                            delayedStartTimes.remove(animation);
                        }
                        long lastFrameTime = animation.g;
                        // A zero last frame time means this animation has not stepped yet. This
                        // frame only records the time and pushes the current value.
                        if (lastFrameTime == 0L) {
                            animation.g = now;
                            animation.a(animation.b);
                        } else {
                            long deltaT = now - lastFrameTime;
                            animation.g = now;
                            boolean finished;
                            // This branch ends the animation at once with zero velocity, applying
                            // a pending position first.
                            if (animation.m) {
                                float pendingPosition = animation.l;
                                if (pendingPosition != Float.MAX_VALUE) {
                                    animation.k.i = pendingPosition;
                                    animation.l = Float.MAX_VALUE;
                                }
                                animation.b = (float) animation.k.i;
                                animation.a = 0.0f;
                                animation.m = false;
                                finished = true;
                            } else {
                                // Float.MAX_VALUE marks no pending position. When one is set,
                                // deltaT is split: the first half is computed against the old
                                // final position, the second after the pending position replaces
                                // it. With deltaT 17 ms both halves are 8 ms, and 1 ms is lost to
                                // integer division.
                                if (animation.l != Float.MAX_VALUE) {
                                    androidx.dynamicanimation.animation.h_2 spring = animation.k;
                                    double finalPosition = spring.i;
                                    double value = animation.b;
                                    float velocity = animation.a;
                                    long halfDelta = deltaT / 2L;
                                    androidx.dynamicanimation.animation.c_2 midState = spring.a(value, velocity, halfDelta);
                                    androidx.dynamicanimation.animation.h_2 pendingSpring = animation.k;
                                    pendingSpring.i = animation.l;
                                    animation.l = Float.MAX_VALUE;
                                    androidx.dynamicanimation.animation.c_2 endState = pendingSpring.a(midState.a, midState.b, halfDelta);
                                    animation.b = endState.a;
                                    animation.a = endState.b;
                                } else {
                                    androidx.dynamicanimation.animation.c_2 state = animation.k.a(animation.b, animation.a, deltaT);
                                    animation.b = state.a;
                                    animation.a = state.b;
                                }
                                // Keeps an infinite result within the float range.
                                animation.b = Math.max(animation.b, -3.4028235E38f);
                                animation.b = Math.min(animation.b, Float.MAX_VALUE);
                                float clampedValue = animation.b;
                                float currentVelocity = animation.a;
                                androidx.dynamicanimation.animation.h_2 force = animation.k;
                                // Finishes only when both speed and distance to the final position
                                // are under their thresholds. It then snaps exactly to the final
                                // position.
                                if (!(Math.abs(currentVelocity) < force.e) || !(Math.abs(clampedValue - (float) force.i) < force.d)) {
                                    finished = false;
                                } else {
                                    animation.b = (float) animation.k.i;
                                    animation.a = 0.0f;
                                    finished = true;
                                }
                            }
                            animation.b = Math.min(animation.b, Float.MAX_VALUE);
                            animation.b = Math.max(animation.b, -3.4028235E38f);
                            animation.a(animation.b);
                            if (finished) {
                                ArrayList endListeners = animation.i;
                                // Unregisters from this thread's handler, which is created on
                                // demand. The slot is nulled and the cleanup flag set so the outer
                                // loop is not disturbed.
                                animation.f = false;
                                ThreadLocal handlerHolder = androidx.dynamicanimation.animation.a_2.f;
                                if (handlerHolder.get() == null) {
                                    handlerHolder.set(new androidx.dynamicanimation.animation.a_2());
                                }
                                androidx.dynamicanimation.animation.a_2 currentHandler = (androidx.dynamicanimation.animation.a_2) handlerHolder.get();
                                currentHandler.a.remove(animation);
                                ArrayList handlerCallbacks = currentHandler.b;
                                int position = handlerCallbacks.indexOf(animation);
                                if (position >= 0) {
                                    handlerCallbacks.set(position, null);
                                    currentHandler.e = true;
                                }
                                // Reset so a later start begins with a fresh first frame.
                                animation.g = 0L;
                                animation.c = false;
                                for (int listenerIndex = 0; listenerIndex < endListeners.size(); listenerIndex++) {
                                    if (endListeners.get(listenerIndex) != null) {
                                        // Any registered end listener fails the listener cast
                                        throw new ClassCastException();
                                    }
                                }
                                // Runs backward so removals do not shift indices not yet visited.
                                for (int listenerIndex = endListeners.size() - 1; listenerIndex >= 0; listenerIndex--) {
                                    if (endListeners.get(listenerIndex) == null) {
                                        endListeners.remove(listenerIndex);
                                    }
                                }
                            }
                        }
                    }
                }
                // Compacts the nulled slots after the loop, backward for the same reason.
                if (handler.e) {
                    for (int callbackIndex = callbacks.size() - 1; callbackIndex >= 0; callbackIndex--) {
                        if (callbacks.get(callbackIndex) == null) {
                            callbacks.remove(callbackIndex);
                        }
                    }
                    handler.e = false;
                }
                if (callbacks.size() > 0) {
                    // The holder is created once and reused.
                    if (handler.d == null) {
                        handler.d = new FrameCallbackHolder(handler.c);
                    }
                    FrameCallbackHolder frameCallbackHolder = handler.d;
                    ((Choreographer) frameCallbackHolder.view).postFrameCallback((FrameTask) frameCallbackHolder.callback);
                }
                */
                return;
        }
    }
}

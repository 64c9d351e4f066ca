/*
 * Runs FruitSliceGameActivity through Robolectric. Each test launches the activity, picks a mode
 * in the start dialog, drives the game view with synthetic touches or with paused vsync frames,
 * and relaunches to read back what the "fruit_slice" preferences kept. launch records every
 * controller in launched, so tearDown can destroy the ones a test left alive. chooseMode pauses
 * the Choreographer before the round starts, so afterwards the frame loop advances only when the
 * test moves the clock with idleFor. findText walks a view tree depth-first and returns the first
 * TextView whose text matches exactly, or null.
 */
package com.mivotix.solrorel.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.entertainment.listeners.FruitKind;
import app.entertainment.listeners.FruitSprite;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.entertainment.FruitSliceGameActivity;
import com.mivotix.solrorel.ui.entertainment.FruitSliceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Fruit slice modes, scoring by a swipe, the kept best score and the mute switches. */
@RunWith(RobolectricTestRunner.class)
public class FruitSliceGameTest {
    private Application app;
    /**
     * Holds every controller built by launch, including ones a test already destroyed; tearDown
     * skips those through isDestroyed.
     */
    private final java.util.List<ActivityController<FruitSliceGameActivity>> launched = new java.util.ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Stops each round's music thread.
        for (ActivityController<FruitSliceGameActivity> c : launched) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    @Test
    public void survivalRoundScoresASwipeAndKeepsTheBestScore() {
        ActivityController<FruitSliceGameActivity> controller = launch();
        FruitSliceGameActivity activity = controller.get();
        chooseMode(R.string.fruit_classic_mode);
        TextView score = activity.findViewById(R.id.tvScore);
        TextView info = activity.findViewById(R.id.tvModeInfo);
        assertEquals(app.getString(R.string.fruit_score, 0), score.getText().toString());
        // A survival round starts with its info text formatted with 3.
        assertEquals(app.getString(R.string.fruit_mode_info_survival, 3), info.getText().toString());

        // A swipe across a fruit slices it and scores one.
        FruitSliceView view = activity.findViewById(R.id.gameView);
        // The fruit sits at the view's centre with radius 40. The swipe runs from x − 120 to x +
        // 120, so it starts and ends outside the fruit and crosses its centre.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f, r = 40f;
        view.fruits.add(new FruitSprite(x, y, 0f, 0f, r, FruitKind.APPLE, 0f));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - 3 * r, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_MOVE, x + 3 * r, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 32, MotionEvent.ACTION_UP, x + 3 * r, y, 0));
        // Lets the score label update that follows the slice run before it is read.
        idle();
        assertEquals(1, view.score);
        assertEquals(app.getString(R.string.fruit_score, 1), score.getText().toString());
        // Slicing replaces the apple with two halves.
        assertEquals(2, view.halves.size());

        // Game over keeps the best score, which the next start reads back.
        view.endGame();
        idle();
        Dialog over = ShadowDialog.getLatestDialog();
        assertNotNull(findText(over.getWindow().getDecorView(), app.getString(R.string.fruit_game_over)));
        assertEquals(1, app.getSharedPreferences("fruit_slice", 0).getInt("best", 0));
        // Destroying this instance makes the next launch a new activity that can only learn the
        // best score from preferences.
        controller.pause().stop().destroy();

        FruitSliceGameActivity again = launch().get();
        assertEquals(1, again.bestScore);
    }

    @Test
    public void timedModeCountsDownAndMuteSwitchesHoldAcrossRestarts() {
        ActivityController<FruitSliceGameActivity> controller = launch();
        FruitSliceGameActivity activity = controller.get();
        chooseMode(R.string.fruit_timed_mode);
        TextView info = activity.findViewById(R.id.tvModeInfo);
        // A timed round starts at 60.
        assertEquals(app.getString(R.string.fruit_mode_info_timed, 60), info.getText().toString());
        // About 1.1 s of frames, one vsync at a time.
        for (int frame = 0; frame < 70; frame++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertEquals(app.getString(R.string.fruit_mode_info_timed, 59), info.getText().toString());

        activity.findViewById(R.id.btnBgm).performClick();
        activity.findViewById(R.id.btnSfx).performClick();
        // After the sound-effects button has been clicked, the game view reports sound off.
        assertFalse(((FruitSliceView) activity.findViewById(R.id.gameView)).getSoundEnabled());
        controller.pause().stop().destroy();

        FruitSliceGameActivity again = launch().get();
        assertTrue(again.bgmMuted);
        assertTrue(again.sfxMuted);
        // A muted music button is drawn at alpha 0.4.
        assertEquals(0.4f, again.findViewById(R.id.btnBgm).getAlpha(), 0.001f);
        assertFalse(((FruitSliceView) again.findViewById(R.id.gameView)).getSoundEnabled());

        // Unmuting is kept too.
        again.findViewById(R.id.btnBgm).performClick();
        // The default is true, so this passes only if false was actually written.
        assertFalse(app.getSharedPreferences("fruit_slice", 0).getBoolean("bgm_muted", true));
    }

    private ActivityController<FruitSliceGameActivity> launch() {
        ActivityController<FruitSliceGameActivity> c =
                Robolectric.buildActivity(FruitSliceGameActivity.class, new Intent(app, FruitSliceGameActivity.class)).setup();
        launched.add(c);
        idle();
        return c;
    }

    private void chooseMode(int titleRes) {
        // The game runs a frame loop: from here on frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View title = findText(dialog.getWindow().getDecorView(), app.getString(titleRes));
        assertNotNull(title);
        ((View) title.getParent()).performClick();
        idle();
        // Picking a mode must dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    private static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

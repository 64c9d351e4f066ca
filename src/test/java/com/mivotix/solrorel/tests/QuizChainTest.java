/*
 * Runs the heart and emotion quizzes, both BaseQuizActivity subclasses, by clicking the same
 * option on every question through answerAll. It then checks the level shown on screen, the saved
 * row's scores and names, and the next-test intent that chains heart to emotion and emotion to
 * sleep. A second test jumps to the last question with the earlier ones unanswered and checks that
 * the quiz does not complete, that next returns to question 0, and that leaving asks first and
 * stores nothing.
 */
package com.mivotix.solrorel.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.test.ui.BaseQuizActivity;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.test.EmotionTestActivity;
import com.mivotix.solrorel.ui.test.HeartTestActivity;
import com.mivotix.solrorel.ui.test.SleepTestActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The heart (stress) and emotion quizzes are answered, graded, saved, and chain heart → emotion → sleep. */
@RunWith(RobolectricTestRunner.class)
public class QuizChainTest {

    @After
    public void tearDown() throws Exception {
        TestsSupport.closeDatabases();
    }

    /** Answers every question with the given option; each pick moves on after its short delay. */
    private static void answerAll(BaseQuizActivity a, int option) {
        // Container child 1 is taken to be the options layout of the current question; after each
        // click, running the delayed UI tasks performs the pending move, so currentIndex equals
        // q+1 at the next check.
        a.findViewById(R.id.btn_next).performClick();   // from the opening page
        int count = a.getQuestionCount();
        for (int q = 0; q < count; q++) {
            assertEquals(q, a.currentIndex);
            LinearLayout options = (LinearLayout) a.container.getChildAt(1);
            options.getChildAt(option).performClick();
            org.robolectric.shadows.ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
    }

    @Test
    public void heartThenEmotionThenSleep() throws Exception {
        TestsSupport.saveProfile("何军", "男", "47");
        HeartTestActivity heart = Robolectric.buildActivity(HeartTestActivity.class).setup().get();
        answerAll(heart, 3);   // "most of the time" on every item: raw 80, standard 100
        assertTrue(heart.completed);
        assertTrue(TestsSupport.allText(heart.container).contains("重度压力"));
        TestsSupport.waitFor("the heart result", () -> TestsSupport.countResults("testType = 'heart'") == 1);
        try (Cursor c = TestsSupport.resultsDb().query("SELECT resultJson, answersJson, profileName, testTypeName FROM test_results")) {
            c.moveToFirst();
            JSONObject result = new JSONObject(c.getString(0));
            // Both quizzes scale the raw score by 1.25: 20 items at 4 points give raw 80 and
            // standard 100, and the emotion raw 50 gives 62.5, which rounds to 63.
            assertEquals(100, result.getInt("standardScore"));
            assertEquals(80, result.getInt("rawScore"));
            assertEquals("重度压力", result.getString("levelText"));
            // The answers are stored as a JSON array with one entry for each of the 20 questions.
            assertEquals(20, new org.json.JSONArray(c.getString(1)).length());
            assertEquals("何军", c.getString(2));
            assertEquals("心理压力自评", c.getString(3));
        }

        TestsSupport.findByText(heart.container, "下一项测试").performClick();
        assertEquals(EmotionTestActivity.class.getName(), shadowOf(heart).getNextStartedActivity().getComponent().getClassName());
        assertTrue(heart.isFinishing());

        // The emotion quiz is built directly rather than from the captured intent; the profile
        // saved at the start still applies, and the emotion row is queried by type because the
        // heart row is also in the table.
        EmotionTestActivity emotion = Robolectric.buildActivity(EmotionTestActivity.class).setup().get();
        answerAll(emotion, 0);   // reverse-scored items count from the other end
        TestsSupport.waitFor("the emotion result", () -> TestsSupport.countResults("testType = 'emotion'") == 1);
        try (Cursor c = TestsSupport.resultsDb().query("SELECT resultJson FROM test_results WHERE testType = 'emotion'")) {
            c.moveToFirst();
            JSONObject result = new JSONObject(c.getString(0));
            // 10 plain items at 1 and 10 reversed items at 4: raw 50, standard 63 (rounded 62.5).
            assertEquals(50, result.getInt("rawScore"));
            assertEquals(63, result.getInt("standardScore"));
            assertEquals("中度抑郁倾向", result.getString("levelText"));
        }
        TestsSupport.findByText(emotion.container, "下一项测试").performClick();
        assertEquals(SleepTestActivity.class.getName(), shadowOf(emotion).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unansweredQuestionsHoldTheResultAndLeavingAsksFirst() {
        HeartTestActivity heart = Robolectric.buildActivity(HeartTestActivity.class).setup().get();
        View next = heart.findViewById(R.id.btn_next);
        next.performClick();
        // Skip ahead to the last question without answering the earlier ones.
        heart.currentIndex = heart.getQuestionCount() - 1;
        heart.renderQuestion();
        ((LinearLayout) heart.container.getChildAt(1)).getChildAt(0).performClick();
        // Advancing the main looper by 600 ms lets the pick's delayed step run before the
        // completed flag is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse("the first unanswered question still waits", heart.completed);
        // Next on the last question sends the quiz back to question 0, the first one still
        // unanswered.
        next.performClick();
        assertEquals(0, heart.currentIndex);

        heart.getOnBackPressedDispatcher().onBackPressed();
        TestsSupport.press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(heart.isFinishing());
        // Leaving before completion writes no row of any type.
        assertEquals(0, TestsSupport.countResults(null));
    }
}

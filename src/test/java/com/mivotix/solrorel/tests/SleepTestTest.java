/*
 * Robolectric tests that drive SleepTestActivity through its questionnaire. The first test answers
 * every question page and checks the result page and the row saved in test_results. The second
 * checks that the header back button asks before leaving and that nothing is saved. Option groups
 * are found by walking the view tree, not by view ids. After each test, tearDown drops the shared
 * database singletons so the next test's fresh application opens its own databases.
 */
package com.mivotix.solrorel.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.test.SleepTestActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 22-question sleep questionnaire is answered through, scored on two dimensions and saved. */
@RunWith(RobolectricTestRunner.class)
public class SleepTestTest {

    @After
    public void tearDown() throws Exception {
        // Closes and clears the process-wide Room instances, because each test runs in a new
        // application.
        TestsSupport.closeDatabases();
    }

    /** The option groups on the page: each is a LinearLayout whose children are clickable rows. */
    private static List<ViewGroup> optionGroups(View v) {
        // Only the outermost matching groups are collected, in depth-first order, so a page with
        // two questions gives two groups.
        List<ViewGroup> groups = new ArrayList<>();
        collect(v, groups);
        return groups;
    }

    /**
     * Views that are not ViewGroups are leaves and are skipped. A group counts as an option group
     * only when its first child is a clickable LinearLayout.
     */
    private static void collect(View v, List<ViewGroup> groups) {
        if (!(v instanceof ViewGroup)) {
            return;
        }
        ViewGroup g = (ViewGroup) v;
        // Once a group matches, the walk stops there, so its own option rows are never collected
        // as groups.
        if (g.getChildCount() > 0 && g.getChildAt(0) instanceof LinearLayout && g.getChildAt(0).isClickable()) {
            groups.add(g);
            return;
        }
        for (int i = 0; i < g.getChildCount(); i++) {
            collect(g.getChildAt(i), groups);
        }
    }

    @Test
    public void everyQuestionIsAnsweredScoredAndSaved() throws Exception {
        TestsSupport.saveProfile("周敏", "女", "33");
        SleepTestActivity a = Robolectric.buildActivity(SleepTestActivity.class).setup().get();
        View next = a.findViewById(R.id.btnNext);
        // The first page is an intro page, which shows that no earlier assessment exists. The
        // first click on next only moves past it, to question page 1.
        assertTrue(TestsSupport.allText(a.container).contains("您还没有完成过本评估"));
        next.performClick();

        // A question left unanswered holds the page.
        next.performClick();
        // Clicking next with nothing chosen leaves the index at 1 and shows a toast instead of
        // advancing.
        assertEquals(1, a.currentIndex);
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());

        // Each pass answers page `page` and clicks next once, so the index runs 1..22 and ends at
        // 23.
        for (int page = 1; page <= 22; page++) {
            assertEquals(page, a.currentIndex);
            for (ViewGroup group : optionGroups(a.container)) {
                // The last option of each group: the higher-scoring answer on most questions.
                group.getChildAt(group.getChildCount() - 1).performClick();
            }
            next.performClick();
        }

        // Index 23 is one past the last question and is the result page.
        assertEquals(23, a.currentIndex);
        String shown = TestsSupport.allText(a.container);
        assertTrue(shown, shown.contains("评估结果") && shown.contains("睡眠") && shown.contains("情绪"));
        // The result is saved off the main thread. waitFor polls up to 300 times, 10 ms apart
        // (about 3 s), idling the main looper between polls.
        TestsSupport.waitFor("the saved result", () -> TestsSupport.countResults("testType = 'sleep'") == 1);
        // The query has no filter and reads the first row, which is the only row, as the count
        // above has just shown. Columns 0, 1 and 2 are resultJson, answersJson and testTypeName.
        try (Cursor c = TestsSupport.resultsDb().query("SELECT resultJson, answersJson, testTypeName FROM test_results")) {
            c.moveToFirst();
            JSONObject result = new JSONObject(c.getString(0));
            assertTrue(result.getString("sleepPercent").endsWith("%"));
            assertTrue(result.getString("emotionLevel").length() > 0);
            JSONObject answers = new JSONObject(c.getString(1));
            // One entry per answered page, so 22 entries.
            assertEquals(22, answers.getJSONObject("answers").length());
            assertEquals("睡眠与情绪评估", c.getString(2));
        }
    }

    @Test
    public void headerBackAsksBeforeLeaving() {
        SleepTestActivity a = Robolectric.buildActivity(SleepTestActivity.class).setup().get();
        // Moves past the intro page, so the back press happens on a question page.
        a.findViewById(R.id.btnNext).performClick();
        a.findViewById(R.id.btnBack).performClick();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The dialog alone does not close the screen; only the positive button does.
        assertTrue(!a.isFinishing());
        TestsSupport.press(ask, android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        // A null filter counts every row, so leaving mid-test has stored no result.
        assertEquals(0, TestsSupport.countResults(null));
        shadowOf(a);
    }
}

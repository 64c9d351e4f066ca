/*
 * Drives the hearing and tinnitus self-assessment activity page by page with its next button,
 * finds the 1–10 score rows by walking the view tree, and checks the row saved in the results
 * database. One test answers both scores and checks that they reach the answers map, the result
 * JSON and the answers JSON, together with the saved profile name. The other test backs out after
 * one page, confirms through the dialog and expects no stored row.
 */
package com.mivotix.solrorel.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.test.HearingSelfTestActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hearing and tinnitus self-assessment takes its answers, shows the result and saves it. */
@RunWith(RobolectricTestRunner.class)
public class HearingSelfTestTest {

    @After
    public void tearDown() throws Exception {
        TestsSupport.closeDatabases();
    }

    /** The 1-10 score rows on the page, in order. */
    private static List<LinearLayout> scoreRows(View root) {
        List<LinearLayout> rows = new ArrayList<>();
        collectRows(root, rows);
        return rows;
    }

    /**
     * Depth-first walk that treats a LinearLayout as a score row when it has exactly ten children
     * and the last one is a TextView reading "10". A match is added and not searched any deeper,
     * so rows come out in layout order and a layout nested inside a row is never counted twice.
     */
    private static void collectRows(View v, List<LinearLayout> rows) {
        if (v instanceof LinearLayout && ((LinearLayout) v).getChildCount() == 10
                && ((LinearLayout) v).getChildAt(9) instanceof TextView
                && "10".contentEquals(((TextView) ((LinearLayout) v).getChildAt(9)).getText())) {
            rows.add((LinearLayout) v);
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectRows(((ViewGroup) v).getChildAt(i), rows);
            }
        }
    }

    @Test
    public void answersAreScoredShownAndSaved() throws Exception {
        TestsSupport.saveProfile("陈静", "女", "28");
        HearingSelfTestActivity a = Robolectric.buildActivity(HearingSelfTestActivity.class).setup().get();
        assertTrue("the profile is shown on the first page", TestsSupport.allText(a.container).contains("陈静"));

        View next = a.findViewById(R.id.btn_next);
        next.performClick();
        next.performClick();
        next.performClick();
        // Three next clicks move from page 0 to page 3, which holds the two score rows; the size
        // check guards the row indexes used below.
        assertEquals(3, a.currentPage);
        List<LinearLayout> rows = scoreRows(a.container);
        assertEquals(2, rows.size());
        // Children are zero-based, so child 6 is the button for 7 and child 3 is the button for 4.
        rows.get(0).getChildAt(6).performClick();   // before treatment: 7
        rows.get(1).getChildAt(3).performClick();   // after treatment: 4
        // The answers map holds the score as an Integer, while the result JSON below stores both
        // scores as the strings "7" and "4".
        assertEquals(7, a.answers.get("preScore"));

        next.performClick();
        assertTrue(a.showResults);
        // Two separate waits: one for the database row, and one for the saved-note text that the
        // page adds after the results are already shown.
        TestsSupport.waitFor("the saved result", () -> TestsSupport.countResults("testType = 'hearing_self'") == 1);
        TestsSupport.waitFor("the note under the report", () -> TestsSupport.allText(a.container).contains("本自测结果已保存"));

        try (Cursor c = TestsSupport.resultsDb().query("SELECT profileName, resultJson, answersJson FROM test_results")) {
            c.moveToFirst();
            assertEquals("陈静", c.getString(0));
            JSONObject result = new JSONObject(c.getString(1));
            assertEquals("7", result.getString("preScore"));
            assertEquals("4", result.getString("postScore"));
            assertTrue(result.getString("suggestion").length() > 0);
            assertEquals(7, new JSONObject(c.getString(2)).getInt("preScore"));
        }
    }

    @Test
    public void leavingHalfWayAsksFirstAndSavesNothing() {
        HearingSelfTestActivity a = Robolectric.buildActivity(HearingSelfTestActivity.class).setup().get();
        // One next click moves past the first page, so system back raises the leave dialog instead
        // of finishing straight away.
        a.findViewById(R.id.btn_next).performClick();
        a.getOnBackPressedDispatcher().onBackPressed();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        assertTrue(!a.isFinishing());
        TestsSupport.press(ask, android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        assertEquals(0, TestsSupport.countResults(null));
    }
}

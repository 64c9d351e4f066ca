/*
 * Robolectric tests for the feedback screen. A rating and text are submitted, stored as a JSON
 * array under feedback_history in solrorel_prefs, and shown as cards in llHistory, which a
 * reopened screen rebuilds from the same key. Submitting shows a waiting dialog that gives way to
 * a thank-you dialog after a delay, so the test advances the main looper 1200 ms before looking
 * for it. Blank text is refused with a toast before anything is written.
 */
package com.mivotix.solrorel.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.profile.FeedbackActivity;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback with a star rating and text is kept locally and listed; empty feedback is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("solrorel_prefs", 0);
    }

    @Test
    public void ratedFeedbackIsKeptAndListedAfterReopening() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((RatingBar) activity.findViewById(R.id.ratingBar)).setRating(4f);
        ((EditText) activity.findViewById(R.id.etFeedbackContent)).setText("  声音很舒服  ");
        activity.findViewById(R.id.btnSubmitFeedback).performClick();

        // Defaults to an empty array, so a missing key gives length 0 rather than a parse error.
        JSONArray history = new JSONArray(prefs().getString("feedback_history", "[]"));
        assertEquals(1, history.length());
        JSONObject entry = history.getJSONObject(0);
        // The float rating 4f is kept as the integer 4.
        assertEquals(4, entry.getInt("rating"));
        // The spaces around the text are trimmed before it is stored.
        assertEquals("声音很舒服", entry.getString("content"));
        // The input is emptied after a successful submit.
        assertEquals("", ((EditText) activity.findViewById(R.id.etFeedbackContent)).getText().toString());

        // the waiting dialog gives way to the thank-you dialog, whose button closes it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        thanks.findViewById(R.id.btn_dialog_ok).performClick();
        assertFalse(thanks.isShowing());

        LinearLayout list = activity.findViewById(R.id.llHistory);
        assertEquals(1, list.getChildCount());
        LinearLayout card = (LinearLayout) list.getChildAt(0);
        // The card's first line starts with one star per rating point, four here, followed by two
        // spaces.
        assertTrue(((TextView) card.getChildAt(0)).getText().toString().startsWith("★★★★  "));
        assertEquals("声音很舒服", ((TextView) card.getChildAt(1)).getText().toString());

        FeedbackActivity reopened = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals(1, ((LinearLayout) reopened.findViewById(R.id.llHistory)).getChildCount());
    }

    @Test
    public void emptyFeedbackIsRefusedAndNothingIsKept() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etFeedbackContent)).setText("   ");
        activity.findViewById(R.id.btnSubmitFeedback).performClick();

        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // contains returning false means the key was never written at all, not written empty.
        assertFalse(prefs().contains("feedback_history"));
        LinearLayout list = activity.findViewById(R.id.llHistory);
        // The empty list still has one child, the placeholder text.
        assertEquals(1, list.getChildCount());
        assertEquals("暂无反馈记录", ((TextView) list.getChildAt(0)).getText().toString());
    }
}

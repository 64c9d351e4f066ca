/*
 * Robolectric tests for the help center FAQ. Clicking a category header toggles its content row
 * and hides the others, and each change to the text in etSearch swaps the category grid for a
 * rebuilt result list. The list holds each category header as a TextView and each matching
 * question as a LinearLayout whose first child is its title, and the loop joins these into one
 * string for checking. Clearing the search restores the grid, and clicking a result clears the
 * search and opens its category.
 */
package com.mivotix.solrorel.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.info.HelpCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The FAQ opens a category under its header and the search box narrows the questions. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {

    @Test
    public void categoryOpensAndSearchNarrowsTheQuestions() {
        HelpCenterActivity a = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        LinearLayout row1 = a.findViewById(R.id.content_row1);
        LinearLayout row3 = a.findViewById(R.id.content_row3);

        a.findViewById(R.id.header_cat5).performClick();
        // header_cat5 opens content_row3, and content_row1 stays hidden.
        assertEquals(View.VISIBLE, row3.getVisibility());
        assertEquals(View.GONE, row1.getVisibility());
        // three questions, each a title and a body, with a divider between them
        assertEquals(8, row3.getChildCount());
        // Index 0 is the first question's title.
        assertEquals(a.getString(R.string.help_brain_health_title), ((TextView) row3.getChildAt(0)).getText().toString());
        // A second click on the same header collapses it again.
        a.findViewById(R.id.header_cat5).performClick();
        assertEquals(View.GONE, row3.getVisibility());

        ((EditText) a.findViewById(R.id.etSearch)).setText("定时");
        LinearLayout results = a.findViewById(R.id.llSearchResults);
        // The search reacts to setText at once, so the grid is already hidden with no looper
        // idling.
        assertEquals(View.GONE, a.findViewById(R.id.llGrid).getVisibility());
        assertEquals(View.VISIBLE, results.getVisibility());
        // "定时" is in two categories: a header and the matching questions under each
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < results.getChildCount(); i++) {
            View child = results.getChildAt(i);
            // Headers are plain TextViews and question rows are layouts whose first child is the
            // title; each piece ends with a | so matches cannot run across entries.
            all.append(child instanceof TextView ? ((TextView) child).getText() : ((TextView) ((LinearLayout) child).getChildAt(0)).getText()).append('|');
        }
        String shown = all.toString();
        assertTrue(shown, shown.contains(a.getString(R.string.help_timer_title)) && shown.contains(a.getString(R.string.help_sleep_timer_title)));
        assertTrue(shown, shown.contains(a.getString(R.string.help_category_tools)) && shown.contains(a.getString(R.string.help_category_sleep)));
        // An unrelated question must be absent, which shows the list is filtered rather than
        // complete.
        assertTrue(shown, !shown.contains(a.getString(R.string.help_privacy_title)));

        ((EditText) a.findViewById(R.id.etSearch)).setText("zzz");
        // With no match there is exactly one child, the no-results message with the query
        // inserted.
        assertEquals(1, results.getChildCount());
        assertEquals(a.getString(R.string.help_no_results, "zzz"), ((TextView) results.getChildAt(0)).getText().toString());

        ((EditText) a.findViewById(R.id.etSearch)).setText("");
        assertEquals(View.VISIBLE, a.findViewById(R.id.llGrid).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void tappingASearchResultOpensItsCategory() {
        HelpCenterActivity a = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etSearch)).setText("隐私");
        LinearLayout results = a.findViewById(R.id.llSearchResults);
        // Index 0 is the category header, so index 1 is the first matching question.
        results.getChildAt(1).performClick();
        assertEquals("", ((EditText) a.findViewById(R.id.etSearch)).getText().toString());
        // The matching question's category row, content_row4, is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.content_row4).getVisibility());
    }
}

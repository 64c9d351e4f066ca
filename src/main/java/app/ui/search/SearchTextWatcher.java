/*
 * Watches a text field for one of two hosts chosen by mode. With a HelpCenterActivity (mode 0),
 * each edit drives a live FAQ search. With a DizzinessSelfTestActivity (any other mode), the text
 * is copied into the activity's answers map under "mainSymptoms". All work happens in
 * afterTextChanged; the before and on callbacks do nothing. The help search reads and changes the
 * activity's gridContainer, contentRows, selectedGroup and searchResultsContainer, so those views
 * must exist before the first edit, or the uninitialized-property check throws. An empty query
 * restores the grouped layout; a non-empty one hides it and rebuilds the result list from scratch.
 */
package app.ui.search;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.info.HelpCenterActivity;
import com.mivotix.solrorel.ui.test.DizzinessSelfTestActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.entertainment.listeners.ClickDispatcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * A single watcher class reused by two screens, told apart by mode.
 */
public final class SearchTextWatcher implements TextWatcher {
    // 0: help center search box, anything else: self-test symptom field
    public final int mode;
    /**
     * Cast to HelpCenterActivity in mode 0 and to DizzinessSelfTestActivity otherwise, so the mode
     * must fit the host.
     */
    public final AppCompatActivity host;

    public SearchTextWatcher(AppCompatActivity activityRef, int mode) {
        this.mode = mode;
        this.host = activityRef;
    }

    private final void helpSearchBeforeChange(CharSequence charSequence, int start, int count, int after) {
    }

    private final void helpSearchOnChange(CharSequence charSequence, int start, int count, int after) {
    }

    private final void selfTestBeforeChange(CharSequence charSequence, int start, int count, int after) {
    }

    private final void selfTestOnChange(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Runs after each edit, including programmatic setText calls, so the work here repeats once
     * per keystroke.
     */
    @Override  
    public final void afterTextChanged(Editable editable) {
        LinearLayout[] linearLayoutArr;
        switch (this.mode) {
            case 0:
                HelpCenterActivity helpCenterActivity = (HelpCenterActivity) this.host;
                linearLayoutArr = helpCenterActivity.contentRows;
                String text;
                String query;
                // A null editable or null string yields "". Trimming makes whitespace-only input
                // count as empty, and "  dizzy " searches for "dizzy".
                if (editable == null || (text = editable.toString()) == null || (query = StringsKt.trim(text).toString()) == null) {
                    query = "";
                }
                // With no query, the grouped browsing layout comes back exactly as the selected
                // group left it.
                if (query.length() == 0) {
                    View view = helpCenterActivity.gridContainer;
                    if (view == null) {
                        // These views are lateinit properties of the activity, so a null here
                        // means the watcher fired before setup.
                        Intrinsics.throwUninitializedPropertyAccessException("gridContainer");
                        throw null;
                    }
                    view.setVisibility(0);
                    // position advances for every slot, null ones included. With selectedGroup 2
                    // and four rows, only the third row is VISIBLE (0) and the rest are GONE (8).
                    int rowCount = linearLayoutArr.length;
                    int index = 0;
                    int position = 0;
                    while (index < rowCount) {
                        LinearLayout linearLayout = linearLayoutArr[index];
                        int nextPosition = position + 1;
                        if (linearLayout != null) {
                            linearLayout.setVisibility(position == helpCenterActivity.selectedGroup ? 0 : 8);
                        }
                        index++;
                        position = nextPosition;
                    }
                    View view2 = helpCenterActivity.searchResultsContainer;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchResultsContainer");
                        throw null;
                    }
                    // Search results are hidden but not cleared; the next non-empty query clears
                    // them.
                    view2.setVisibility(8);
                    return;
                }
                View view3 = helpCenterActivity.gridContainer;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridContainer");
                    throw null;
                }
                // Any query hides the grid and every group row, so only the result list shows.
                view3.setVisibility(8);
                for (LinearLayout linearLayout2 : linearLayoutArr) {
                    if (linearLayout2 != null) {
                        linearLayout2.setVisibility(8);
                    }
                }
                View view4 = helpCenterActivity.searchResultsContainer;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchResultsContainer");
                    throw null;
                }
                view4.setVisibility(0);
                ViewGroup viewGroup = helpCenterActivity.searchResultsContainer;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchResultsContainer");
                    throw null;
                }
                // The list is rebuilt on each edit, so clearing first stops results from earlier
                // keystrokes from piling up.
                viewGroup.removeAllViews();
                // Density converts dp to pixels, and the int casts truncate: at density 2.75, 40
                // dp gives 110 px and 6 dp gives 16 px.
                float density = helpCenterActivity.getResources().getDisplayMetrics().density;
                // The FAQ list is produced lazily by the activity and reused on each search.
                Iterable iterable = (List) helpCenterActivity.lazyArticleProvider.getValue();
                ArrayList arrayList = new ArrayList();
                // keep items whose title or description contains the query, ignoring case
                for (Object element : iterable) {
                    FaqItem faqItem = (FaqItem) element;
                    String string = helpCenterActivity.getString(faqItem.titleRes);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // Matching ignores case and checks the title first. The description string is
                    // loaded only when the title misses, and each item is added at most once.
                    if (StringsKt.contains(string, query, true)) {
                        arrayList.add(element);
                    } else {
                        String string2 = helpCenterActivity.getString(faqItem.descRes);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        if (StringsKt.contains(string2, query, true)) {
                            arrayList.add(element);
                        }
                    }
                }
                // No matches gives one centered message (gravity 17) that repeats the trimmed
                // query through the help_no_results format string.
                if (arrayList.isEmpty()) {
                    ViewGroup viewGroup2 = helpCenterActivity.searchResultsContainer;
                    if (viewGroup2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchResultsContainer");
                        throw null;
                    }
                    TextView textView = new TextView(helpCenterActivity);
                    textView.setText(helpCenterActivity.getString(R.string.help_no_results, query));
                    textView.setTextColor(Color.parseColor("#7a8a9a"));
                    textView.setTextSize(14.0f);
                    textView.setGravity(17);
                    int padding = (int) (40 * density);
                    textView.setPadding(0, padding, 0, padding);
                    // -1 and -2 are MATCH_PARENT and WAIT_CONTENT widths and heights for the view,
                    // in that order.
                    textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    viewGroup2.addView(textView);
                    return;
                }
                // Matches keep the provider's order. A header is emitted at each change of
                // category, so categories A, A, B, A give headers A, B, A.
                Iterator iterator = arrayList.iterator();
                // Starts as null, so the first item gets a header unless its own category is null.
                String lastCategory = null;
                while (iterator.hasNext()) {
                    FaqItem faqItem2 = (FaqItem) iterator.next();
                    String category = faqItem2.category;
                    // add a header whenever the category changes
                    if (!Intrinsics.areEqual(category, lastCategory)) {
                        ViewGroup viewGroup3 = helpCenterActivity.searchResultsContainer;
                        if (viewGroup3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("searchResultsContainer");
                            throw null;
                        }
                        TextView textView2 = new TextView(helpCenterActivity);
                        textView2.setText(category);
                        textView2.setTextColor(Color.parseColor("#1677ff"));
                        textView2.setTextSize(12.0f);
                        // Style 1 is bold, applied on top of the view's current typeface.
                        textView2.setTypeface(textView2.getTypeface(), 1);
                        textView2.setPadding(0, (int) (14 * density), 0, (int) (6 * density));
                        textView2.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        viewGroup3.addView(textView2);
                        // Recorded so that consecutive items in the same category share one
                        // header.
                        lastCategory = category;
                    }
                    // Each match becomes a vertical (orientation 1) block holding a bold title
                    // over its description.
                    LinearLayout linearLayout3 = new LinearLayout(helpCenterActivity);
                    linearLayout3.setOrientation(1);
                    linearLayout3.setClickable(true);
                    linearLayout3.setFocusable(true);
                    linearLayout3.setPadding(0, (int) (6 * density), 0, (int) (16 * density));
                    linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    // The whole block is the tap target; the dispatcher is built with code 6, the
                    // activity and this item.
                    linearLayout3.setOnClickListener(new ClickDispatcher(6, helpCenterActivity, faqItem2));
                    TextView textView3 = new TextView(helpCenterActivity);
                    textView3.setText(helpCenterActivity.getString(faqItem2.titleRes));
                    textView3.setTextColor(Color.parseColor("#1a2332"));
                    textView3.setTextSize(14.0f);
                    textView3.setTypeface(textView3.getTypeface(), 1);
                    textView3.setPadding(0, 0, 0, (int) (4 * density));
                    textView3.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    linearLayout3.addView(textView3);
                    TextView textView4 = new TextView(helpCenterActivity);
                    textView4.setText(helpCenterActivity.getString(faqItem2.descRes));
                    textView4.setTextColor(Color.parseColor("#4a5568"));
                    textView4.setTextSize(13.0f);
                    // Adds 4 dp of extra line spacing with an unchanged multiplier, for
                    // readability of longer answers.
                    textView4.setLineSpacing(4 * density, 1.0f);
                    textView4.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    linearLayout3.addView(textView4);
                    ViewGroup viewGroup4 = helpCenterActivity.searchResultsContainer;
                    if (viewGroup4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchResultsContainer");
                        throw null;
                    }
                    // Added in match order, after any header emitted for this item's category.
                    viewGroup4.addView(linearLayout3);
                }
                return;
            default:
                // Any mode other than 0 lands here, so the host must be the self-test screen.
                Map map = ((DizzinessSelfTestActivity) this.host).answers;
                String symptoms;
                if (editable == null || (symptoms = editable.toString()) == null) {
                    symptoms = "";
                }
                // Each edit overwrites the entry, so the map always holds the latest full,
                // untrimmed text; clearing the field stores "".
                map.put("mainSymptoms", symptoms);
                return;
        }
    }

    /**
     * The switch has no cases, so nothing happens in any mode.
     */
    @Override  
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.mode) {
        }
    }

    /**
     * Only a default case with no body, so every mode does nothing here.
     */
    @Override  
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.mode) {
            default:
        }
    }
}

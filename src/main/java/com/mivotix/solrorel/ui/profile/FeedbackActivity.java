/*
 * Sets up a screen with a toolbar, a submit button and a feedback history list, and rebuilds that
 * list from a JSON array kept in shared preferences. onCreate inflates the view binding, wires the
 * toolbar navigation and the submit button to FeedbackClickListener instances, then calls
 * loadHistory, which turns each stored entry into a rounded white card built in code. loadHistory
 * clears the list before drawing, so it can be called again to redraw.
 */
package com.mivotix.solrorel.ui.profile;

import app.core2.AppPrefs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.databinding.ActivityFeedbackBinding;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zone.audio.download.FeedbackClickListener;
import zone.audio.download.FeedbackItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class FeedbackActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate; every read goes through a null check that throws, so no member that
     * uses it may run before onCreate.
     */
    public ActivityFeedbackBinding binding;
    public static final int DEFAULT_VALUE = 0;
    public Dialog dialog;

    /**
     * The incoming context is replaced by the one AppPrefs.wrapContextWithLocale returns before
     * the superclass attaches it, so resources and strings this activity loads come from the
     * wrapped context. A null context throws before any wrapping.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        List supportedLanguages = AppPrefs.SUPPORTED_LANGUAGES;
        Intrinsics.checkNotNull(newBase);
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFeedbackBinding binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setContentView(binding.getRoot());
        ActivityFeedbackBinding activityFeedbackBinding = this.binding;
        if (activityFeedbackBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Toolbar toolbar = activityFeedbackBinding.toolbar;
        // Installs the toolbar as this activity's action bar
        setSupportActionBar(toolbar);
        ActivityFeedbackBinding navBinding = this.binding;
        if (navBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The same listener class serves both controls; the 0 here and the 1 on the submit button
        // are the only thing that sets them apart.
        navBinding.toolbar.setNavigationOnClickListener(new FeedbackClickListener(this, 0));
        ActivityFeedbackBinding submitBinding = this.binding;
        if (submitBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        submitBinding.btnSubmitFeedback.setOnClickListener(new FeedbackClickListener(this, 1));
        loadHistory();
    }

    public final void loadHistory() {
        ActivityFeedbackBinding activityFeedbackBinding = this.binding;
        if (activityFeedbackBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Existing children are removed first, so repeated calls replace the list instead of
        // appending a second copy.
        activityFeedbackBinding.llHistory.removeAllViews();
        // Mode 0 is Context.MODE_PRIVATE. A missing key yields "[]", and unparsable text is caught
        // and replaced by an empty array, which ends in the empty-state message.
        SharedPreferences prefs = getSharedPreferences("solrorel_prefs", 0);
        JSONArray history;
        try {
            history = new JSONArray(prefs.getString("feedback_history", "[]"));
        } catch (Exception e) {
            history = new JSONArray();
        }
        ArrayList entries = new ArrayList<>();
        int count = history.length();
        for (int i = 0; i < count; i++) {
            JSONObject entry = history.optJSONObject(i);
            // Elements that are not JSON objects are skipped; missing fields default to 0 for
            // rating and "" for content and time.
            if (entry != null) {
                int rating = entry.optInt("rating");
                String content = entry.optString("content");
                Intrinsics.checkNotNullExpressionValue(content, "optString(...)");
                String time = entry.optString("time");
                Intrinsics.checkNotNullExpressionValue(time, "optString(...)");
                entries.add(new FeedbackItem(rating, content, time));
            }
        }
        // Reversed so the last element of the stored array is drawn at the top: stored [A, B, C]
        // appears as C, B, A.
        List items = CollectionsKt.reversed(entries);
        // Factor from dp to pixels, e.g. at density 2.0 the 8 dp padding below becomes 16 px and
        // the 12 dp card padding 24 px; the int casts truncate fractions.
        float density = getResources().getDisplayMetrics().density;
        // With no entries, a single grey message is added and no cards are built.
        if (items.isEmpty()) {
            ActivityFeedbackBinding emptyBinding = this.binding;
            if (emptyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewGroup llHistory = emptyBinding.llHistory;
            TextView emptyView = new TextView(this);
            emptyView.setText(getString(R.string.no_feedback_history));
            emptyView.setTextColor(Color.parseColor("#9aa4b0"));
            emptyView.setTextSize(13.0f);
            int padding = (int) (8 * density);
            emptyView.setPadding(0, padding, 0, padding);
            llHistory.addView(emptyView);
            return;
        }
        for (FeedbackItem feedbackItem : (List<FeedbackItem>) items) {
            LinearLayout card = new LinearLayout(this);
            // 1 is LinearLayout.VERTICAL, so the header sits above the body; shape 0 is
            // GradientDrawable.RECTANGLE with 12 dp corners, and color -1 is opaque white.
            card.setOrientation(1);
            card.setPadding((int) (12 * density), (int) (12 * density), (int) (12 * density), (int) (12 * density));
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(0);
            gradientDrawable.setCornerRadius(12 * density);
            gradientDrawable.setColor(-1);
            card.setBackground(gradientDrawable);
            TextView header = new TextView(this);
            // One star per rating point, then two spaces and the time: rating 3 gives three stars,
            // rating 0 gives only the spaces and time, and a negative rating makes String.repeat
            // throw.
            header.setText("\u2605".repeat(feedbackItem.rating) + "  " + feedbackItem.time);
            header.setTextColor(Color.parseColor("#fa8c16"));
            header.setTextSize(13.0f);
            card.addView(header);
            TextView body = new TextView(this);
            body.setText(feedbackItem.content);
            body.setTextColor(Color.parseColor("#333333"));
            body.setTextSize(14.0f);
            body.setPadding(0, (int) (6 * density), 0, 0);
            card.addView(body);
            ActivityFeedbackBinding cardBinding = this.binding;
            if (cardBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewGroup llHistory = cardBinding.llHistory;
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the 10 dp bottom margin
            // separates consecutive cards.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.bottomMargin = (int) (10 * density);
            llHistory.addView(card, layoutParams);
        }
    }
}

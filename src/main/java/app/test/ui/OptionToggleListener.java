/*
 * Toggles one answer option of a multiple-choice sleep question when its row is tapped. Answers
 * live in the activity's selectedAnswers map, keyed by question id. The listener adds or removes
 * its option value in that question's list, then sets the row's selected state and text colour to
 * match.
 */
package app.test.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivotix.solrorel.ui.test.SleepTestActivity;

import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class OptionToggleListener implements View.OnClickListener {
    public final SleepTestActivity activity;
    public final SleepQuestion question;
    public final int optionValue;
    public final LinearLayout optionView;
    public final TextView label;

    public OptionToggleListener(SleepTestActivity sleepTestActivity, SleepQuestion sleepQuestion, int optionValue, LinearLayout linearLayout, TextView textView) {
        this.activity = sleepTestActivity;
        this.question = sleepQuestion;
        this.optionValue = optionValue;
        this.optionView = linearLayout;
        this.label = textView;
    }

    @Override
    public final void onClick(View view) {
        List list;
        final SleepTestActivity sleepTestActivity = this.activity;
        LinkedHashMap<Integer, Object> linkedHashMap = sleepTestActivity.selectedAnswers;
        SleepQuestion sleepQuestion = this.question;
        int questionId = sleepQuestion.questionId;
        // Only a mutable list counts as an existing selection. A missing entry, or a value of
        // another type such as an Integer, is treated as none and gets replaced.
        Object current = linkedHashMap.get(Integer.valueOf(questionId));
        if (kotlin.jvm.internal.TypeIntrinsics.isMutableList(current)) {
            list = (List) current;
        } else {
            list = null;
        }
        int value = this.optionValue;
        LinearLayout linearLayout = this.optionView;
        TextView textView = this.label;
        // First tap on this question stores a new one-element list; for example, option value 3
        // gives [3].
        if (list == null) {
            linkedHashMap.put(Integer.valueOf(sleepQuestion.questionId), CollectionsKt.mutableListOf(new Integer[]{Integer.valueOf(value)}));
            linearLayout.setSelected(true);
            textView.setTextColor(sleepTestActivity.optionSelectedTextColor);
        } else if (list.contains(Integer.valueOf(value))) {
            // Removes by object, not by position, because the argument is boxed. Deselecting the
            // last option leaves an empty list in the map.
            list.remove(Integer.valueOf(value));
            linearLayout.setSelected(false);
            textView.setTextColor(sleepTestActivity.optionTextColor);
        } else {
            list.add(Integer.valueOf(value));
            linearLayout.setSelected(true);
            textView.setTextColor(sleepTestActivity.optionSelectedTextColor);
        }
    }
}

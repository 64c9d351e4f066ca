/*
 * Handles the sleep test's navigation buttons, chosen by mode: exit, previous and next. Exit
 * passes confirmExit a SleepTestAction whose mode 4 only finishes the activity. Previous steps
 * back without checks. Next checks the answer for the question on screen against selectedAnswers
 * and the question type. It then either advances currentIndex and re-renders, or shakes the
 * container as a warning.
 */
package app.test.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.mivotix.solrorel.ui.test.SleepTestActivity;

import java.util.LinkedHashMap;
import java.util.List;

import app.util.DisplayUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SleepTestNavClickListener implements View.OnClickListener {
    public final SleepTestActivity activity;
    /**
     * 0 means exit, 1 means previous, and any other value means next.
     */
    public final int mode;

    public SleepTestNavClickListener(SleepTestActivity sleepTestActivity, int mode) {
        this.mode = mode;
        this.activity = sleepTestActivity;
    }

    /**
     * Reads the activity once and changes its currentIndex directly; every branch that moves the
     * index calls render itself.
     */
    @Override
    public final void onClick(View view) {
        final SleepTestActivity sleepTestActivity = this.activity;
        switch (this.mode) {
            case 0:
                DisplayUtils.confirmExit(sleepTestActivity, new SleepTestAction(sleepTestActivity, 4));
                return;
            case 1:
                int previousIndex = sleepTestActivity.currentIndex;
                // Index 0 is the lower bound, so previous does nothing there.
                if (previousIndex > 0) {
                    sleepTestActivity.currentIndex = previousIndex - 1;
                    sleepTestActivity.render();
                    return;
                }
                return;
            default:
                // Advancing is blocked while the current question has no answer
                LinkedHashMap<Integer, Object> linkedHashMap = sleepTestActivity.selectedAnswers;
                // Pages run from 0 to totalQuestions - 1, and every advance below stays within
                // that bound.
                int total = sleepTestActivity.totalQuestions;
                // On the last page, next does not move; it only re-renders that page.
                if (sleepTestActivity.currentIndex == total - 1) {
                    sleepTestActivity.currentIndex = total - 1;
                    sleepTestActivity.render();
                    return;
                }
                List<SleepQuestion> list = sleepTestActivity.questions;
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("questions");
                    throw null;
                }
                // Only indices 1 through questions.size() show a question, read at currentIndex -
                // 1; for example, index 3 reads questions[2]. Other pages skip validation.
                if (1 <= sleepTestActivity.currentIndex && sleepTestActivity.currentIndex <= list.size()) {
                    List<SleepQuestion> list2 = sleepTestActivity.questions;
                    if (list2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("questions");
                        throw null;
                    }
                    SleepQuestion sleepQuestion = list2.get(sleepTestActivity.currentIndex - 1);
                    String str = sleepQuestion.type;
                    int questionId = sleepQuestion.questionId;
                    // Answer shape depends on type: single stores an Integer, while multi and
                    // combined store a List. Any other type string advances without a check.
                    if (!Intrinsics.areEqual(str, "single")) {
                        if (Intrinsics.areEqual(str, "multi")) {
                            // A missing entry or a non-List value gives null, which counts as
                            // unanswered, the same as an empty list.
                            List multiAnswers = linkedHashMap.get(Integer.valueOf(questionId)) instanceof List ? (List) linkedHashMap.get(Integer.valueOf(questionId)) : null;
                            if (!(multiAnswers == null || multiAnswers.isEmpty())) {
                                int index = sleepTestActivity.currentIndex;
                                // Even a valid answer cannot advance past total - 1; at that bound
                                // the click does nothing.
                                if (index < total - 1) {
                                    sleepTestActivity.currentIndex = index + 1;
                                    sleepTestActivity.render();
                                    return;
                                }
                                return;
                            }
                            // The warning needs container, which is late-initialised; if it was
                            // never set, this throws instead.
                            LinearLayout linearLayout = sleepTestActivity.container;
                            if (linearLayout != null) {
                                sleepTestActivity.showShakeWarning(linearLayout);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("container");
                                throw null;
                            }
                        }
                        // Combined answers follow the same non-empty List rule as multi.
                        if (Intrinsics.areEqual(str, "combined")) {
                            List combinedAnswers = linkedHashMap.get(Integer.valueOf(questionId)) instanceof List ? (List) linkedHashMap.get(Integer.valueOf(questionId)) : null;
                            if (!(combinedAnswers == null || combinedAnswers.isEmpty())) {
                                int index = sleepTestActivity.currentIndex;
                                if (index < total - 1) {
                                    sleepTestActivity.currentIndex = index + 1;
                                    sleepTestActivity.render();
                                    return;
                                }
                                return;
                            }
                            LinearLayout linearLayout2 = sleepTestActivity.container;
                            if (linearLayout2 != null) {
                                sleepTestActivity.showShakeWarning(linearLayout2);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("container");
                                throw null;
                            }
                        }
                        int index = sleepTestActivity.currentIndex;
                        if (index < total - 1) {
                            sleepTestActivity.currentIndex = index + 1;
                            sleepTestActivity.render();
                            return;
                        }
                        return;
                    }
                    // A single answer must be an Integer. An absent value, another type, or a
                    // stored -1 all map to -1 and block advancing. For example, a stored 2 at
                    // index 4 of total 10 moves to index 5.
                    Object obj = linkedHashMap.get(Integer.valueOf(questionId));
                    Integer num = obj instanceof Integer ? (Integer) obj : null;
                    if ((num != null ? num.intValue() : -1) != -1) {
                        int index = sleepTestActivity.currentIndex;
                        if (index < total - 1) {
                            sleepTestActivity.currentIndex = index + 1;
                            sleepTestActivity.render();
                            return;
                        }
                        return;
                    }
                    LinearLayout linearLayout3 = sleepTestActivity.container;
                    if (linearLayout3 != null) {
                        sleepTestActivity.showShakeWarning(linearLayout3);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("container");
                        throw null;
                    }
                }
                // Pages outside the question range, such as index 0, advance freely up to total -
                // 1.
                int nextFrom = sleepTestActivity.currentIndex;
                if (nextFrom < total - 1) {
                    sleepTestActivity.currentIndex = nextFrom + 1;
                    sleepTestActivity.render();
                    return;
                }
                return;
        }
    }
}

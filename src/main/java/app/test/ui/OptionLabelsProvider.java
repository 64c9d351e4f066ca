/*
 * Supplies a list of twenty localized question strings as a Function0, reading them from the
 * activity's resources each time it is called. The variant chosen at construction selects the set:
 * 0 gives the heart_test_question series, and any other value gives the emotion_test_question
 * series. The strings are resolved on every invoke, so the result follows the activity's current
 * resources and a fresh list is built per call.
 */
package app.test.ui;

import android.content.Context;

import com.mivotix.solrorel.ui.test.TestResultDetailActivity;
import kotlin.collections.CollectionsKt;
import com.mivotix.solrorel.R;

// Builds one of two fixed lists of localized labels.
public final class OptionLabelsProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Only 0 is special; 1, -1 or any other int all fall to the default branch.
     */
    public final int variant;
    /**
     * The activity serves as the Context for string lookup, so it must be usable for getString
     * whenever invoke runs.
     */
    public final TestResultDetailActivity activity;

    public OptionLabelsProvider(TestResultDetailActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Context context = this.activity;
        switch (variant) {
            // List position i holds question i+1, so index 0 is heart_test_question_1 and index 19
            // is heart_test_question_20.
            case 0:
                {
                    int start = TestResultDetailActivity.INDEX_START;
                    return CollectionsKt.listOf(new String[]{context.getString(R.string.heart_test_question_1), context.getString(R.string.heart_test_question_2),
                            context.getString(R.string.heart_test_question_3), context.getString(R.string.heart_test_question_4), context.getString(R.string.heart_test_question_5),
                            context.getString(R.string.heart_test_question_6), context.getString(R.string.heart_test_question_7), context.getString(R.string.heart_test_question_8),
                            context.getString(R.string.heart_test_question_9), context.getString(R.string.heart_test_question_10), context.getString(R.string.heart_test_question_11),
                            context.getString(R.string.heart_test_question_12), context.getString(R.string.heart_test_question_13), context.getString(R.string.heart_test_question_14),
                            context.getString(R.string.heart_test_question_15), context.getString(R.string.heart_test_question_16), context.getString(R.string.heart_test_question_17),
                            context.getString(R.string.heart_test_question_18), context.getString(R.string.heart_test_question_19), context.getString(R.string.heart_test_question_20)});
                }
            // Same layout for the emotion series: twenty entries, with question 1 at index 0 and
            // question 20 at index 19.
            default:
                {
                    int start = TestResultDetailActivity.INDEX_START;
                    return CollectionsKt.listOf(new String[]{context.getString(R.string.emotion_test_question_1), context.getString(R.string.emotion_test_question_2),
                            context.getString(R.string.emotion_test_question_3), context.getString(R.string.emotion_test_question_4), context.getString(R.string.emotion_test_question_5),
                            context.getString(R.string.emotion_test_question_6), context.getString(R.string.emotion_test_question_7), context.getString(R.string.emotion_test_question_8),
                            context.getString(R.string.emotion_test_question_9), context.getString(R.string.emotion_test_question_10), context.getString(R.string.emotion_test_question_11),
                            context.getString(R.string.emotion_test_question_12), context.getString(R.string.emotion_test_question_13), context.getString(R.string.emotion_test_question_14),
                            context.getString(R.string.emotion_test_question_15), context.getString(R.string.emotion_test_question_16), context.getString(R.string.emotion_test_question_17),
                            context.getString(R.string.emotion_test_question_18), context.getString(R.string.emotion_test_question_19), context.getString(R.string.emotion_test_question_20)});
                }
        }
    }
}

/*
 * Runs one of several navigation or reset steps on the sleep test activity, chosen by mode, and
 * returns Unit so it can serve as a Kotlin callback. Modes 2 and 3 open another test screen and
 * close this one. Any other unlisted mode only closes it.
 */
package app.test.ui;

import android.content.Intent;

import com.mivotix.solrorel.ui.test.ComprehensiveReportActivity;
import com.mivotix.solrorel.ui.test.HearingSelfTestActivity;
import com.mivotix.solrorel.ui.test.SleepTestActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SleepTestAction implements kotlin.jvm.functions.Function0 {
    public final SleepTestActivity activity;
    public final int mode;

    public SleepTestAction(SleepTestActivity sleepTestActivity, int mode) {
        this.mode = mode;
        this.activity = sleepTestActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Restart: both answer stores and the rendering flag are cleared before render, so
                // the first page draws from an empty state.
                this.activity.currentIndex = 0;
                this.activity.selectedAnswers.clear();
                this.activity.combinedSelections.clear();
                this.activity.rendering = false;
                this.activity.render();
                return kotlin.Unit.INSTANCE;
            case 1:
                List list = this.activity.questions;
                if (list == null) {
                    // questions is late-initialised, so reaching here before it is set throws.
                    Intrinsics.throwUninitializedPropertyAccessException("questions");
                    throw null;
                }
                // The nav listener maps index i to questions[i - 1], so an index equal to the
                // question count lands on the last question.
                this.activity.currentIndex = list.size();
                this.activity.render();
                return kotlin.Unit.INSTANCE;
            case 2:
                this.activity.startActivity(new Intent(this.activity, HearingSelfTestActivity.class));
                this.activity.finish();
                return kotlin.Unit.INSTANCE;
            case 3:
                this.activity.startActivity(new Intent(this.activity, ComprehensiveReportActivity.class));
                this.activity.finish();
                return kotlin.Unit.INSTANCE;
            default:
                this.activity.finish();
                return kotlin.Unit.INSTANCE;
        }
    }
}

/*
 * Starts the hearing report screen, passing the user's name and the left- and right-ear value
 * lists as intent extras. It returns Unit so it can serve as a Kotlin no-argument function, either
 * run directly or passed as the final step of a result display task.
 */
package app.test.ui;

import android.content.Intent;

import com.mivotix.solrorel.ui.test.HearingReportActivity;
import com.mivotix.solrorel.ui.test.HearingTestProcessActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/** 跳转听力报告页的动作 */
public final class OpenHearingReportAction implements Function0 {
    public final HearingTestProcessActivity activity;
    public final String name;
    public final ArrayList leftValues;
    public final ArrayList rightValues;

    public OpenHearingReportAction(HearingTestProcessActivity activity, String name,
                                   ArrayList leftValues, ArrayList rightValues) {
        this.activity = activity; this.name = name;
        this.leftValues = leftValues; this.rightValues = rightValues;
    }

    @Override
    public final Object invoke() {
        int i2 = HearingTestProcessActivity.REQUEST_CODE;
        Intent intent = new Intent(activity, (Class<?>) HearingReportActivity.class);
        intent.putExtra("extra_name", name);
        // putIntegerArrayListExtra expects lists of Integer; these lists are raw-typed, so their
        // elements must be Integer to be read back correctly.
        intent.putIntegerArrayListExtra("extra_left_values", leftValues);
        intent.putIntegerArrayListExtra("extra_right_values", rightValues);
        // The test activity is not finished here, so it stays beneath the report screen.
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}

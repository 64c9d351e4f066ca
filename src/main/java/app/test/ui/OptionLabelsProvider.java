package app.test.ui;

import android.content.Context;

import com.mivotix.solrorel.ui.test.TestResultDetailActivity;
import kotlin.collections.CollectionsKt;

// Builds one of two fixed lists of localized labels.
public final class OptionLabelsProvider implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final TestResultDetailActivity activity;

    public OptionLabelsProvider(TestResultDetailActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        // Strings are read from the activity on every invoke call, so they follow its current
        // resources.
        Context context = this.activity;
        // Variant 0 picks the first label set. Any other value falls back to the second.
        switch (variant) {
            case 0:
                {
                    int start = TestResultDetailActivity.INDEX_START;
                    // There are twenty labels, and their ids are not in ascending order. Each
                    // entry's position, not its id, decides where it appears, so keep this exact
                    // order.
                    return CollectionsKt.listOf(new String[]{context.getString(2131886803), context.getString(2131886814),
                            context.getString(2131886816), context.getString(2131886817), context.getString(2131886818),
                            context.getString(2131886819), context.getString(2131886820), context.getString(2131886821),
                            context.getString(2131886822), context.getString(2131886804), context.getString(2131886805),
                            context.getString(2131886806), context.getString(2131886807), context.getString(2131886808),
                            context.getString(2131886809), context.getString(2131886810), context.getString(2131886811),
                            context.getString(2131886812), context.getString(2131886813), context.getString(2131886815)});
                }
            default:
                {
                    int start = TestResultDetailActivity.INDEX_START;
                    // Uses the same twenty-entry, same-order pattern as the first list, taken from
                    // a second block of ids.
                    return CollectionsKt.listOf(new String[]{context.getString(2131886611), context.getString(2131886622),
                            context.getString(2131886624), context.getString(2131886625), context.getString(2131886626),
                            context.getString(2131886627), context.getString(2131886628), context.getString(2131886629),
                            context.getString(2131886630), context.getString(2131886612), context.getString(2131886613),
                            context.getString(2131886614), context.getString(2131886615), context.getString(2131886616),
                            context.getString(2131886617), context.getString(2131886618), context.getString(2131886619),
                            context.getString(2131886620), context.getString(2131886621), context.getString(2131886623)});
                }
        }
    }
}

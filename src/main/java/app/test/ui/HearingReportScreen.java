/*
 * Serves as the outer composable for the report. It wraps a HearingReportContentLambda in a
 * remembered composable lambda and hands that to previewHearingReportTheme, so the theme decides
 * where the body composes.
 */
package app.test.ui;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import com.mivotix.solrorel.ui.test.HearingReportActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class HearingReportScreen implements Function2 {

    public final String name;

    public final List leftValues;

    public final List rightValues;

    public final HearingReportActivity activity;

    /**
     * Takes ArrayLists but stores them as List. Null lists are accepted because the inner lambda
     * replaces them with defaults.
     */
    public HearingReportScreen(String str, ArrayList arrayList, ArrayList arrayList2, HearingReportActivity hearingReportActivity) {
        this.name = str;
        this.leftValues = arrayList;
        this.rightValues = arrayList2;
        this.activity = hearingReportActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Same skip rule as the inner lambda: low flag bits equal to 2 plus a skipping composer
        // mean nothing needs recomposing.
        if ((changed & 3) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        HearingReportUi.previewHearingReportTheme(ComposableLambdaKt.rememberComposableLambda(-1187076167, true, new HearingReportContentLambda(this.name, this.leftValues, this.rightValues, this.activity), composer, 54), composer);
    }
}

package app.test.ui;

import com.mivotix.solrorel.ui.test.HearingReportActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the report content in the report theme. Either value list may be null, since the content
 * substitutes defaults.
 */
public final class HearingReportScreen implements f3.e_2 {

    public final String name;

    public final List leftValues;

    public final List rightValues;

    public final HearingReportActivity activity;

    public HearingReportScreen(String str, ArrayList arrayList, ArrayList arrayList2, HearingReportActivity hearingReportActivity) {
        this.name = str;
        this.leftValues = arrayList;
        this.rightValues = arrayList2;
        this.activity = hearingReportActivity;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        invoke((I.o_2) obj, ((Number) obj2).intValue());
        return T2.m_2.a;
    }

    public final void invoke(I.o_2 composer, int changed) {
        // Skipping is considered only when the low two bits of changed equal 2, for example
        // changed 6 but not 7.
        if ((changed & 3) == 2) {
            I.s_2 composerImpl = (I.s_2) composer;
            if (composerImpl.z()) {
                composerImpl.N();
                return;
            }
        }
        // Passes the same name, lists and activity through to the content lambda.
        HearingReportUi.previewHearingReportTheme(Q.c_2.rememberComposableLambda(-1187076167, true, new HearingReportContentLambda(this.name, this.leftValues, this.rightValues, this.activity), composer, 54), composer);
    }
}

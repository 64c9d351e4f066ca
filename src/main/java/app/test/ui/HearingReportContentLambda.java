package app.test.ui;

import com.mivotix.solrorel.ui.test.HearingReportActivity;

import java.util.List;

import app.entertainment.listeners.KlotskiDeferredAction;

/**
 * Builds the report content from the name, the two ear value lists and the activity whose back
 * action is remembered.
 */
public final class HearingReportContentLambda implements f3.e_2 {
    public final HearingReportActivity activity;
    public final String name;
    public final List leftValues;
    public final List rightValues;

    public HearingReportContentLambda(String str, List list, List list2, HearingReportActivity hearingReportActivity) {
        this.name = str;
        this.leftValues = list;
        this.rightValues = list2;
        this.activity = hearingReportActivity;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        // The second argument must be a Number, or the cast throws.
        invoke((I.o_2) obj, ((Number) obj2).intValue());
        return T2.m_2.a;
    }

    public final void invoke(I.o_2 composer, int changed) {
        // Skipping is considered only when the low two bits of changed equal 2. For example, 6
        // (binary 110) qualifies and 7 (binary 111) does not.
        if ((changed & 3) == 2) {
            I.s_2 composerImpl = (I.s_2) composer;
            if (composerImpl.z()) {
                composerImpl.N();
                return;
            }
        }
        List list = this.leftValues;
        // A null value list falls back to the HearingReportUi defaults, so the screen always gets
        // two lists.
        if (list == null) {
            list = HearingReportUi.fontSizes;
        }
        List list2 = this.rightValues;
        if (list2 == null) {
            list2 = HearingReportUi.chartLevels;
        }
        I.s_2 composerImpl2 = (I.s_2) composer;
        composerImpl2.S(463234159);
        boolean activityChanged = composerImpl2.g(this.activity);
        HearingReportActivity hearingReportActivity = this.activity;
        Object remembered = composerImpl2.I();
        // The back action is rebuilt only when the activity differs or nothing is stored yet.
        // Otherwise the stored instance is reused.
        if (activityChanged || remembered == I.n_2.a) {
            remembered = new KlotskiDeferredAction(2, hearingReportActivity);
            composerImpl2.b0(remembered);
        }
        f3.a_2 onBack = (f3.a_2) remembered;
        composerImpl2.r(false);
        HearingReportUi.previewHearingReportScreen(this.name, list, list2, onBack, composerImpl2);
    }
}

/*
 * Builds the hearing report body inside a composition from a captured name, two value lists and
 * the activity. It substitutes default lists from HearingReportUi when either list is null. It
 * remembers a back action keyed on the activity, then calls previewHearingReportScreen with all
 * four.
 */
package app.test.ui;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.mivotix.solrorel.ui.test.HearingReportActivity;

import java.util.List;

import app.entertainment.listeners.KlotskiDeferredAction;
import kotlin.Unit;

public final class HearingReportContentLambda implements Function2 {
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
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Under Compose change flags, low two bits equal to 2 mean no argument changed. If the
        // composer is also skipping, the whole group is skipped.
        if ((changed & 3) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        List list = this.leftValues;
        if (list == null) {
            list = HearingReportUi.fontSizes;
        }
        List list2 = this.rightValues;
        if (list2 == null) {
            list2 = HearingReportUi.chartLevels;
        }
        Composer composerImpl2 = (Composer) composer;
        composerImpl2.startReplaceGroup(463234159);
        // The back action is rebuilt only when the activity differs from the last composition or
        // the slot is still empty. Otherwise the remembered instance is reused, so the screen sees
        // a stable callback.
        boolean activityChanged = composerImpl2.changed(this.activity);
        HearingReportActivity hearingReportActivity = this.activity;
        Object remembered = composerImpl2.rememberedValue();
        if (activityChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new KlotskiDeferredAction(2, hearingReportActivity);
            composerImpl2.updateRememberedValue(remembered);
        }
        Function0 onBack = (Function0) remembered;
        // This must pair with the startReplaceGroup above before the screen call, or the
        // composer's group nesting goes out of step.
        composerImpl2.endReplaceGroup();
        HearingReportUi.previewHearingReportScreen(this.name, list, list2, onBack, composerImpl2);
    }
}

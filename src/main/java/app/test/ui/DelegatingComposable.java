/*
 * Adapts one of four report-section calls to the two-argument function form (composer, flags). The
 * constructor captures a mode, a target and change flags. invoke picks the section call by mode
 * and casts target to that call's parameter type. It forwards the captured flags, not the incoming
 * second argument, and returns Unit.
 */
package app.test.ui;

import kotlin.Unit;

public final class DelegatingComposable implements kotlin.jvm.functions.Function2 {

    public final int mode;

    public final Object target;

    public final int changed;

    public DelegatingComposable(int changed, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        kotlin.Unit unit = Unit.INSTANCE;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Modes 0 to 2 each pick one section call. Every other mode, including negatives, falls to
        // the theme call, so target must then be a Function2 or the cast throws.
        switch (this.mode) {
            case 0:
                HearingReportUi.updateAssessmentSection((HearingAssessment) this.target, composer, this.changed);
                return unit;
            case 1:
                HearingReportUi.updateBackButton((kotlin.jvm.functions.Function0) this.target, composer, this.changed);
                return unit;
            case 2:
                HearingReportUi.updateTitleSectionContent((String) this.target, composer, this.changed);
                return unit;
            default:
                HearingReportUi.updateHearingReportTheme((kotlin.jvm.functions.Function2) this.target, composer, this.changed);
                return unit;
        }
    }
}

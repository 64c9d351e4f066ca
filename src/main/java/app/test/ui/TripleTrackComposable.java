/*
 * Stores two floats, three assessments and change flags. When invoked with a composer, it forwards
 * them all to updateResultCards and returns Unit.
 */
package app.test.ui;

import kotlin.Unit;

public final class TripleTrackComposable implements kotlin.jvm.functions.Function2 {

    public final float primary;

    public final float secondary;

    public final HearingAssessment firstAssessment;

    public final HearingAssessment secondAssessment;

    public final HearingAssessment thirdAssessment;

    public final int changed;

    public TripleTrackComposable(float primary, float secondary, HearingAssessment hearingAssessment, HearingAssessment hearingAssessment2, HearingAssessment hearingAssessment3, int changed) {
        this.primary = primary;
        this.secondary = secondary;
        this.firstAssessment = hearingAssessment;
        this.secondAssessment = hearingAssessment2;
        this.thirdAssessment = hearingAssessment3;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The composer comes from the first argument. The second must be an Integer for the cast,
        // but its value is not passed on; the stored changed flags are used instead.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        HearingReportUi.updateResultCards(this.primary, this.secondary, this.firstAssessment, this.secondAssessment, this.thirdAssessment, composer, this.changed);
        return Unit.INSTANCE;
    }
}

/*
 * Captures a modifier, title, size, colour, emphasis flag, assessment and Compose flags. It
 * replays them into updateEarResultContent with the composer it is invoked with, returning Unit.
 */
package app.test.ui;

import kotlin.Unit;

public final class StyledTextComposable implements kotlin.jvm.functions.Function2 {

    public final androidx.compose.ui.Modifier modifier;

    public final String title;

    public final float size;

    /**
     * The colour is held as a packed long, the form Compose uses for Color values at this level.
     */
    public final long color;

    public final boolean emphasized;

    public final HearingAssessment assessment;

    public final int changed;

    /**
     * Passed with changed as the defaults bitmask, marking which optional parameters take their
     * default values.
     */
    public final int defaults;

    public StyledTextComposable(androidx.compose.ui.Modifier modifier, String str, float size, long color, boolean emphasized, HearingAssessment hearingAssessment, int changed, int defaults) {
        this.modifier = modifier;
        this.title = str;
        this.size = size;
        this.color = color;
        this.emphasized = emphasized;
        this.assessment = hearingAssessment;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        HearingReportUi.updateEarResultContent(this.modifier, this.title, this.size, this.color, this.emphasized, this.assessment, composer, this.changed, this.defaults);
        return Unit.INSTANCE;
    }
}

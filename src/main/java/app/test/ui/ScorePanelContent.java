/*
 * Adapts a call to HearingReportUi.updateGlassChip into a two-argument function. The first
 * argument is the Composer and the second is ignored. Text, modifier, changed and defaults are
 * replayed exactly as captured at construction.
 */
package app.test.ui;

import kotlin.Unit;

public final class ScorePanelContent implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    public final int defaults;

    public ScorePanelContent(String text, androidx.compose.ui.Modifier modifier, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
        HearingReportUi.updateGlassChip(text, modifier, composer, this.changed, defaults);
        return Unit.INSTANCE;
    }
}

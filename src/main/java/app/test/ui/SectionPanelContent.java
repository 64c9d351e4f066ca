/*
 * Wraps a call to HearingReportUi.updateGlassPanel as a two-argument function that takes the
 * Composer first and ignores the second argument. The modifier, color, alpha, inner content and
 * the changed and defaults flags are captured once and passed unchanged on every call.
 */
package app.test.ui;

import kotlin.Unit;

public final class SectionPanelContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final long color;
    public final float alpha;
    public final kotlin.jvm.functions.Function3 content;
    public final int changed;
    public final int defaults;

    public SectionPanelContent(androidx.compose.ui.Modifier modifier, long color, float alpha, kotlin.jvm.functions.Function3 content, int changed, int defaults) {
        this.modifier = modifier;
        this.color = color;
        this.alpha = alpha;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
        HearingReportUi.updateGlassPanel(modifier, color, this.alpha, content, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}

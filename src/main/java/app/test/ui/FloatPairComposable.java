/*
 * Holds two floats and change flags and replays them, with the composer it is invoked with, into
 * updateBackgroundGlow, returning Unit.
 */
package app.test.ui;

import kotlin.Unit;

public final class FloatPairComposable implements kotlin.jvm.functions.Function2 {

    public final float primary;

    public final float secondary;

    public final int changed;

    public FloatPairComposable(float primary, float secondary, int changed) {
        this.primary = primary;
        this.secondary = secondary;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags reach the call, not the incoming second argument, though that argument
        // must still be an Integer for the cast above.
        HearingReportUi.updateBackgroundGlow(this.primary, this.secondary, composer, this.changed);
        return Unit.INSTANCE;
    }
}

package app.test.ui;

/**
 * Forwards both floats and the stored changed value to updateBackgroundGlow. The second argument
 * is ignored.
 */
public final class FloatPairComposable implements f3.e_2 {

    public final float primary;

    public final float secondary;

    public final int changed;

    public FloatPairComposable(float primary, float secondary, int changed) {
        this.primary = primary;
        this.secondary = secondary;
        this.changed = changed;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        I.o_2 composer = (I.o_2) obj;
        ((Integer) obj2).intValue();
        HearingReportUi.updateBackgroundGlow(this.primary, this.secondary, composer, this.changed);
        return T2.m_2.a;
    }
}

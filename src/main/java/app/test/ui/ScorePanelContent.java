package app.test.ui;

public final class ScorePanelContent implements f3.e_2 {
    public final String text;
    public final U.o_2 modifier;
    public final int changed;
    public final int defaults;

    public ScorePanelContent(String text, U.o_2 modifier, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Casts the first argument to the composer and passes the captured text, modifier and flags to
     * updateGlassChip. The second argument is ignored.
     */
    @Override
    public final Object d(Object o1, Object o2) {
        I.o_2 composer = (I.o_2) o1;
        HearingReportUi.updateGlassChip(text, modifier, composer, this.changed, defaults);
        return T2.m_2.a;
    }
}

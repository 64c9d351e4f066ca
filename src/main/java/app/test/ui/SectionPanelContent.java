package app.test.ui;

public final class SectionPanelContent implements f3.e_2 {
    public final U.o_2 modifier;
    public final long color;
    public final float alpha;
    public final f3.f_2 content;
    public final int changed;
    public final int defaults;

    public SectionPanelContent(U.o_2 modifier, long color, float alpha, f3.f_2 content, int changed, int defaults) {
        this.modifier = modifier;
        this.color = color;
        this.alpha = alpha;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Forwards the captured modifier, color, alpha, content and flags to updateGlassPanel, using
     * the composer from the first argument. The second argument is ignored.
     */
    @Override
    public final Object d(Object o1, Object o2) {
        I.o_2 composer = (I.o_2) o1;
        HearingReportUi.updateGlassPanel(modifier, color, this.alpha, content, composer, changed, defaults);
        return T2.m_2.a;
    }
}

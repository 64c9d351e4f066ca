package app.test.ui;

import java.util.List;

public final class DonutChartDrawer implements f3.c_2 {
    public final float alpha;
    public final float scale;

    public DonutChartDrawer(float alpha, float scale) {
        this.alpha = alpha;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object o) {
        d0.d_2 drawScope = (d0.d_2) o;
        long firstCenter = P1.a_2.b(a0.f_2.d(drawScope.b()) * 0.82F, a0.f_2.b(drawScope.b()) * 0.18F);
        long secondCenter = P1.a_2.b(a0.f_2.d(drawScope.b()) * 0.18F, a0.f_2.b(drawScope.b()) * 0.78F);
        b0.v_2[] firstColors = new b0.v_2[2];
        long blue = HearingReportUi.colorBlue;
        float alpha = this.alpha;
        long fadedBlue = b0.v_2.b(blue, alpha);
        firstColors[0] = new b0.v_2(fadedBlue);
        long transparent = b0.v_2.g;
        firstColors[1] = new b0.v_2(transparent);
        List firstList = U2.n_2.r0(firstColors);
        float firstRadius = a0.f_2.c(drawScope.b()) * 0.42F;
        float scale = this.scale;
        drawScope.f(new app.graphics.O_2(firstList, firstCenter, firstRadius * scale), a0.f_2.c(drawScope.b()) * 0.42F * scale,
                firstCenter);
        // The pink glow is slightly fainter, at 85% of alpha.
        long fadedPink = b0.v_2.b(HearingReportUi.colorPink, alpha * 0.85F);
        List secondList = U2.n_2.r0(new b0.v_2[]{new b0.v_2(fadedPink), new b0.v_2(transparent)});
        float secondRadius = a0.f_2.c(drawScope.b()) * 0.36F * scale;
        drawScope.f(new app.graphics.O_2(secondList, secondCenter, secondRadius), a0.f_2.c(drawScope.b()) * 0.36F * scale,
                secondCenter);
        return T2.m_2.a;
    }
}

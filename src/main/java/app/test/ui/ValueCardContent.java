package app.test.ui;

import java.io.Serializable;
import java.util.List;

public final class ValueCardContent implements f3.f_2 {
    public final List values;

    public ValueCardContent(List values) {
        this.values = values;
    }

    @Override
    public final Object c(Object o, Object o1, Serializable serializable) {
        invoke((y.s_2) o, (I.o_2) o1, ((Number) serializable).intValue());
        return T2.m_2.a;
    }

    /**
     * Skips the body when the change bits report nothing relevant and the composer allows
     * skipping.
     */
    public final void invoke(y.s_2 columnScope, I.o_2 composer, int changed) {
        if ((changed & 0x11) == 16) {
            I.s_2 composerImpl = (I.s_2) composer;
            if (composerImpl.z()) {
                composerImpl.N();
                return;
            }
        }
        String title = x0.g_2.stringResource(2131887571, composer, 0);
        b0.v_2[] colors = new b0.v_2[2];
        long indigo = HearingReportUi.colorIndigo;
        long pink = HearingReportUi.colorPink;
        colors[0] = new b0.v_2(pink);
        colors[1] = new b0.v_2(indigo);
        List colorList = U2.n_2.r0(colors);
        // Indigo and pink are passed singly and also as the gradient [pink, indigo]. Swapping them
        // changes which color each part of the chart uses.
        HearingReportUi.previewAudiogramChart(title, indigo, values, pink, colorList, composer);
    }
}

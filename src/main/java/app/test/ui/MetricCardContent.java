/*
 * Fills a column card with the left-hand chart. It resolves the left chart title and hands it, the
 * stored values and a blue-to-teal color list to HearingReportUi.previewAudiogramChart.
 * ValueCardContent has the same shape but uses the right title and a lavender-to-indigo pair.
 */
package app.test.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import kotlin.jvm.functions.Function3;

import java.io.Serializable;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import com.mivotix.solrorel.R;

public final class MetricCardContent implements Function3 {
    public final List values;

    public MetricCardContent(List values) {
        this.values = values;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object serializable) {
        invoke((ColumnScope) o, (Composer) o1, ((Number) serializable).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope columnScope, Composer composer, int changed) {
        // When the flags have bit 16 set and bit 1 clear and the composer can skip, the chart is
        // not emitted again.
        if ((changed & 0x11) == 16) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        String title = StringResources_androidKt.stringResource(R.string.report_chart_left_title, composer, 0);
        Color[] colors = new Color[2];
        long teal = HearingReportUi.colorTeal;
        long blue = HearingReportUi.colorBlue;
        colors[0] = b0.v_2.box(blue);
        colors[1] = b0.v_2.box(teal);
        // The list order is blue then teal. Teal is also passed singly as the second argument and
        // blue as the fourth.
        List colorList = CollectionsKt.listOf(colors);
        HearingReportUi.previewAudiogramChart(title, teal, values, blue, colorList, composer);
    }
}

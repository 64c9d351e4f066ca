/*
 * Composable callback that ignores its second argument and forwards the stored heading, line
 * colour, lines, shadow colour, shadow offsets and size, plus the Composer, to
 * HearingReportUi.updateAudiogramChart.
 */
package app.test.ui;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import java.util.List;
import kotlin.Unit;

public final class TextBlockDrawer implements Function2 {
    public final String heading;
    public final long lineColor;
    public final List lines;
    public final long shadowColor;
    public final List shadowOffsets;
    public final int size;

    /**
     * Constructor order matches the call below, except that the Composer is inserted before size.
     */
    public TextBlockDrawer(String str, long j, List list, long j2, List list2, int i) {
        this.heading = str;
        this.lineColor = j;
        this.lines = list;
        this.shadowColor = j2;
        this.shadowOffsets = list2;
        this.size = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        HearingReportUi.updateAudiogramChart(this.heading, this.lineColor, this.lines, this.shadowColor, this.shadowOffsets, composer, this.size);
        return Unit.INSTANCE;
    }
}

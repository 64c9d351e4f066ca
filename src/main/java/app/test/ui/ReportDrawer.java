/*
 * Composable callback that ignores its second argument and forwards the stored title, dimension
 * data, style list, action and flags, with the Composer, to
 * HearingReportUi.updateHearingReportScreen.
 */
package app.test.ui;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;
import kotlin.Unit;

public final class ReportDrawer implements Function2 {
    public final String title;
    public final List dimensionData;
    public final List style;
    /**
     * Passed along on every invoke, never called here.
     */
    public final Function0 onAction;
    /**
     * Handed over unchanged as the last argument.
     */
    public final int flags;

    public ReportDrawer(String str, List list, List list2, Function0 actionSupplier, int i) {
        this.title = str;
        this.dimensionData = list;
        this.style = list2;
        this.onAction = actionSupplier;
        this.flags = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        HearingReportUi.updateHearingReportScreen(this.title, this.dimensionData, this.style, this.onAction, composer, this.flags);
        return Unit.INSTANCE;
    }
}

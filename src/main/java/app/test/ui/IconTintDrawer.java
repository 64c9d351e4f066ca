/*
 * Composable callback that ignores its second argument and renders HearingReportUi.updateEarIcon
 * with the stored tint, filled flag and size, passing the Composer third and size last.
 */
package app.test.ui;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class IconTintDrawer implements Function2 {
    public final boolean filled;
    public final int size;
    public final long tintColor;

    /**
     * Order is size, tint, filled.
     */
    public IconTintDrawer(int i, long j, boolean z) {
        this.tintColor = j;
        this.filled = z;
        this.size = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        HearingReportUi.updateEarIcon(this.tintColor, this.filled, composer, this.size);
        return Unit.INSTANCE;
    }
}

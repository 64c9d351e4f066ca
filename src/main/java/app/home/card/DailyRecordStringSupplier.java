/*
 * Supplies hint text for the daily record time fields on demand: kind 0 returns the bed-time hint
 * string resource and any other kind the wake-time hint, looked up from the activity each time
 * invoke runs.
 */
package app.home.card;

import android.content.Context;

import com.mivotix.solrorel.ui.home.DailyRecordActivity;

import kotlin.jvm.functions.Function0;
import com.mivotix.solrorel.R;

public final class DailyRecordStringSupplier  implements Function0{
    public final int kind;
    public final DailyRecordActivity activity;

    public DailyRecordStringSupplier(DailyRecordActivity activity,int i){
        kind=i;
        this.activity=activity;
    }

    @Override
    public Object invoke() {
        int kind=this.kind;
        // The activity serves as the Context, so getString resolves against its current resources
        // and locale.
        Context activity=this.activity;
        int unused;
        switch(kind){
            case 0:{
                unused = DailyRecordActivity.initialIndex;
                return activity.getString(R.string.record_hint_bedtime);
            }
            default:{
                unused = DailyRecordActivity.initialIndex;
                return activity.getString(R.string.record_hint_waketime);
            }
        }
    }
}

/*
 * Receives import progress as boxed current and total counts and writes them into the splash
 * activity's status text state as a "current/total" message, which the splash UI shows when it is
 * non-empty.
 */
package app.ui;

import kotlin.Unit;

import com.mivotix.solrorel.SplashActivity;

import java.io.Serializable;

public final class ImportProgressCallback implements kotlin.jvm.functions.Function3 {
    public final SplashActivity activity;

    @Override
    public Object invoke(Object obj, Object obj2, Object serializable) {
        int intValue = (Integer) obj;
        int intValue2 = (Integer) obj2;
        this.activity.statusText.setValue("正在导入音频 " + intValue + "/" + intValue2);
        return Unit.INSTANCE;
    }

    public ImportProgressCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}

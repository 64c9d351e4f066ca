/*
 * Hooks into activity lifecycle events and applies eye-care display settings to each activity when
 * it is created and again when it is resumed. On every resume it also asks SecurityGuard to
 * recheck and compares the stored dark mode preference with the flag cached on the application,
 * recreating the activity when the two differ. The other callbacks only check their arguments for
 * null.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.core2.AppPrefs;

import com.mivotix.solrorel.SolroRelApp;
import com.mivotix.solrorel.security.SecurityGuard;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final SolroRelApp app;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        display.DisplayUtils.applyEyeCare(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        display.DisplayUtils.applyEyeCare(activity);
        SecurityGuard.INSTANCE.recheck();
        boolean isDarkMode = AppPrefs.isDarkMode(activity);
        SolroRelApp solroRelApp = this.app;
        // The cached flag is updated before recreate, so when the recreated activity resumes the
        // values match and it is not recreated again; switching the preference from false to true
        // triggers exactly one recreate.
        if (isDarkMode != solroRelApp.darkMode) {
            solroRelApp.darkMode = isDarkMode;
            activity.recreate();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public ThemeLifecycleCallbacks(SolroRelApp solroRelApp) {
        this.app = solroRelApp;
    }
}

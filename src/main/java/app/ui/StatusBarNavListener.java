/*
 * Listens for navigation destination changes in the main activity and recolours the window's
 * status bar. The home destination gets the home status bar colour and every other destination
 * gets the default colour. Both branches then request light status bar appearance, so only the
 * colour differs between them.
 */
package app.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.mivotix.solrorel.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import com.mivotix.solrorel.R;

public final class StatusBarNavListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    @Override
    public void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        Intrinsics.checkNotNullParameter(navController, "<unused var>");
        Intrinsics.checkNotNullParameter(navDestination, "destination");
        // This runs on every destination change, so the colour is reapplied even when moving
        // between two non-home destinations.
        if (navDestination.getId() == R.id.navigation_home) {
            this.activity.getWindow().setStatusBarColor(ContextCompat.getColor(this.activity, R.color.status_bar_home));
            Window window = this.activity.getWindow();
            View decorView = this.activity.getWindow().getDecorView();
            // A new WindowInsetsControllerCompat is wrapped around the current window and decor
            // view on each call rather than kept in a field; passing true to
            // setAppearanceLightStatusBars requests dark status bar icons.
            WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
            insetsController.setAppearanceLightStatusBars(true);
        } else {
            this.activity.getWindow().setStatusBarColor(ContextCompat.getColor(this.activity, R.color.status_bar_default));
            Window window2 = this.activity.getWindow();
            View decorView2 = this.activity.getWindow().getDecorView();
            WindowInsetsControllerCompat insetsController2 = new WindowInsetsControllerCompat(window2, decorView2);
            insetsController2.setAppearanceLightStatusBars(true);
        }
    }

    public StatusBarNavListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

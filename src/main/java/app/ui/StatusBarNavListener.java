package app.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.view.K0_2;
import androidx.core.view.L0_2;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import A1.d_2;
import com.mivotix.solrorel.MainActivity;
import P1.a_2;
import Y0.b_2;
import g3.j;

/**
 * Recolours the status bar on every navigation change: destination 2131231304 gets colour
 * 2131035051, every other destination gets 2131034163.
 */
public final class StatusBarNavListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    @Override
    public void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        j.f("<unused var>", navController);
        j.f("destination", navDestination);
        if (navDestination.getId() == 2131231304) {
            this.activity.getWindow().setStatusBarColor(b_2.a(this.activity, 2131035051));
            Window window = this.activity.getWindow();
            View decorView = this.activity.getWindow().getDecorView();
            d_2 windowInsetsHelper = new d_2(decorView);
            a_2 insetsController;
            // The controller type depends on the API level. From 30 on, the window's own insets
            // controller is wrapped; below 30, a window-based controller is built.
            if (Build.VERSION.SDK_INT >= 30) {
                L0_2 insetsImpl = new L0_2(window.getInsetsController(), windowInsetsHelper);
                insetsController = insetsImpl;
                insetsImpl.l = window;
            } else {
                insetsController = new K0_2(window, windowInsetsHelper);
            }
            // Both branches pass true to g0 in the same way, so only the status bar colour differs
            // between destinations.
            insetsController.g0(true);
        } else {
            this.activity.getWindow().setStatusBarColor(b_2.a(this.activity, 2131034163));
            Window window2 = this.activity.getWindow();
            View decorView2 = this.activity.getWindow().getDecorView();
            d_2 windowInsetsHelper2 = new d_2(decorView2);
            a_2 insetsController2;
            if (Build.VERSION.SDK_INT >= 30) {
                L0_2 insetsImpl2 = new L0_2(window2.getInsetsController(), windowInsetsHelper2);
                insetsController2 = insetsImpl2;
                insetsImpl2.l = window2;
            } else {
                insetsController2 = new K0_2(window2, windowInsetsHelper2);
            }
            insetsController2.g0(true);
        }
    }

    public StatusBarNavListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

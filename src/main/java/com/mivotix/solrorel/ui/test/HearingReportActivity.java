/*
 * Shows a hearing report built with Compose. onCreate reads the report name and the left- and
 * right-ear integer lists from the launching intent, turns each list into Floats, and passes them
 * with the activity to HearingReportScreen, which becomes the window content. The window is set
 * edge to edge, with an opaque white status bar and dark status icons.
 */
package com.mivotix.solrorel.ui.test;

import androidx.core.view.SoftwareKeyboardControllerCompat;

import app.test.ui.HearingReportScreen;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.core.view.WindowCompat;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;
import kotlin.jvm.functions.Function2;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.compose.ComponentActivityKt;

import com.mivotix.solrorel.R;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppPrefs;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class HearingReportActivity extends AppCompatActivity {

    @Override
    public final void attachBaseContext(Context newBase) {
        List languages = AppPrefs.SUPPORTED_LANGUAGES;
        Intrinsics.checkNotNull(newBase);
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        int rightIndex = 0;
        // With decor fitting turned off, content draws behind the system bars. Status bar colour
        // -1 is 0xFFFFFFFF, opaque white.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        getWindow().setStatusBarColor(-1);
        Window controllerWindow = getWindow();
        View decorView = getWindow().getDecorView();
        SoftwareKeyboardControllerCompat insetsHelper = new SoftwareKeyboardControllerCompat(decorView);
        // White status bar with dark icons
        WindowInsetsControllerCompat controller;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsControllerCompat controller30 = new WindowInsetsControllerCompat(controllerWindow, decorView);
            controller = controller30;
        } else {
            controller = new WindowInsetsControllerCompat(controllerWindow, decorView);
        }
        controller.setAppearanceLightStatusBars(true);
        // A missing name extra becomes "", and a blank name then falls back to the localized
        // default hearing assessment name.
        String stringExtra = getIntent().getStringExtra("extra_name");
        if (stringExtra == null) {
            stringExtra = "";
        }
        if (StringsKt.isBlank(stringExtra)) {
            stringExtra = getString(R.string.assessment_name_hearing);
            Intrinsics.checkNotNullExpressionValue(stringExtra, "getString(...)");
        }
        // Each Integer is turned into a Float, so [20, 35] becomes [20.0, 35.0]. A missing extra
        // leaves the list null, and it is passed on as null. A null element inside the list would
        // throw on intValue.
        ArrayList<Integer> integerArrayListExtra = getIntent().getIntegerArrayListExtra("extra_left_values");
        ArrayList rightValues = null;
        ArrayList leftValues;
        if (integerArrayListExtra != null) {
            leftValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(integerArrayListExtra, 10));
            int size = integerArrayListExtra.size();
            int leftIndex = 0;
            while (leftIndex < size) {
                Integer value = integerArrayListExtra.get(leftIndex);
                leftIndex++;
                leftValues.add(Float.valueOf(value.intValue()));
            }
        } else {
            leftValues = null;
        }
        // The right ear gets the same conversion, using rightIndex, which was initialized to 0 at
        // the top of the method.
        ArrayList<Integer> integerArrayListExtra2 = getIntent().getIntegerArrayListExtra("extra_right_values");
        if (integerArrayListExtra2 != null) {
            rightValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(integerArrayListExtra2, 10));
            int size = integerArrayListExtra2.size();
            while (rightIndex < size) {
                Integer value = integerArrayListExtra2.get(rightIndex);
                rightIndex++;
                rightValues.add(Float.valueOf(value.intValue()));
            }
        }
        HearingReportScreen screen = new HearingReportScreen(stringExtra, leftValues, rightValues, this);
        // Passing null as the parent composition makes the composable lambda that wraps the screen
        // the root content of this activity.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1647910233, true, screen));
    }
}

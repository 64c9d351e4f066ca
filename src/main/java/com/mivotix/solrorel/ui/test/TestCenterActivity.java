package com.mivotix.solrorel.ui.test;

import app.core.ConfirmDialogListener;

import app.test.ui.NavigationClickListener;

import android.content.Context;
import android.os.Bundle;

import com.mivotix.solrorel.R;

import g3.j;

import i.m_2;

import java.util.List;

import text.pattern.g_2;

import session.ActivityServices;

import app.core2.AppPrefs;

public final class TestCenterActivity extends m_2 {
    public static final int $stable = 0;

    @Override
    public final void attachBaseContext(Context context) {
        List languages = AppPrefs.languages;
        j.c(context);
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(context));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_test_center);
        // The second argument tells the nine buttons apart, 0 through 8, and must stay unique per
        // button.
        findViewById(R.id.btn_stress_test).setOnClickListener(new NavigationClickListener(this, 0));
        findViewById(R.id.btn_vision_test).setOnClickListener(new NavigationClickListener(this, 1));
        findViewById(R.id.btn_hearing_test).setOnClickListener(new NavigationClickListener(this, 2));
        findViewById(R.id.btn_heart_test).setOnClickListener(new NavigationClickListener(this, 3));
        findViewById(R.id.btn_math_test).setOnClickListener(new NavigationClickListener(this, 4));
        findViewById(R.id.btn_sleep_test).setOnClickListener(new NavigationClickListener(this, 5));
        findViewById(R.id.btn_blood_oxygen_test).setOnClickListener(new NavigationClickListener(this, 6));
        findViewById(R.id.btn_body_shape_test).setOnClickListener(new NavigationClickListener(this, 7));
        findViewById(R.id.btn_test_history).setOnClickListener(new NavigationClickListener(this, 8));
        // The login prompt appears only when g_2.q0 holds for the session's userId. The listeners
        // are already set, so the buttons keep working whether or not the prompt is shown.
        if (g_2.q0(ActivityServices.getSession(this).userId)) {
            i.j alertDialogBuilder = new i.j(this);
            alertDialogBuilder.setTitle(R.string.test_center_login_title);
            alertDialogBuilder.setMessage(R.string.test_center_login_message);
            alertDialogBuilder.setPositiveButton(R.string.action_login, new ConfirmDialogListener(this, 4));
            // A null listener means Cancel only dismisses the dialog.
            alertDialogBuilder.setNegativeButton(R.string.cancel, null);
            alertDialogBuilder.show();
        }
    }
}

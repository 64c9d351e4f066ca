/*
 * Hub screen for the tests. onCreate sets the layout and gives the back button and each of the
 * eight cards its own NavigationClickListener. Then, if the session's user id is blank, it offers
 * a login dialog.
 */
package com.mivotix.solrorel.ui.test;

import app.core.ConfirmDialogListener;

import app.test.ui.NavigationClickListener;

import android.content.Context;
import android.os.Bundle;

import com.mivotix.solrorel.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;


import session.ActivityServices;

import app.core2.AppPrefs;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TestCenterActivity extends AppCompatActivity {
    public static final int $stable = 0;
    // Read, and not otherwise used, by NavigationClickListener.
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void attachBaseContext(Context context) {
        List languages = AppPrefs.SUPPORTED_LANGUAGES;
        Intrinsics.checkNotNull(context);
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(context));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView comes first because findViewById returns null before a layout is set, and
        // the setOnClickListener calls below would then throw.
        setContentView(R.layout.activity_test_center);
        // The integer tells NavigationClickListener which view was clicked: 0 for the back button,
        // and 1 to 8 for the cards in the order they are set here.
        findViewById(R.id.btn_back).setOnClickListener(new NavigationClickListener(this, 0));
        findViewById(R.id.card_profile).setOnClickListener(new NavigationClickListener(this, 1));
        findViewById(R.id.card_heart).setOnClickListener(new NavigationClickListener(this, 2));
        findViewById(R.id.card_emotion).setOnClickListener(new NavigationClickListener(this, 3));
        findViewById(R.id.card_sleep).setOnClickListener(new NavigationClickListener(this, 4));
        findViewById(R.id.card_hearing).setOnClickListener(new NavigationClickListener(this, 5));
        findViewById(R.id.card_hearing_self).setOnClickListener(new NavigationClickListener(this, 6));
        findViewById(R.id.card_dizziness_self).setOnClickListener(new NavigationClickListener(this, 7));
        findViewById(R.id.card_report).setOnClickListener(new NavigationClickListener(this, 8));
        // The login prompt appears only when StringsKt.isBlank holds for the session's userId. The listeners
        // are already set, so the buttons keep working whether or not the prompt is shown.
        if (StringsKt.isBlank(ActivityServices.getSession(this).userId)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.test_center_login_title);
            alertDialogBuilder.setMessage(R.string.test_center_login_message);
            // ConfirmDialogListener with kind 4 handles the login choice; the cancel button passes
            // a null listener, so it only dismisses the dialog.
            alertDialogBuilder.setPositiveButton(R.string.action_login, new ConfirmDialogListener(this, 4));
            alertDialogBuilder.setNegativeButton(R.string.cancel, null);
            alertDialogBuilder.show();
        }
    }
}

package com.mivotix.solrorel.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** J45: each setting changes and holds when the screen opens again; font size, dark mode and language rebuild it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("solrorel_prefs", 0);
    }

    private static String text(SettingsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** AppCompat keeps every live activity's delegate in a static list: each test closes the screens it opened. */
    private final java.util.List<ActivityController<SettingsActivity>> opened = new java.util.ArrayList<>();

    private ActivityController<SettingsActivity> open() {
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
        opened.add(c);
        return c;
    }

    /** Screens that earlier test classes left open would be rebuilt by a night-mode change too. */
    @org.junit.Before
    public void forgetOtherTestsScreens() throws Exception {
        java.lang.reflect.Field f = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        f.setAccessible(true);
        ((java.util.Collection<?>) f.get(null)).clear();
    }

    @After
    public void closeAndDayMode() {
        for (ActivityController<SettingsActivity> c : opened) {
            c.pause().stop().destroy();
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void settingsChangeAndHoldWhenTheScreenOpensAgain() {
        SettingsActivity a = open().get();
        assertEquals("30 分钟", text(a, R.id.tv_duration_value));
        a.findViewById(R.id.iv_duration_plus).performClick();
        a.findViewById(R.id.iv_duration_plus).performClick();
        assertEquals("40 分钟", text(a, R.id.tv_duration_value));
        ((SwitchCompat) a.findViewById(R.id.switch_eye_care)).setChecked(true);
        assertNotNull(a.getWindow().getDecorView().getForeground());
        ((SwitchCompat) a.findViewById(R.id.switch_show_electro_stim)).setChecked(true);
        ((SwitchCompat) a.findViewById(R.id.switch_show_member_center)).setChecked(true);
        assertEquals("1", prefs().getString("member_center_visible_v2", null));

        SettingsActivity again = open().get();
        assertEquals("40 分钟", text(again, R.id.tv_duration_value));
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_eye_care)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_show_electro_stim)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_show_member_center)).isChecked());
    }

    @Test
    public void largerFontRebuildsTheScreenWithTheNewScale() {
        ActivityController<SettingsActivity> c = open();
        SettingsActivity a = c.get();
        a.findViewById(R.id.iv_font_size_plus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.15f, prefs().getFloat("font_scale", 0f), 0f);
        SettingsActivity rebuilt = c.get();
        assertNotSame(a, rebuilt);
        assertEquals(1.15f, rebuilt.getResources().getConfiguration().fontScale, 0.001f);
        assertEquals(rebuilt.getString(R.string.font_scale_large), text(rebuilt, R.id.tv_font_size_value));
    }

    @Test
    public void darkModeIsKeptAndRebuildsTheScreen() {
        ActivityController<SettingsActivity> c = open();
        SettingsActivity a = c.get();
        ((SwitchCompat) a.findViewById(R.id.switch_dark_mode)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("dark_mode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertNotSame(a, c.get());
        assertTrue(((SwitchCompat) c.get().findViewById(R.id.switch_dark_mode)).isChecked());
    }

    @Test
    public void languageChoiceSwitchesTheScreenLocale() {
        ActivityController<SettingsActivity> c = open();
        c.get().findViewById(R.id.ll_language).performClick();
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(languages).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", prefs().getString("app_language", null));
        assertEquals("en", c.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}

/*
 * Robolectric tests for the settings screen. They read solrorel_prefs to check each choice is
 * stored, then open a second instance or inspect a rebuilt one to check the choice is restored.
 * Screens are opened through open() so closeAndDayMode can destroy them after each test, and
 * forgetOtherTestsScreens empties AppCompat's static delegate list before each test; together they
 * keep a night-mode or font change from rebuilding screens that belong to other tests. Font size,
 * dark mode and language changes recreate the activity, so those tests keep the ActivityController
 * and call c.get() again to reach the new instance.
 */
package com.mivotix.solrorel.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mivotix.solrorel.MainActivity;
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

import standin.AppDriver;

/** Each setting changes and holds when the screen opens again; font size, dark mode and language rebuild it; the version row shows the package's version. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("solrorel_prefs", 0);
    }

    /**
     * Returns the text of the TextView with the given id; an id that is not a TextView throws
     * ClassCastException.
     */
    private static String text(SettingsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** AppCompat keeps every live activity's delegate in a static list: each test closes the screens it opened. */
    private final java.util.List<ActivityController<SettingsActivity>> opened = new java.util.ArrayList<>();

    private ActivityController<SettingsActivity> open() {
        // setup drives the activity through create, start and resume, and the controller is kept
        // for teardown.
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
        opened.add(c);
        return c;
    }

    /** Screens that earlier test classes left open would be rebuilt by a night-mode change too. */
    @org.junit.Before
    public void forgetOtherTestsScreens() throws Exception {
        // Reads AppCompat's private static field by reflection; if the field is absent,
        // getDeclaredField throws NoSuchFieldException and each test fails before it runs.
        java.lang.reflect.Field f = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        f.setAccessible(true);
        ((java.util.Collection<?>) f.get(null)).clear();
    }

    @After
    public void closeAndDayMode() {
        for (ActivityController<SettingsActivity> c : opened) {
            // Destroying runs each screen's teardown, so it leaves AppCompat's static list.
            c.pause().stop().destroy();
        }
        // Night mode is static state for the whole process, so it is set back to day for the next
        // test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void settingsChangeAndHoldWhenTheScreenOpensAgain() {
        SettingsActivity a = open().get();
        // The default duration is 30 minutes, and two plus taps give 40, so each tap adds 5.
        assertEquals("30 分钟", text(a, R.id.tv_duration_value));
        a.findViewById(R.id.iv_duration_plus).performClick();
        a.findViewById(R.id.iv_duration_plus).performClick();
        assertEquals("40 分钟", text(a, R.id.tv_duration_value));
        ((SwitchCompat) a.findViewById(R.id.switch_eye_care)).setChecked(true);
        // Eye care shows as a foreground drawable on the window's decor view.
        assertNotNull(a.getWindow().getDecorView().getForeground());
        ((SwitchCompat) a.findViewById(R.id.switch_show_electro_stim)).setChecked(true);
        ((SwitchCompat) a.findViewById(R.id.switch_show_member_center)).setChecked(true);
        // The member-center switch stores the string "1" under its key, not a boolean.
        assertEquals("1", prefs().getString("member_center_visible_v2", null));

        SettingsActivity again = open().get();
        assertEquals("40 分钟", text(again, R.id.tv_duration_value));
        assertEquals("v1.0", text(again, R.id.tv_system_update_value));
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_eye_care)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_show_electro_stim)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_show_member_center)).isChecked());
    }

    @Test
    public void largerFontRebuildsTheScreenWithTheNewScale() {
        ActivityController<SettingsActivity> c = open();
        SettingsActivity a = c.get();
        a.findViewById(R.id.iv_font_size_plus).performClick();
        // Idling lets the posted recreate run before the new instance is read.
        shadowOf(Looper.getMainLooper()).idle();
        // One plus tap stores 1.15; a delta of 0 requires exactly that float.
        assertEquals(1.15f, prefs().getFloat("font_scale", 0f), 0f);
        SettingsActivity rebuilt = c.get();
        assertNotSame(a, rebuilt);
        // The rebuilt instance's configuration carries the stored scale.
        assertEquals(1.15f, rebuilt.getResources().getConfiguration().fontScale, 0.001f);
        assertEquals(rebuilt.getString(R.string.font_scale_large), text(rebuilt, R.id.tv_font_size_value));
    }

    @Test
    public void darkModeIsKeptAndRebuildsTheScreen() {
        ActivityController<SettingsActivity> c = open();
        SettingsActivity a = c.get();
        ((SwitchCompat) a.findViewById(R.id.switch_dark_mode)).setChecked(true);
        // Changing night mode recreates AppCompat activities, and idling runs that recreate.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("dark_mode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertNotSame(a, c.get());
        // The new instance reads the stored flag and shows the switch on.
        assertTrue(((SwitchCompat) c.get().findViewById(R.id.switch_dark_mode)).isChecked());
    }

    /** From Home's profile tab: each language chosen in Settings shows there, and in Home's cards and tabs once Home is back. */
    @Test
    public void languageChosenInSettingsShowsInSettingsHomeAndTabs() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Each round holds the dialog item index to click, the expected stored language code, then
        // the Settings title, a Home card label and the Home tab title in that language; the last
        // round ends on index 0.
        String[][] rounds = {{"1", "en", "Settings", "Acoustic zone", "Home"}, {"2", "ja", "設定", "サウンドゾーン", "ホーム"},
                {"0", "zh", "设置", "声学专区", "首页"}};
        for (String[] r : rounds) {
            ((BottomNavigationView) main.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_settings);
            shadowOf(Looper.getMainLooper()).idle();
            // tv_settings on the profile tab starts SettingsActivity, and main is paused so it
            // stays in the background while Settings is open.
            main.get().findViewById(R.id.tv_settings).performClick();
            main.pause();
            // The settings screen is built from the intent Home actually started, so it gets
            // whatever extras Home sends.
            ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class,
                    shadowOf(main.get()).getNextStartedActivity()).setup();
            c.get().findViewById(R.id.ll_language).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Integer.parseInt(r[0]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(r[1], prefs().getString("app_language", null));
            // The settings screen shows its title in the new language right after the choice.
            assertTrue(AppDriver.visibleTexts(c.get()).contains(r[2]));

            c.pause().stop().destroy();
            // Home picks up the new language once it is resumed.
            main.resume();
            shadowOf(Looper.getMainLooper()).idle();
            BottomNavigationView tabs = main.get().findViewById(R.id.nav_view);
            tabs.setSelectedItemId(R.id.navigation_home);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView grid = main.get().findViewById(R.id.gridRecyclerView);
            // The grid is measured and laid out by hand at 1080×8000 so RecyclerView creates its
            // item views; without a layout pass it has no child views to read.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 8000);
            assertTrue(AppDriver.visibleTexts(main.get()).contains(r[3]));
            // The tab title is read from the menu item rather than from a view.
            assertEquals(r[4], tabs.getMenu().findItem(R.id.navigation_home).getTitle().toString());
        }
        // main was not opened through open(), so it is destroyed here.
        main.pause().stop().destroy();
    }
}

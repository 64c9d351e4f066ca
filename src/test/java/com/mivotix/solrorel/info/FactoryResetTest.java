/*
 * Robolectric test that seeds the solrorel_prefs preferences and a file under the app's files dir,
 * runs the factory reset from the settings screen, and checks both the wipe and the later return
 * to login. The wipe is complete once the dialog's positive button is clicked and the main looper
 * idles. The login screen starts only after a delay, so the test first checks that no activity has
 * started and then advances the clock by three seconds.
 */
package com.mivotix.solrorel.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.auth.LoginActivity;
import com.mivotix.solrorel.ui.settings.SettingsActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The factory reset wipes the app's data and then returns to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class FactoryResetTest {

    @Test
    public void resetWipesTheDataAndReturnsToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the values exist before the settings screen starts.
        app.getSharedPreferences("solrorel_prefs", 0).edit().putString("app_language", "ja").putInt("therapy_duration_min", 60).commit();
        File kept = new File(app.getFilesDir(), "records/today.json");
        kept.getParentFile().mkdirs();
        // A nested file shows the wipe reaches into subfolders of the files dir.
        Files.writeString(kept.toPath(), "{}");

        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        a.findViewById(R.id.ll_factory_reset).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(app.getSharedPreferences("solrorel_prefs", 0).getAll().isEmpty());
        assertFalse(kept.exists());
        // peek leaves the queue unchanged; null here means the start of login waits for the delay.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The clear-task flag clears the existing task, so Back cannot return to the settings
        // screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}

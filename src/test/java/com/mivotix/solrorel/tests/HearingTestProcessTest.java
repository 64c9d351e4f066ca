/*
 * Exercises the pure-tone hearing test activity with its playback service bound to a real service
 * instance that setUp creates, so each test can read the ear, frequency and level the service was
 * last told to play. start builds the activity and clicks the start button on the profile overlay;
 * pickFrequency lays out the frequency grid so that a row's view holder exists to click. The tests
 * run the full two-ear test and check the report intent and the single stored record, check that a
 * name typed at the start is saved to the profile, check that leaving part way asks first and
 * stores nothing, and check that the level stays between 5 and 80 dB.
 */
package com.mivotix.solrorel.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.databinding.ActivityHearingTestProcessBinding;
import com.mivotix.solrorel.ui.test.HearingReportActivity;
import com.mivotix.solrorel.ui.test.HearingTestPlaybackService;
import com.mivotix.solrorel.ui.test.HearingTestProcessActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The pure-tone test, started from the favorites tab as the app starts it: each frequency of
 * each ear is played through the playback service, the level the user settles on is taken, and the
 * finished test is saved and opens the report. Leaving half way asks first and saves nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HearingTestProcessTest {
    /**
     * The started service instance whose binder the activity receives; its leftEar, frequencyHz
     * and volumeDb fields are read after each start click.
     */
    private HearingTestPlaybackService service;
    /**
     * Kept so that tearDown can destroy the activity; it stays null if building the activity
     * failed.
     */
    private ActivityController<HearingTestProcessActivity> controller;

    @Before
    public void setUp() {
        // With a saved name, the overlay's start button proceeds without asking; the name test
        // clears the profile to reach the dialog instead.
        TestsSupport.saveProfile("王芳", "女", "42");
        // The activity binds the service; here the bind hands back the real service's own binder.
        service = Robolectric.buildService(HearingTestPlaybackService.class).create().get();
        // Registers the real binder for this component name, so the activity's bindService
        // connects to this instance; this has to happen before any activity is built.
        shadowOf(TestsSupport.app()).setComponentNameAndServiceForBindService(
                new ComponentName(TestsSupport.app(), HearingTestPlaybackService.class), service.onBind(null));
    }

    @After
    public void tearDown() throws Exception {
        // Playback is stopped on the service object directly, because that object was created here
        // and not by the activity.
        service.stopPlayback();
        if (controller != null) {
            controller.destroy();
        }
        TestsSupport.closeDatabases();
    }

    private HearingTestProcessActivity start() {
        controller = Robolectric.buildActivity(HearingTestProcessActivity.class,
                new Intent(TestsSupport.app(), HearingTestProcessActivity.class)).setup();
        HearingTestProcessActivity a = controller.get();
        // The profile overlay: its start button removes it once a name is known.
        View startButton = TestsSupport.findByText(a.contentLayout, "开始听力测试");
        assertNotNull(startButton);
        startButton.performClick();
        return a;
    }

    private static void pickFrequency(HearingTestProcessActivity a, int position) {
        RecyclerView grid = a.binding.recyclerFrequencies;
        // Measuring 1080 wide with unbounded height and laying out at the measured height makes
        // the grid bind a holder for every position, so findViewHolderForAdapterPosition can
        // return even the last row.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull("frequency row " + position, holder);
        holder.itemView.performClick();
    }

    @Test
    public void fullTestPlaysEveryToneAndSavesTheRecord() {
        HearingTestProcessActivity a = start();
        ActivityHearingTestProcessBinding b = a.binding;
        List<String> played = new ArrayList<>();

        // Pass 0 uses the left ear, the tab selected at start; pass 1 selects the second tab. Each
        // frequency is picked, played, noted in a form such as "L125@20", raised one step and
        // confirmed.
        for (int ear = 0; ear < 2; ear++) {
            if (ear == 1) {
                b.tabLayoutEars.getTabAt(1).select();
            }
            for (int i = 0; i < a.frequencies.size(); i++) {
                pickFrequency(a, i);
                b.btnStartTest.performClick();
                played.add((service.leftEar ? "L" : "R") + service.frequencyHz + "@" + service.volumeDb);
                // Cannot hear at 20 dB: one step up to 30 dB, which the user then confirms.
                b.btnCannotHear.performClick();
                b.btnConfirm.performClick();
            }
        }

        // Eight frequencies for each of two ears give 16 tones: entries 0 and 7 are the left ear's
        // first and last, entry 8 is the right ear's first, and each starts at 20 dB.
        assertEquals(16, played.size());
        assertEquals("L125@20", played.get(0));
        assertEquals("L8000@20", played.get(7));
        assertEquals("R125@20", played.get(8));
        assertEquals(View.VISIBLE, b.btnViewReport.getVisibility());
        // Results are keyed by the right-ear tab label and then by frequency; 4000 Hz holds 30,
        // which is 20 plus the single step.
        assertEquals(30, (int) a.resultsByEar.get("右耳").get(4000));

        b.btnViewReport.performClick();
        // The report is not started at once after the click, so the test polls for a started
        // activity before it consumes the intent.
        TestsSupport.waitFor("the report screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(HearingReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("王芳", report.getStringExtra("extra_name"));
        assertEquals(8, report.getIntegerArrayListExtra("extra_left_values").size());
        assertEquals(Integer.valueOf(30), report.getIntegerArrayListExtra("extra_right_values").get(0));

        try (Cursor c = TestsSupport.hearingDb().query("SELECT name, leftValues, rightValues FROM hearing_test_records")) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("王芳", c.getString(0));
            // leftValues are stored as one comma-joined string in frequency order: eight values,
            // all 30.
            assertEquals("30,30,30,30,30,30,30,30", c.getString(1));
        }

        // Opening the report again does not store the same test twice.
        b.btnViewReport.performClick();
        TestsSupport.waitFor("the second report", () -> shadowOf(a).peekNextStartedActivity() != null);
        // The second click starts the report again, yet the table still holds exactly one record.
        assertEquals(1, TestsSupport.count("SELECT COUNT(*) FROM hearing_test_records"));
    }

    @Test
    public void aNameGivenAtTheStartIsKeptForTheNextVisit() {
        // Clearing the "user_profile" preferences removes the stored name, so the start button
        // opens the name dialog; idling the main looper lets that dialog show before it is read.
        TestsSupport.app().getSharedPreferences("user_profile", 0).edit().clear().commit();
        controller = Robolectric.buildActivity(HearingTestProcessActivity.class,
                new Intent(TestsSupport.app(), HearingTestProcessActivity.class)).setup();
        TestsSupport.findByText(controller.get().contentLayout, "开始听力测试").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        editTextIn(ask.getWindow().getDecorView()).setText("李娜");
        TestsSupport.press(ask, Dialog.BUTTON_POSITIVE);

        assertFalse(ask.isShowing());
        // The typed name is read back through ActivityServices.loadProfile, which shows that it
        // was persisted and not only held by the dialog.
        assertEquals("李娜", services.ActivityServices.loadProfile(TestsSupport.app()).getName());
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null; the loop
     * condition also requires a ViewGroup, so a leaf view ends the search at once.
     */
    private static EditText editTextIn(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = editTextIn(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void leavingHalfWayAsksFirstAndSavesNothing() {
        HearingTestProcessActivity a = start();
        // One frequency is confirmed, so the test counts as in progress; the dialog that back
        // raises is a custom layout, which is why its confirm button is found by id rather than
        // through the standard dialog buttons.
        pickFrequency(a, 0);
        a.binding.btnStartTest.performClick();
        a.binding.btnConfirm.performClick();

        a.getOnBackPressedDispatcher().onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        assertFalse("the screen stays until the user confirms", a.isFinishing());
        ask.findViewById(com.mivotix.solrorel.R.id.btn_help_confirm).performClick();

        assertTrue(a.isFinishing());
        assertEquals(0, TestsSupport.count("SELECT COUNT(*) FROM hearing_test_records"));
    }

    @Test
    public void levelStopsAtItsLimitsWithAWarning() {
        HearingTestProcessActivity a = start();
        // Six cannot-hear clicks at 10 dB each take the level from 20 to 80; the seventh click
        // leaves it at 80 and shows a warning dialog.
        pickFrequency(a, 2);
        a.binding.btnStartTest.performClick();
        for (int i = 0; i < 6; i++) {
            a.binding.btnCannotHear.performClick();
        }
        assertEquals(80, a.currentDb);
        a.binding.btnCannotHear.performClick();
        assertEquals("no step past 80 dB", 80, a.currentDb);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Even at 5 dB per click, 15 clicks cover the 75 dB from 80 down to 5, so the loop is
        // bound to reach the floor.
        for (int i = 0; i < 15; i++) {
            a.binding.btnCanHear.performClick();
        }
        assertEquals("no step below 5 dB", 5, a.currentDb);

        // The volume keys step the level only while a tone plays; otherwise they only remind.
        a.stopTone();
        // onKeyDown returns true, consuming the key, even with no tone playing, but currentDb
        // stays at 5.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(5, a.currentDb);
    }
}

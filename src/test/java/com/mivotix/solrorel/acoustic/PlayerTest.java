/*
 * Robolectric tests of PlayerActivity driving MusicPlaybackService. The activity is built from an
 * intent listing a zone's three audio files and binds to a service made by bindableService.
 * startPlayerController relays the start request the activity sent to that service's
 * onStartCommand. Time moves only through advance, so the countdown the service keeps, and the
 * screen mirrors, can be checked second by second. The tests cover playing, pausing, skipping,
 * volume and exit, missing and non-FLAC files, the timer running out or being extended, background
 * playback after back, the notification after exit, and a user pause surviving headphones
 * unplugged and replugged.
 */
package com.mivotix.solrorel.acoustic;

import static com.mivotix.solrorel.acoustic.AcousticTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivotix.solrorel.MainActivity;
import com.mivotix.solrorel.R;
import com.mivotix.solrorel.service.MusicPlaybackService;
import com.mivotix.solrorel.ui.acoustic.PlayerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Playing a zone's audio in the service from the player screen. The service's package is
 * instrumented so that its wall clock (its countdown keeps time by it) follows Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.mivotix.solrorel.service"})
public class PlayerTest {
    // Zone id shared by the intent extras, the service checks and the pending-record checks.
    private static final String ZONE = "zone_shuian_xiuxi";

    @Before
    public void setUp() throws Exception {
        freshProcess();
        mediaPlayerKnowsEveryFile();
    }

    /** The player as a tap on the zone's first audio opens it. */
    private static Intent playerIntent(int index) {
        // The file, title and id lists are parallel: entry i of each describes one audio, and
        // EXTRA_INDEX picks the one that starts.
        ArrayList<String> files = new ArrayList<>(List.of("shuian_xiuxi_01.flac", "shuian_xiuxi_02.flac", "shuian_xiuxi_03.flac"));
        ArrayList<String> titles = new ArrayList<>(List.of("睡前休憩 · 第一段", "睡前休憩 · 第二段", "睡前休憩 · 第三段"));
        ArrayList<String> ids = new ArrayList<>(List.of("shuian_xiuxi_01", "shuian_xiuxi_02", "shuian_xiuxi_03"));
        Intent intent = new Intent(app(), PlayerActivity.class);
        intent.putExtra(PlayerActivity.EXTRA_ZONE_ID, ZONE);
        intent.putExtra(PlayerActivity.EXTRA_ZONE_NAME, "睡前休憩专区");
        intent.putExtra(PlayerActivity.EXTRA_INDEX, index);
        intent.putStringArrayListExtra(PlayerActivity.EXTRA_AUDIO_IDS, ids);
        intent.putStringArrayListExtra(PlayerActivity.EXTRA_AUDIO_TITLES, titles);
        intent.putStringArrayListExtra(PlayerActivity.EXTRA_AUDIO_FILES, files);
        // Durations and descriptions stay empty, one per audio, so every list has three entries.
        intent.putStringArrayListExtra(PlayerActivity.EXTRA_AUDIO_DURATIONS, new ArrayList<>(List.of("", "", "")));
        intent.putStringArrayListExtra(PlayerActivity.EXTRA_AUDIO_DESCS, new ArrayList<>(List.of("", "", "")));
        return intent;
    }

    // Joins the minutes and seconds views as mm:ss, the form the countdown checks compare against.
    private static String time(PlayerActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_minutes)).getText() + ":" + ((TextView) activity.findViewById(R.id.tv_seconds)).getText();
    }

    /** Opens the player and lets it connect to the service and start. */
    private static PlayerActivity startPlayer(ServiceController<MusicPlaybackService> service, Intent intent) throws InterruptedException {
        return startPlayerController(service, intent).get();
    }

    /** As startPlayer, handing back the activity's controller for a test that takes the player down. */
    private static ActivityController<PlayerActivity> startPlayerController(ServiceController<MusicPlaybackService> service, Intent intent) throws InterruptedException {
        // setup takes the activity through create, start and resume, which binds and starts the
        // service.
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        // Binding finishes on the looper, so the test waits for serviceBound before looking for
        // the start request.
        waitFor("the service to connect", () -> player.get().serviceBound);
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(MusicPlaybackService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the recorded intent is
        // delivered to the controller's startCommand here.
        service.withIntent(started).startCommand(0, 1);
        // 300 ms lets the work posted by the start run before the caller checks playback.
        advance(Duration.ofMillis(300));
        return player;
    }

    @Test
    public void playsInTheServiceCountsDownPausesSkipsChangesVolumeAndExitsWithARecord() throws Exception {
        try (StandInServer server = startServer()) {
            pointAt(server);
            // All three files are placed so that Next has a second file to play.
            for (int i = 1; i <= 3; i++) placeFile(server, ZONE, String.format("shuian_xiuxi_%02d.flac", i));
            ServiceController<MusicPlaybackService> controller = bindableService();
            MusicPlaybackService service = controller.get();
            PlayerActivity activity = startPlayer(controller, playerIntent(0));

            waitFor("the service to play", service::isPlayingNow);
            assertEquals("shuian_xiuxi_01.flac", service.getCurrentFileNameForUi());
            assertEquals(ZONE, service.getZoneId());
            assertTrue(MusicPlaybackService.activeSession);
            // Extra time for the screen to take up the title and status from the service.
            advance(Duration.ofMillis(1500));
            assertEquals("睡前休憩 · 第一段", ((TextView) activity.findViewById(R.id.tv_audio_title)).getText().toString());
            assertEquals("播放中", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());

            // The timer (30 minutes) counts down in the service and shows on the screen.
            int left = service.getRemainingSeconds();
            // Three seconds of clock take exactly three off the service's counter and the
            // activity's copy. For example, a left of 1798 becomes 1795, shown as 29:55.
            advance(Duration.ofSeconds(3));
            assertEquals(left - 3, service.getRemainingSeconds());
            assertEquals(left - 3, activity.remainingSeconds);
            assertEquals(String.format("%02d:%02d", (left - 3) / 60, (left - 3) % 60), time(activity));

            // Pause: the countdown stops; resume: it goes on.
            activity.findViewById(R.id.btn_toggle).performClick();
            assertTrue(service.getPaused());
            int paused = service.getRemainingSeconds();
            advance(Duration.ofSeconds(3));
            // While paused, the counter holds even though the clock moves on.
            assertEquals(paused, service.getRemainingSeconds());
            assertEquals("已暂停", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
            activity.findViewById(R.id.btn_toggle).performClick();
            assertFalse(service.getPaused());
            advance(Duration.ofSeconds(2));
            // After resuming, only a drop is required, not an exact count.
            assertTrue(service.getRemainingSeconds() < paused);

            // Next: the second audio plays, the timer goes on.
            int beforeNext = service.getRemainingSeconds();
            activity.findViewById(R.id.btn_next).performClick();
            // Both the new file name and playback are awaited, since the switch and the restart
            // need not land together.
            waitFor("the second audio", () -> "shuian_xiuxi_02.flac".equals(service.getCurrentFileNameForUi()) && service.isPlayingNow());
            assertEquals(1, activity.currentIndex);
            // Skipping keeps the session's countdown rather than restarting it, so the value can
            // only stay or fall.
            assertTrue(service.getRemainingSeconds() <= beforeNext);

            // Left and right volumes go to the service's player.
            ((SeekBar) activity.findViewById(R.id.seek_left)).setProgress(30);
            ((SeekBar) activity.findViewById(R.id.seek_right)).setProgress(65);
            // Progress 30 and 65 arrive at the player as 0.30 and 0.65.
            assertEquals(0.30f, service.getLeftVolume(), 0.001f);
            assertEquals(0.65f, service.getRightVolume(), 0.001f);
            assertEquals("30%", ((TextView) activity.findViewById(R.id.tv_left_val)).getText().toString());

            // Exit: confirm the end of the session; the record is handed to the service, the player leaves.
            activity.findViewById(R.id.btn_close).performClick();
            // Closing asks for confirmation in a dialog; ShadowDialog hands back the latest one so
            // its confirm button can be pressed.
            Dialog end = ShadowDialog.getLatestDialog();
            end.findViewById(R.id.btnDialogConfirm).performClick();
            assertTrue(activity.isFinishing());
            Intent home = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            // After a confirmed exit no record is left pending, unlike leaving with background
            // playback on.
            assertEquals(null, playback.PendingRecordHolder.pending);
        }
    }

    @Test
    public void anAudioWhoseFileIsMissingShowsItsMessageAndDoesNotPlay() throws Exception {
        ServiceController<MusicPlaybackService> controller = bindableService();
        MusicPlaybackService service = controller.get();
        // Index 2 names the third file, which this test never placed, so the screen reports it
        // missing.
        PlayerActivity activity = startPlayer(controller, playerIntent(2));

        // The message is added as a view under toast_container, so its text is collected from that
        // view.
        waitFor("the missing-file message", () -> ((android.view.ViewGroup) activity.findViewById(R.id.toast_container)).getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        collectTexts(activity.findViewById(R.id.toast_container), shown);
        assertEquals(List.of("音频文件不存在：shuian_xiuxi_03.flac，请先下载"), shown);
        assertFalse(service.isPlayingNow());
        assertFalse(service.sessionStarted);
    }

    @Test
    public void theSessionEndsWhenTheTimerRunsOut() throws Exception {
        try (StandInServer server = startServer()) {
            placeFile(server, ZONE, "shuian_xiuxi_01.flac");
            // The shortest therapy duration: one minute.
            app.core2.AppPrefs.getPrefs(app()).edit().putInt("therapy_duration_min", 1).apply();
            ServiceController<MusicPlaybackService> controller = bindableService();
            MusicPlaybackService service = controller.get();
            PlayerActivity activity = startPlayer(controller, playerIntent(0));
            waitFor("the service to play", service::isPlayingNow);
            // A one-minute duration gives a 60-second total.
            assertEquals(60, service.getTotalSeconds());

            // 61 seconds is one past the minute, so the last tick has fired.
            advance(Duration.ofSeconds(61));

            // Completion shows on both sides: the service stops playing, and the activity shows
            // its overlay, 00:00 and the finished status.
            assertTrue(service.completed);
            assertFalse(service.isPlayingNow());
            assertTrue(activity.isFinished);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.completionOverlay).getVisibility());
            assertEquals("00:00", time(activity));
            assertEquals("本次康养已完成", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        }
    }

    @Test
    public void theTimerDialogPausesAndItsFiveMinutesAddToTheSession() throws Exception {
        try (StandInServer server = startServer()) {
            placeFile(server, ZONE, "shuian_xiuxi_01.flac");
            ServiceController<MusicPlaybackService> controller = bindableService();
            MusicPlaybackService service = controller.get();
            PlayerActivity activity = startPlayer(controller, playerIntent(0));
            waitFor("the service to play", service::isPlayingNow);
            advance(Duration.ofMillis(1500));
            // Captured before the dialog opens, so the five added minutes can be measured against
            // them.
            int total = service.getTotalSeconds();
            int remaining = service.getRemainingSeconds();

            // Tapping the time display opens the timer dialog.
            activity.findViewById(R.id.time_display).performClick();
            assertTrue("opening the timer pauses", service.getPaused());
            Dialog timer = ShadowDialog.getLatestDialog();
            timer.findViewById(R.id.fiveMinUp).performClick();
            // Idling the main looper runs the dialog's dismissal and the resume that follows it.
            shadowOf(android.os.Looper.getMainLooper()).idle();

            assertFalse(timer.isShowing());
            assertFalse("closing the timer resumes", service.getPaused());
            // Five minutes add 300 seconds to the total.
            assertEquals(total + 300, service.getTotalSeconds());
            // Remaining also gains 300 but may lose a second to a tick, hence 299.
            assertTrue(service.getRemainingSeconds() >= remaining + 299);
            assertEquals(service.getRemainingSeconds(), activity.remainingSeconds);
        }
    }

    @Test
    public void aFileThatIsNotPlainFlacIsNotDecodedAndNotPlayed() throws Exception {
        // Bytes that do not start with the FLAC marker, as an encrypted file would: the stand-in for the
        // app's decryption decrypts nothing, so the header check fails.
        java.io.File file = app.core2.AudioCopyManager.getAudioFile(app(), ZONE, "shuian_xiuxi_01.flac");
        java.nio.file.Files.write(file.toPath(), new byte[] {1, 2, 3, 4, 5, 6, 7, 8});
        ServiceController<MusicPlaybackService> controller = bindableService();
        MusicPlaybackService service = controller.get();
        PlayerActivity activity = startPlayer(controller, playerIntent(0));

        // isLoading turning false marks the point where the screen has given up.
        waitFor("the screen to give up", () -> !activity.isLoading);
        assertFalse(service.sessionStarted);
        assertFalse(service.isPlayingNow());
        android.app.AlertDialog failed = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Either the error dialog or the network_prompt fragment is present; whichever appeared is
        // checked.
        if (failed != null) {
            // With a network the screen explains what failed; without one it asks to check the network.
            assertTrue(shadowOf(failed).getMessage().toString().contains("不是FLAC"));
        } else {
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("network_prompt"));
        }
    }

    @Test
    public void backWithBackgroundPlaybackOnLeavesTheSessionPlayingWithItsRecordPending() throws Exception {
        try (StandInServer server = startServer()) {
            placeFile(server, ZONE, "shuian_xiuxi_01.flac");
            // With background playback on, back leaves the session running instead of ending it.
            app.core2.AppPrefs.getPrefs(app()).edit().putBoolean("background_playback_enabled", true).apply();
            ServiceController<MusicPlaybackService> controller = bindableService();
            MusicPlaybackService service = controller.get();
            // Here the start request is not delivered by hand, yet the test still waits for
            // playback to begin once bound.
            ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, playerIntent(0)).setup();
            PlayerActivity activity = player.get();
            waitFor("the service to connect", () -> activity.serviceBound);
            advance(Duration.ofMillis(300));
            waitFor("the service to play", service::isPlayingNow);
            advance(Duration.ofSeconds(3));

            // Back goes through the dispatcher, as a system back would.
            activity.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(activity.isFinishing());
            // Taking the activity down to destroy unbinds it, and the service must keep playing
            // after that.
            player.pause().stop().destroy();

            assertTrue(service.isPlayingNow());
            assertTrue(MusicPlaybackService.activeSession);
            playback.PendingRecord pending = playback.PendingRecordHolder.pending;
            assertNotNull(pending);
            assertEquals(ZONE, pending.zoneId);
            assertEquals("shuian_xiuxi_01", pending.audioId);
            // The record holds the remaining seconds at the moment of leaving; a delta of 1 allows
            // for a tick since then.
            assertEquals(service.getRemainingSeconds(), pending.bgEntryRemainingSeconds, 1);
        }
    }

    @Test
    public void exitingThePlayerLeavesNoPlaybackNotification() throws Exception {
        try (StandInServer server = startServer()) {
            placeFile(server, ZONE, "shuian_xiuxi_01.flac");
            ServiceController<MusicPlaybackService> controller = bindableService();
            MusicPlaybackService service = controller.get();
            ActivityController<PlayerActivity> player = startPlayerController(controller, playerIntent(0));
            PlayerActivity activity = player.get();
            waitFor("the service to play", service::isPlayingNow);
            NotificationManager notifications = app().getSystemService(NotificationManager.class);
            // While playing, the service shows a notification under id 1.
            assertNotNull(shadowOf(notifications).getNotification(1));

            // Exit: the player leaves, its destruction shuts the service down, and the system destroys it.
            activity.findViewById(R.id.btn_close).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogConfirm).performClick();
            // Destroying the player asks the service to stop itself; controller.destroy then does
            // what the system would.
            player.pause().stop().destroy();
            assertTrue(shadowOf(service).isStoppedBySelf());
            controller.destroy();

            // Once the service is destroyed, its notification is gone.
            assertNull(shadowOf(notifications).getNotification(1));
        }
    }

    @Test
    public void aUserPauseStaysPausedWhenTheHeadphonesGoAndComeBack() throws Exception {
        try (StandInServer server = startServer()) {
            placeFile(server, ZONE, "shuian_xiuxi_01.flac");
            ServiceController<MusicPlaybackService> controller = bindableService();
            MusicPlaybackService service = controller.get();
            // The shadow of the service's own AudioManager is used, so device changes reach what
            // the service watches.
            ShadowAudioManager audio = shadowOf(service.getAudioManager());
            AudioDeviceInfo headphones = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build();
            // Headphones are connected before playback starts.
            audio.addOutputDevice(headphones, true);
            PlayerActivity activity = startPlayer(controller, playerIntent(0));
            waitFor("the service to play", service::isPlayingNow);
            advance(Duration.ofMillis(1500));

            activity.findViewById(R.id.btn_toggle).performClick();
            assertTrue(service.getPaused());
            // Unplugged: the system says so, and the watchdog misses the device twice.
            audio.removeOutputDevice(headphones, true);
            // ACTION_AUDIO_BECOMING_NOISY is the system broadcast sent when audio is about to move
            // off a headset.
            app().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            // Three seconds without the device, then two with it back, give the watchdog time to
            // see both changes.
            advance(Duration.ofSeconds(3));
            audio.addOutputDevice(headphones, true);
            advance(Duration.ofSeconds(2));

            // The user paused first, so neither the unplug nor the return resumes playback.
            assertTrue(service.getPaused());
            assertFalse(service.isPlayingNow());
            assertEquals("已暂停", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        }
    }
}

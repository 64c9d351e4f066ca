/*
 * Robolectric tests of MusicPlaybackService on its own, created with no activity and started with
 * a null intent as after a restart. The service restores the session that saved writes to the
 * music_playback_state preferences, each test choosing the remaining time, pause flag and age. A
 * playing session resumes with the time away subtracted, while a paused one keeps its countdown. A
 * session whose time would have run out, or whose file is gone, does not start, and its
 * has_session flag is cleared. The service package is instrumented so that the time the service
 * reads follows ShadowSystem.
 */
package com.mivotix.solrorel.acoustic;

import static com.mivotix.solrorel.acoustic.AcousticTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.SharedPreferences;

import com.mivotix.solrorel.service.MusicPlaybackService;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;

import standin.StandInServer;

/**
 * The service on its own: a session the system restarts (after the process was killed) goes on
 * from what was saved, less the time it was away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.mivotix.solrorel.service"})
public class PlaybackRestoreTest {

    // Each test starts from freshProcess, then calls mediaPlayerKnowsEveryFile, before any file is
    // placed or service built.
    @Before
    public void setUp() throws Exception {
        freshProcess();
        mediaPlayerKnowsEveryFile();
    }

    // Writes a complete session with a 1800-second total, the given remaining seconds, pause flag
    // and file. saved_at_ms is set savedAgoMs before ShadowSystem's clock, so the service sees
    // that much time away. commit writes synchronously, so the service built next reads it. The
    // preferences are returned so a test can check has_session afterwards.
    private static SharedPreferences saved(File file, int remaining, boolean paused, long savedAgoMs) {
        SharedPreferences prefs = app().getSharedPreferences("music_playback_state", 0);
        prefs.edit().putBoolean("has_session", true).putString("zone_id", "zone_shuian_xiuxi").putString("zone_name", "睡前休憩专区")
                .putInt("current_index", 0).putInt("total_seconds", 1800).putInt("remaining_seconds", remaining)
                .putBoolean("is_paused", paused).putBoolean("is_completed", false)
                .putString("file_path", file.getAbsolutePath()).putString("file_name", file.getName()).putInt("position_ms", 0)
                .putLong("saved_at_ms", ShadowSystem.currentTimeMillis() - savedAgoMs)
                .putFloat("master_volume", 0.9f).putFloat("left_volume", 0.4f).putFloat("right_volume", 0.7f).commit();
        return prefs;
    }

    @Test
    public void aPlayingSessionGoesOnLessTheTimeAwayAndAPausedOneWaits() throws Exception {
        try (StandInServer server = startServer()) {
            File file = placeFile(server, "zone_shuian_xiuxi", "shuian_xiuxi_01.flac");
            // 600 seconds left, playing, saved 90 seconds ago.
            saved(file, 600, false, 90_000L);
            MusicPlaybackService service = Robolectric.buildService(MusicPlaybackService.class).create().get();

            // The system passes a null intent when it restarts a sticky service, and START_STICKY
            // asks for that again.
            assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
            waitFor("the restored session to play", service::isPlayingNow);
            // 600 - 90 = 510: the 90 seconds away come off a playing countdown.
            assertEquals(510, service.getRemainingSeconds());
            // The saved left volume of 0.4 comes back along with the countdown.
            assertEquals(0.4f, service.getLeftVolume(), 0.001f);
            assertTrue(MusicPlaybackService.activeSession);

            // The same session, now paused, is read by a second service instance.
            saved(file, 600, true, 90_000L);
            MusicPlaybackService pausedService = Robolectric.buildService(MusicPlaybackService.class).create().get();
            pausedService.onStartCommand(null, 0, 2);
            // A paused countdown does not advance while the process is away.
            assertEquals(600, pausedService.getRemainingSeconds());
            assertTrue(pausedService.getPaused());
            assertFalse(pausedService.isPlayingNow());
        }
    }

    @Test
    public void aSavedSessionWhoseTimeRanOutOrWhoseFileIsGoneIsDropped() throws Exception {
        try (StandInServer server = startServer()) {
            File file = placeFile(server, "zone_shuian_xiuxi", "shuian_xiuxi_01.flac");
            // 60 seconds left but saved 90 seconds ago: 60 - 90 falls below zero, so the session
            // counts as finished.
            SharedPreferences prefs = saved(file, 60, false, 90_000L);
            MusicPlaybackService service = Robolectric.buildService(MusicPlaybackService.class).create().get();
            service.onStartCommand(null, 0, 1);
            // Nothing starts and the stored flag is cleared, so a later restart does not try this
            // session again.
            assertFalse(service.sessionStarted);
            assertFalse(prefs.getBoolean("has_session", false));

            // Only one second away with 600 left, so time is not the reason here; deleting the
            // file is.
            saved(file, 600, false, 1_000L);
            assertTrue(file.delete());
            MusicPlaybackService second = Robolectric.buildService(MusicPlaybackService.class).create().get();
            second.onStartCommand(null, 0, 1);
            assertFalse(second.sessionStarted);
            // getSharedPreferences hands back the same object for the same name, so prefs sees the
            // flag the second service cleared.
            assertFalse(prefs.getBoolean("has_session", false));
        }
    }
}

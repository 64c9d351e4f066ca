package com.mivotix.solrorel.acoustic;

import static com.mivotix.solrorel.acoustic.AcousticTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** J18: playing a zone's audio in the service from the player screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private static final String ZONE = "zone_shuian_xiuxi";

    @Before
    public void setUp() throws Exception {
        freshProcess();
        mediaPlayerKnowsEveryFile();
    }

    /** The player as a tap on the zone's first audio opens it. */
    private static Intent playerIntent(int index) {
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
        intent.putStringArrayListExtra(PlayerActivity.EXTRA_AUDIO_DURATIONS, new ArrayList<>(List.of("", "", "")));
        intent.putStringArrayListExtra(PlayerActivity.EXTRA_AUDIO_DESCS, new ArrayList<>(List.of("", "", "")));
        return intent;
    }

    private static String time(PlayerActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_minutes)).getText() + ":" + ((TextView) activity.findViewById(R.id.tv_seconds)).getText();
    }

    /** Opens the player and lets it connect to the service and start. */
    private static PlayerActivity startPlayer(ServiceController<MusicPlaybackService> service, Intent intent) throws InterruptedException {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        waitFor("the service to connect", () -> activity.serviceBound);
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(MusicPlaybackService.class.getName(), started.getComponent().getClassName());
        service.withIntent(started).startCommand(0, 1);
        advance(Duration.ofMillis(300));
        return activity;
    }

    @Test
    public void playsInTheServiceCountsDownPausesSkipsChangesVolumeAndExitsWithARecord() throws Exception {
        try (StandInServer server = startServer()) {
            pointAt(server);
            for (int i = 1; i <= 3; i++) placeFile(server, ZONE, String.format("shuian_xiuxi_%02d.flac", i));
            ServiceController<MusicPlaybackService> controller = bindableService();
            MusicPlaybackService service = controller.get();
            PlayerActivity activity = startPlayer(controller, playerIntent(0));

            waitFor("the service to play", service::isPlayingNow);
            assertEquals("shuian_xiuxi_01.flac", service.getCurrentFileNameForUi());
            assertEquals(ZONE, service.getZoneId());
            assertTrue(MusicPlaybackService.activeSession);
            advance(Duration.ofMillis(1500));
            assertEquals("睡前休憩 · 第一段", ((TextView) activity.findViewById(R.id.tv_audio_title)).getText().toString());
            assertEquals("播放中", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());

            // The timer (30 minutes) counts down in the service and shows on the screen.
            String before = time(activity);
            advance(Duration.ofSeconds(3));
            assertEquals(service.getRemainingSeconds(), activity.remainingSeconds);
            assertTrue(before.compareTo(time(activity)) > 0);

            // Pause: the countdown stops; resume: it goes on.
            activity.findViewById(R.id.btn_toggle).performClick();
            assertTrue(service.getPaused());
            int paused = service.getRemainingSeconds();
            advance(Duration.ofSeconds(3));
            assertEquals(paused, service.getRemainingSeconds());
            assertEquals("已暂停", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
            activity.findViewById(R.id.btn_toggle).performClick();
            assertFalse(service.getPaused());
            advance(Duration.ofSeconds(2));
            assertTrue(service.getRemainingSeconds() < paused);

            // Next: the second audio plays, the timer goes on.
            int beforeNext = service.getRemainingSeconds();
            activity.findViewById(R.id.btn_next).performClick();
            waitFor("the second audio", () -> "shuian_xiuxi_02.flac".equals(service.getCurrentFileNameForUi()) && service.isPlayingNow());
            assertEquals(1, activity.currentIndex);
            assertTrue(service.getRemainingSeconds() <= beforeNext);

            // Left and right volumes go to the service's player.
            ((SeekBar) activity.findViewById(R.id.seek_left)).setProgress(30);
            ((SeekBar) activity.findViewById(R.id.seek_right)).setProgress(65);
            assertEquals(0.30f, service.getLeftVolume(), 0.001f);
            assertEquals(0.65f, service.getRightVolume(), 0.001f);
            assertEquals("30%", ((TextView) activity.findViewById(R.id.tv_left_val)).getText().toString());

            // Exit: confirm the end of the session; the record is handed to the service, the player leaves.
            activity.findViewById(R.id.btn_close).performClick();
            Dialog end = ShadowDialog.getLatestDialog();
            end.findViewById(R.id.btnDialogConfirm).performClick();
            assertTrue(activity.isFinishing());
            Intent home = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertEquals(null, playback.PendingRecordHolder.pending);
        }
    }

    @Test
    public void anAudioWhoseFileIsMissingShowsItsMessageAndDoesNotPlay() throws Exception {
        ServiceController<MusicPlaybackService> controller = bindableService();
        MusicPlaybackService service = controller.get();
        PlayerActivity activity = startPlayer(controller, playerIntent(2));

        waitFor("the missing-file message", () -> ((android.view.ViewGroup) activity.findViewById(R.id.toast_container)).getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        collectTexts(activity.findViewById(R.id.toast_container), shown);
        assertEquals(List.of("音频文件不存在：shuian_xiuxi_03.flac，请先下载"), shown);
        assertFalse(service.isPlayingNow());
        assertFalse(service.sessionStarted);
    }
}

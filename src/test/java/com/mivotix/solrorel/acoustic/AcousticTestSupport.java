package com.mivotix.solrorel.acoustic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.ZoneCache;
import app.core2.AppPrefs;
import app.core2.AudioCopyManager;

import com.mivotix.solrorel.service.MusicPlaybackService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.ContentPart;
import standin.StandInServer;

/** What the acoustic tests share: the app pointed at the stand-in, files put where downloads put them, waiting. */
public final class AcousticTestSupport {
    private AcousticTestSupport() {}

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static StandInServer startServer() throws Exception {
        return StandInServer.start();
    }

    /** The settings the app reads its server addresses from, set to the stand-in (as the start command does). */
    static void pointAt(StandInServer server) {
        AppPrefs.getPrefs(app()).edit()
                .putString("audio_api_base_url", server.httpBase())
                .putString("download_base_url", server.httpBase())
                .apply();
    }

    /** ZoneCache.refreshManifest as the app's start runs it. */
    static boolean refreshManifest() throws InterruptedException {
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ZoneCache.INSTANCE.refreshManifest(app(), continuation));
    }

    /** A zone's audio file placed where a finished download leaves it. */
    static File placeFile(StandInServer server, String zoneId, String fileName) throws Exception {
        File file = AudioCopyManager.getAudioFile(app(), zoneId, fileName);
        Files.write(file.toPath(), server.part(ContentPart.class).file(zoneId + "/" + fileName));
        return file;
    }

    /** Every media file prepares at once and lasts a minute, as Robolectric's MediaPlayer needs to be told. */
    static void mediaPlayerKnowsEveryFile() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /** The service created, started and bindable, as the system would run it. */
    static ServiceController<MusicPlaybackService> bindableService() {
        Intent intent = new Intent(app(), MusicPlaybackService.class);
        ServiceController<MusicPlaybackService> controller = Robolectric.buildService(MusicPlaybackService.class, intent).create();
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app(), MusicPlaybackService.class), controller.get().onBind(intent));
        return controller;
    }

    /** Runs the main looper (and waits for background work) until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(10);
        }
    }

    static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Lays the list out so its rows exist, and returns the texts of the rows' TextViews. */
    static List<String> layOut(RecyclerView recycler) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) collectTexts(recycler.getChildAt(i), texts);
        return texts;
    }

    static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The process-wide state the app keeps in singletons, as a fresh process has it. */
    public static void freshProcess() throws Exception {
        java.lang.reflect.Field cache = ZoneCache.class.getDeclaredField("cacheState");
        cache.setAccessible(true);
        ((kotlinx.coroutines.flow.MutableStateFlow) cache.get(null)).setValue(null);
        // a refresh that an earlier test's screen began holds the lock for good once that test's main looper is gone
        java.lang.reflect.Field lock = ZoneCache.class.getDeclaredField("mutex");
        lock.setAccessible(true);
        kotlinx.coroutines.sync.Mutex mutex = (kotlinx.coroutines.sync.Mutex) lock.get(null);
        if (mutex.isLocked()) mutex.unlock(null);
        MusicPlaybackService.activeSession = false;
        playback.PendingRecordHolder.pending = null;
        AudioCopyManager.context = app();
    }
}

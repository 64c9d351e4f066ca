package com.mivotix.solrorel.downloads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.cache.FileCache;
import app.core2.AudioCopyManager;

import com.mivotix.solrorel.ui.history.PlaybackRecordDatabase;
import com.mivotix.solrorel.utils.TrialManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import standin.StandInServer;

/** What the downloads and history tests share: a fresh app state, settings pointed at the stand-in, waiting. */
final class DownloadsTestSupport {
    private DownloadsTestSupport() {}

    /**
     * The stand-in on plain HTTP only: these tests reach it through the settings that hold a server address, so
     * they leave port 443 (one per machine) to the tests that need the fixed HTTPS hosts.
     */
    static StandInServer startServer() throws Exception {
        String keystore = System.clearProperty("standin.keystore");
        try {
            return StandInServer.start();
        } finally {
            if (keystore != null) System.setProperty("standin.keystore", keystore);
        }
    }

    /** Clears what the app keeps in statics between tests, points the settings at the server, gives the disk room. */
    static Context freshApp(StandInServer server) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Field cached = TrialManager.class.getDeclaredField("cachedPrefs");
        cached.setAccessible(true);
        cached.set(TrialManager.INSTANCE, null);
        Field db = PlaybackRecordDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        // the scheme download's state lives in a static, so a run outlives its screen (and a test)
        try {
            Class.forName("com.mivotix.solrorel.ui.profile.SchemeDownloadActivity").getField("currentDownload").set(null, null);
        } catch (ClassNotFoundException notInTheBuildYet) {
            // nothing to reset
        }
        FileCache.inFlightRequests.set(0);
        FileCache.bytesWritten.set(0);
        FileCache.enabled = false;
        if (server != null) {
            app.getSharedPreferences("solrorel_prefs", Context.MODE_PRIVATE).edit()
                    .putString("audio_api_base_url", server.httpBase())
                    .putString("download_base_url", server.httpBase() + "/solrorel_audio")
                    .commit();
        }
        // 1 GB free where the audio goes (Robolectric reports no free space unless told)
        File audioDir = AudioCopyManager.getAudioDir(app);
        audioDir.mkdirs();
        ShadowStatFs.registerStats(audioDir, 262_144, 262_144, 262_144);
        return app;
    }

    /** Runs the main looper until the condition holds (the work itself runs on the IO threads). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on screen, as androidx's AlertDialog. */
    static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** Every visible text under a view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}

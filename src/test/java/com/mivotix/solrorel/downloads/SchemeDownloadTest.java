/*
 * Exercises the download-all flow of SchemeDownloadActivity against a StandInServer that serves
 * each zone's files from ContentPart's folder. startDownloadAll clicks the button and confirms the
 * dialog. The tests then poll the static SchemeDownloadActivity.currentDownload, whose downloading
 * flag and counters show how the run went, until it ends. The cases are a full run including a
 * file large enough to go the segmented way, cancelling from the same button, stopping when
 * storage runs low, and the Wi-Fi-only question with an existing file skipped. The activity's
 * binding is private, so it is read by reflection.
 */
package com.mivotix.solrorel.downloads;

import static com.mivotix.solrorel.downloads.DownloadsTestSupport.freshApp;
import static com.mivotix.solrorel.downloads.DownloadsTestSupport.latestDialog;
import static com.mivotix.solrorel.downloads.DownloadsTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;

import app.audio.SchemeItem;
import app.audio.ZoneCatalog;
import app.cache.FileCache;
import app.core2.AudioCopyManager;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.databinding.ActivitySchemeDownloadBinding;
import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import standin.ContentPart;
import standin.StandInServer;
import zone.audio.download.DownloadState;

/** Download every zone's audio from the profile tab's scheme download screen. */
@RunWith(RobolectricTestRunner.class)
public class SchemeDownloadTest {

    /**
     * setAccessible lets the test read the activity's private binding field; the result is cast to
     * the generated binding class.
     */
    private static ActivitySchemeDownloadBinding binding(SchemeDownloadActivity activity) throws Exception {
        Field f = SchemeDownloadActivity.class.getDeclaredField("binding");
        f.setAccessible(true);
        return (ActivitySchemeDownloadBinding) f.get(activity);
    }

    /**
     * The confirm dialog may appear after a delay, so the test waits for it before pressing its
     * positive button, which starts the run.
     */
    private static void startDownloadAll(SchemeDownloadActivity activity) throws Exception {
        binding(activity).btnDownloadAll.performClick();
        waitFor("the confirm dialog", () -> latestDialog() != null);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void downloadAllFetchesEveryZoneFileWithProgressAndResult() throws Exception {
        try (StandInServer server = DownloadsTestSupport.startServer()) {
            Context app = freshApp(server);
            // Turning off download_wifi_only lets the run start without the Wi-Fi question that
            // the last test covers.
            app.getSharedPreferences("solrorel_prefs", Context.MODE_PRIVATE).edit().putBoolean("download_wifi_only", false).commit();
            ContentPart content = server.part(ContentPart.class);
            // one file above 2 MiB goes the segmented (ranged) way
            byte[] big = new byte[2_300_000];
            // The fixed seed of 3 makes the 2,300,000 random bytes the same on each run. 2 MiB is
            // 2,097,152 bytes, so the file is above that size.
            new java.util.Random(3).nextBytes(big);
            // Writing into ContentPart's folder makes the server serve this file as
            // zone_jingxin_jieya/长音.flac along with that zone's files.
            Files.write(content.folder().resolve("zone_jingxin_jieya/长音.flac"), big);
            ActivityController<SchemeDownloadActivity> controller = Robolectric.buildActivity(SchemeDownloadActivity.class).setup();
            SchemeDownloadActivity activity = controller.get();

            startDownloadAll(activity);
            // The run happens in the background, so the test waits until currentDownload exists
            // and has stopped downloading.
            waitFor("the download to end", () -> SchemeDownloadActivity.currentDownload != null && !SchemeDownloadActivity.currentDownload.downloading);

            // every zone of the catalogue but the inlined ones (ZoneCatalog.tags), three files each, and the large one
            File audioDir = AudioCopyManager.getAudioDir(app);
            int files = 0;
            // Every expected file is tallied and byte-compared with what ContentPart serves. Zones
            // listed in ZoneCatalog.tags are skipped because they are not expected on disk.
            for (Object item : ZoneCatalog.schemeItems) {
                String zone = ((SchemeItem) item).folderName;
                if (ZoneCatalog.tags.contains(zone)) continue;
                for (String name : ContentPart.fileNames(zone)) {
                    File file = new File(audioDir, zone + "/" + name);
                    assertTrue(file + " downloaded", file.isFile());
                    assertArrayEquals(file.toString(), content.file(zone + "/" + name), Files.readAllBytes(file.toPath()));
                    files++;
                }
            }
            // The large file is compared and counted on top of the per-zone files.
            assertArrayEquals(big, Files.readAllBytes(new File(audioDir, "zone_jingxin_jieya/长音.flac").toPath()));
            files++;
            DownloadState state = SchemeDownloadActivity.currentDownload;
            // completedFiles must equal this tally exactly, with no failures and the progress bar
            // at 100.
            assertEquals(files, state.completedFiles.get());
            assertEquals(0, state.failedFiles.get());
            assertEquals(100, binding(activity).progressDownloadAll.getProgress());
            // The status is download_complete formatted with the tally and 0 failures, and the
            // button text is back to download_all.
            assertEquals(activity.getString(R.string.download_complete, files, 0), binding(activity).tvDownloadAllStatus.getText().toString());
            assertEquals(activity.getString(R.string.download_all), binding(activity).btnDownloadAll.getText().toString());
            // each file took its slot through the app's throttle, which started its rate clock, and gave it back
            assertTrue(FileCache.bytesWritten.get() > 0);
            assertEquals(0, FileCache.inFlightRequests.get());
        }
    }

    @Test
    public void aRunningDownloadIsCancelledFromTheSameButton() throws Exception {
        try (StandInServer server = DownloadsTestSupport.startServer()) {
            Context app = freshApp(server);
            // Wi-Fi-only is turned off again so the first click goes straight to the confirm
            // dialog.
            app.getSharedPreferences("solrorel_prefs", Context.MODE_PRIVATE).edit().putBoolean("download_wifi_only", false).commit();
            // the CDN answers slowly, so the download is still under way when the button is pressed again
            slowZone(server, 400);
            SchemeDownloadActivity activity = Robolectric.buildActivity(SchemeDownloadActivity.class).setup().get();

            startDownloadAll(activity);
            // While the run is going, the button shows index_during_play, and a second click on
            // the same button cancels.
            waitFor("the download to show", () -> SchemeDownloadActivity.currentDownload != null && SchemeDownloadActivity.currentDownload.downloading);
            assertEquals(activity.getString(R.string.index_during_play), binding(activity).btnDownloadAll.getText().toString());
            binding(activity).btnDownloadAll.performClick();
            waitFor("the status to settle", () -> !SchemeDownloadActivity.currentDownload.downloading);

            // The string with that resource id is both toasted and the start of the status line.
            // Fewer files completed than totalFiles, so the run stopped early.
            assertEquals(activity.getString(0x7f1205ee), ShadowToast.getTextOfLatestToast());
            assertTrue(binding(activity).tvDownloadAllStatus.getText().toString().startsWith(activity.getString(0x7f1205ee)));
            assertTrue("not every file came", SchemeDownloadActivity.currentDownload.completedFiles.get() < SchemeDownloadActivity.currentDownload.totalFiles);
        }
    }

    @Test
    public void aDownloadStoppedForLowStorageSettlesTheScreen() throws Exception {
        try (StandInServer server = DownloadsTestSupport.startServer()) {
            Context app = freshApp(server);
            app.getSharedPreferences("solrorel_prefs", Context.MODE_PRIVATE).edit().putBoolean("download_wifi_only", false).commit();
            // the CDN answers slowly, so the download outlasts the storage check (every 3 s)
            slowZone(server, 2000);
            SchemeDownloadActivity activity = Robolectric.buildActivity(SchemeDownloadActivity.class).setup().get();

            startDownloadAll(activity);
            waitFor("the download to show", () -> SchemeDownloadActivity.currentDownload != null && SchemeDownloadActivity.currentDownload.downloading);
            // the disk fills up under way: 4 MB left
            ShadowStatFs.registerStats(AudioCopyManager.getAudioDir(app), 262_144, 1_000, 1_000);
            // No click is made: the run stops by itself after its storage check. The button
            // returns to download_all and the status begins with download_cancelled_low_storage.
            waitFor("the download to stop", () -> !SchemeDownloadActivity.currentDownload.downloading);

            assertEquals(activity.getString(R.string.download_all), binding(activity).btnDownloadAll.getText().toString());
            assertTrue(binding(activity).tvDownloadAllStatus.getText().toString().startsWith(activity.getString(R.string.download_cancelled_low_storage)));
        }
    }

    @Test
    public void offWifiTheDownloadAsksFirstAndExistingFilesAreSkipped() throws Exception {
        try (StandInServer server = DownloadsTestSupport.startServer()) {
            Context app = freshApp(server);
            // Wi-Fi only stays on (the default); Robolectric's network is not Wi-Fi
            File existing = new File(AudioCopyManager.getAudioDir(app), "zone_shuian_xiuxi/" + ContentPart.fileNames("zone_shuian_xiuxi").get(0));
            existing.getParentFile().mkdirs();
            Files.write(existing.toPath(), new byte[] {1, 2, 3});
            SchemeDownloadActivity activity = Robolectric.buildActivity(SchemeDownloadActivity.class).setup().get();

            // Off Wi-Fi the first click raises a dialog containing the setting_wifi_only text, and
            // confirming it leads on to the confirm dialog.
            binding(activity).btnDownloadAll.performClick();
            waitFor("the Wi-Fi question", () -> latestDialog() != null);
            assertTrue(DownloadsTestSupport.texts(latestDialog().getWindow().getDecorView()).contains(activity.getString(R.string.setting_wifi_only)));
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The Wi-Fi dialog can still be the latest one, so the wait checks for the confirm
            // title rather than for any dialog.
            waitFor("the confirm dialog", () -> latestDialog() != null
                    && DownloadsTestSupport.texts(latestDialog().getWindow().getDecorView()).contains(activity.getString(R.string.download_confirm_title)));
            String message = DownloadsTestSupport.texts(latestDialog().getWindow().getDecorView()).toString();
            // the file on disk is skipped
            assertTrue(message, message.contains(activity.getString(R.string.download_confirm_title)));
            // The skip count of 1 is accepted in either form the message may take: ending in 1） or
            // containing 1 个文件跳过.
            assertTrue(message, message.endsWith("1）") || message.contains("1 个文件跳过"));
            // The confirm dialog is left unanswered, so no run has started.
            assertFalse(SchemeDownloadActivity.currentDownload != null);
        }
    }

    /** The CDN answers each file of zone_shuian_xiuxi after the given delay. */
    private static void slowZone(StandInServer server, long millis) {
        // Each request for zone_shuian_xiuxi sleeps first and then serves the file. Its path is
        // stripped of the leading slash and URL-decoded to find the bytes in ContentPart.
        ContentPart content = server.part(ContentPart.class);
        server.route("/zone_shuian_xiuxi/", call -> {
            // An interrupt during the sleep is set on the thread again, and the file is still
            // served.
            try { Thread.sleep(millis); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            String rel = java.net.URLDecoder.decode(call.path.substring(1), java.nio.charset.StandardCharsets.UTF_8);
            return new StandInServer.Reply(200, "audio/flac", content.file(rel));
        });
    }
}

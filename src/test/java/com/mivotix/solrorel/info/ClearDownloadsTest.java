/*
 * Robolectric tests for the settings screen's clear-downloads row. Files are written into per-zone
 * folders under AudioCopyManager's audio dir, the size label is polled until it shows their total,
 * and then the confirmation is accepted and the files, folders, label and toast are checked.
 * Sizing and clearing run off the main thread, so every wait drains the main looper and sleeps in
 * a bounded loop of 200 tries of 20 ms, about four seconds. A second test covers the case with
 * nothing downloaded, where a toast appears instead of a dialog.
 */
package com.mivotix.solrorel.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import app.core2.AudioCopyManager;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.settings.SettingsActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Clearing downloads removes the zone files after a confirmation and shows the new size. */
@RunWith(RobolectricTestRunner.class)
public class ClearDownloadsTest {

    /**
     * Creates the zone folder first, then fills the file with the given count of zero bytes, so
     * only its length matters.
     */
    private static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
    }

    /** The size and the clearing run on the IO dispatcher; this waits for the label to read as expected. */
    private static String awaitLabel(TextView label, String expected) throws InterruptedException {
        // Stops early once the text matches; after 200 tries it returns whatever is shown, so the
        // caller's assertEquals reports the actual text.
        for (int i = 0; i < 200 && !label.getText().toString().equals(expected); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return label.getText().toString();
    }

    @Test
    public void downloadedZoneFilesAreClearedAfterConfirmation() throws Exception {
        File audio = AudioCopyManager.getAudioDir(RuntimeEnvironment.getApplication());
        File first = new File(audio, "zone_sleep/rain.flac");
        File second = new File(audio, "zone_focus/wave.flac");
        // 1000 + 2048 = 3048 bytes, and 3048 / 1024 ≈ 2.98 KB, which the label shows as 3.0 KB
        // with one decimal.
        write(first, 1000);
        write(second, 2048);

        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView label = a.findViewById(R.id.tv_clear_downloads_value);
        assertEquals("已下载 3.0 KB", awaitLabel(label, "已下载 3.0 KB"));

        a.findViewById(R.id.ll_clear_downloads).performClick();
        AlertDialog confirm = null;
        // The dialog appears only after the background count finishes, so it is polled like the
        // label; if it never appears, confirm stays null and the next line fails.
        for (int i = 0; i < 200 && confirm == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            confirm = ShadowAlertDialog.getLatestAlertDialog();
            Thread.sleep(20);
        }
        // The message carries the file count, 2 here.
        assertTrue(shadowOf(confirm).getMessage().toString().contains("2 个"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals("暂无下载", awaitLabel(label, "暂无下载"));
        assertEquals("已清除 2 个文件，释放 3.0 KB", ShadowToast.getTextOfLatestToast());
        assertFalse(first.exists());
        assertFalse(second.exists());
        // The zone_sleep folder itself must be removed once it is empty.
        assertFalse("empty zone folders go too", first.getParentFile().exists());
    }

    @Test
    public void withNothingDownloadedNoConfirmationIsAsked() throws Exception {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        a.findViewById(R.id.ll_clear_downloads).performClick();
        // Loops until any toast exists, because the empty check also runs in the background.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("没有可清除的下载内容", ShadowToast.getTextOfLatestToast());
        // No dialog at all means no confirmation is built when there is nothing to clear.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}

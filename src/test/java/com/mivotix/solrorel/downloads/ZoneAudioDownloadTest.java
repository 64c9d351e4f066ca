/*
 * Tests ZoneAudioDownloadActivity for one zone against a StandInServer. open() starts the activity
 * with the zone id and name as extras, and each test waits for the list before acting. row() lays
 * the list out so a row's binding can be clicked. The cases are downloading a file and deleting it
 * through the selection, a 404 from the server that is reported and leaves the row retryable, and
 * a zone id the manifest lacks.
 */
package com.mivotix.solrorel.downloads;

import static com.mivotix.solrorel.downloads.DownloadsTestSupport.freshApp;
import static com.mivotix.solrorel.downloads.DownloadsTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.AudioCopyManager;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.databinding.ItemDownloadAudioBinding;
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ContentPart;
import standin.StandInServer;
import zone.audio.download.AudioViewHolder;

/** Download and delete one zone's audio files. */
@RunWith(RobolectricTestRunner.class)
public class ZoneAudioDownloadTest {

    private static ZoneAudioDownloadActivity open(Context app, String zoneId, String zoneName) {
        // The activity takes its zone from extra_zone_id and extra_zone_name, and setup() takes it
        // through its lifecycle to a visible state.
        Intent intent = new Intent(app, ZoneAudioDownloadActivity.class)
                .putExtra("extra_zone_id", zoneId).putExtra("extra_zone_name", zoneName);
        return Robolectric.buildActivity(ZoneAudioDownloadActivity.class, intent).setup().get();
    }

    private static ItemDownloadAudioBinding row(ZoneAudioDownloadActivity activity, int position) {
        RecyclerView list = activity.binding.recyclerAudios;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Without a measure and layout pass at 1080 by 1920 the RecyclerView binds no holders, and
        // the cast would get null.
        list.layout(0, 0, 1080, 1920);
        return ((AudioViewHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    @Test
    public void oneZoneDownloadsThenDeletes() throws Exception {
        try (StandInServer server = DownloadsTestSupport.startServer()) {
            Context app = freshApp(server);
            ContentPart content = server.part(ContentPart.class);
            ZoneAudioDownloadActivity activity = open(app, "zone_shuian_xiuxi", "睡前休憩专区");
            // The test takes the list turning visible as the end of loading; zone_shuian_xiuxi
            // then lists three files.
            waitFor("the zone's list", () -> activity.binding.recyclerAudios.getVisibility() == View.VISIBLE);
            assertEquals(3, ((List<?>) activity.audioList).size());
            String first = ContentPart.fileNames("zone_shuian_xiuxi").get(0);
            // A row's title is the file name without .flac.
            assertEquals(first.replace(".flac", ""), row(activity, 0).tvTitle.getText().toString());

            row(activity, 0).btnDownload.performClick();
            File file = new File(AudioCopyManager.getAudioDir(app), "zone_shuian_xiuxi/" + first);
            // The wait needs both the queue empty and the file present on disk.
            waitFor("the file", () -> activity.queuedIds.isEmpty() && file.isFile());
            assertArrayEquals(content.file("zone_shuian_xiuxi/" + first), Files.readAllBytes(file.toPath()));
            // A downloaded row shows already_downloaded on a disabled button, so it cannot be
            // queued again.
            assertEquals(activity.getString(R.string.already_downloaded), row(activity, 0).btnDownload.getText().toString());
            assertFalse(row(activity, 0).btnDownload.isEnabled());

            // select it and delete the selection
            row(activity, 0).cbSelect.performClick();
            assertEquals(activity.getString(0x7f1207d5, 1), activity.binding.tvSelectedCount.getText().toString());
            activity.binding.btnDeleteSelected.performClick();
            // No dialog is confirmed here, and an empty selectedIds marks the end of the deletion.
            // After that the file is gone, the toast is already_delete_many with 1, and the button
            // is back to download.
            waitFor("the deletion", () -> activity.selectedIds.isEmpty());
            assertFalse(file.exists());
            assertEquals(activity.getString(R.string.already_delete_many, 1), ShadowToast.getTextOfLatestToast());
            assertEquals(activity.getString(R.string.download), row(activity, 0).btnDownload.getText().toString());
        }
    }

    @Test
    public void aFileTheServerAnswers404ForShowsItsError() throws Exception {
        try (StandInServer server = DownloadsTestSupport.startServer()) {
            Context app = freshApp(server);
            ContentPart content = server.part(ContentPart.class);
            ZoneAudioDownloadActivity activity = open(app, "zone_shuian_xiuxi", "睡前休憩专区");
            waitFor("the zone's list", () -> activity.binding.recyclerAudios.getVisibility() == View.VISIBLE);
            // the file the list shows is gone from the CDN
            String second = ContentPart.fileNames("zone_shuian_xiuxi").get(1);
            // Deleting the file from ContentPart's folder after the list has loaded makes the
            // server answer 404 while the row still shows it.
            Files.delete(content.folder().resolve("zone_shuian_xiuxi/" + second));

            row(activity, 1).btnDownload.performClick();
            // Both an empty queue and a toast are awaited. The toast must start with
            // already_download_failed formatted with an empty string, so whatever detail follows
            // is not checked.
            waitFor("the failure", () -> activity.queuedIds.isEmpty() && ShadowToast.getTextOfLatestToast() != null);
            String toast = ShadowToast.getTextOfLatestToast();
            assertTrue(toast, toast.startsWith(activity.getString(R.string.already_download_failed, "")));
            // No file is left on disk for the failed download.
            assertFalse(new File(AudioCopyManager.getAudioDir(app), "zone_shuian_xiuxi/" + second).exists());
            // the row can be tried again
            assertEquals(activity.getString(R.string.download), row(activity, 1).btnDownload.getText().toString());
            assertTrue(row(activity, 1).btnDownload.isEnabled());
        }
    }

    @Test
    public void aZoneMissingFromTheManifestSaysSo() throws Exception {
        try (StandInServer server = DownloadsTestSupport.startServer()) {
            Context app = freshApp(server);
            // For an unknown zone id, the loading status shows download_permission_lack formatted
            // with that id and the list stays hidden.
            ZoneAudioDownloadActivity activity = open(app, "zone_no_such", "无此专区");
            waitFor("the answer", () -> activity.binding.tvLoadingStatus.getText().toString()
                    .equals(activity.getString(R.string.download_permission_lack, "zone_no_such")));
            assertEquals(View.GONE, activity.binding.recyclerAudios.getVisibility());
        }
    }
}

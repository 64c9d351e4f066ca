/*
 * Imports audio listed by MediaStore into the app's zone folders. MediaAudio answers audio queries
 * with four rows, and feed() registers the bytes each row's content URI opens to.
 * CopyAudioFilesJob is then run to completion with runBlocking. The job's result pair and the
 * files on disk show which rows were copied, which were left alone and which were not imported.
 */
package com.mivotix.solrorel.downloads;

import static com.mivotix.solrorel.downloads.DownloadsTestSupport.freshApp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.core2.AudioCopyManager;
import app.core2.CopyAudioFilesJob;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

/** Audio the user put under Download/solrorel_audio is imported into the zone folders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImportAudioTest {

    /** MediaStore's audio table as the device would show it: three files under the import folder, one elsewhere (the job itself tells them apart). */
    public static final class MediaAudio extends ContentProvider {
        /**
         * Only query returns data; insert, delete and update return null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each row carries id, display name, relative path and size. The sizes 5, 4 and 3
            // equal the byte counts feed registers for ids 1 to 3, and id 4 gets no bytes.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_display_name", "relative_path", "_size"});
            cursor.addRow(new Object[] {1L, "雨夜.flac", "Download/solrorel_audio/zone_shuian_xiuxi/", 5L});
            // Row 2 sits directly under the import folder, row 3 one level below a zone folder,
            // and row 4 outside the folder under Music/.
            cursor.addRow(new Object[] {2L, "自带.flac", "Download/solrorel_audio/", 4L});
            cursor.addRow(new Object[] {3L, "深处.flac", "Download/solrorel_audio/zone_jingxin_jieya/sub/", 3L});
            cursor.addRow(new Object[] {4L, "别处.flac", "Music/", 2L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "audio/flac"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * The URI is the external audio URI with the id appended, the same form a row's id maps to.
     * Robolectric's resolver then hands these bytes to whoever opens it.
     */
    private static void feed(Context app, long id, byte[] bytes) {
        Uri uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        ShadowContentResolver resolver = org.robolectric.Shadows.shadowOf(app.getContentResolver());
        resolver.registerInputStream(uri, new ByteArrayInputStream(bytes));
    }

    @Test
    public void filesUnderTheDownloadFolderGoToTheirZones() throws Exception {
        Context app = freshApp(null);
        // Registering MediaAudio under MediaStore.AUTHORITY routes the job's audio queries to it.
        Robolectric.setupContentProvider(MediaAudio.class, MediaStore.AUTHORITY);
        feed(app, 1, new byte[] {1, 2, 3, 4, 5});
        feed(app, 2, new byte[] {6, 7, 8, 9});
        feed(app, 3, new byte[] {10, 11, 12});
        // the same file already there with the same size is left alone
        File same = AudioCopyManager.getAudioFile(app, "zone_jingxin_jieya", "深处.flac");
        same.getParentFile().mkdirs();
        Files.write(same.toPath(), new byte[] {0, 0, 0});

        // CopyAudioFilesJob is given null for its other two arguments, and its result is a Pair of
        // two counts.
        @SuppressWarnings("unchecked")
        Pair<Integer, Integer> result = (Pair<Integer, Integer>) BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, continuation) -> new CopyAudioFilesJob(app, null, null).invoke(scope, continuation));

        // The pair reads 2 and 1, matching the two rows written here (1 and 2) and the one left
        // alone (3); row 4 counts in neither.
        assertEquals(Integer.valueOf(2), result.getFirst());
        assertEquals(Integer.valueOf(1), result.getSecond());
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, Files.readAllBytes(AudioCopyManager.getAudioFile(app, "zone_shuian_xiuxi", "雨夜.flac").toPath()));
        // a file right under the folder belongs to the zone "solrorel_audio"
        assertArrayEquals(new byte[] {6, 7, 8, 9}, Files.readAllBytes(AudioCopyManager.getAudioFile(app, "solrorel_audio", "自带.flac").toPath()));
        // Row 3's target still holds its zero bytes, so it was not overwritten. No top-level
        // folder named sub is made from row 3's nested path.
        assertArrayEquals(new byte[] {0, 0, 0}, Files.readAllBytes(same.toPath()));
        assertFalse(new File(AudioCopyManager.getAudioDir(app), "sub").exists());
        // Row 4 under Music/ is not imported.
        assertFalse(AudioCopyManager.getAudioFile(app, "Music", "别处.flac").exists());
    }
}

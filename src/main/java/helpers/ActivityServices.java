/*
 * Static helpers: mm:ss or h:mm:ss duration text, a Room query handed to DBUtil.query, and a
 * recursive walk that sums the files under the audio directory into a StorageStat of total bytes
 * and file count.
 */
package helpers;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;
import android.content.Context;
import java.io.File;
import java.util.ArrayList;
import app.core2.AudioCopyManager;
import app.core2.StorageStat;

/** Names the minified code gave to library helpers; each hands on to the library member. */
public final class ActivityServices {
    private ActivityServices() {
    }

    /** A duration in seconds as mm:ss, or h:mm:ss from an hour on (125 gives "02:05"). */
    public static String formatDuration(int seconds) {
        // Negative input is clamped to 0, giving "00:00". 3725 gives "1:02:05", with the hours
        // unpadded.
        int s = Math.max(seconds, 0);
        return s >= 3600
                ? String.format(java.util.Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(java.util.Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query) {
        return DBUtil.query(db, query, false, null);
    }

    public static void collectFiles(File dir, ArrayList out) {
        File[] children = dir.listFiles();
        // listFiles returns null when dir is not a readable directory, which ends this branch with
        // nothing added. Directories themselves are never added, only files at any depth.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectFiles(child, out);
            } else {
                out.add(child);
            }
        }
    }

    public static StorageStat refresh(Context context) {
        ArrayList files = new ArrayList();
        collectFiles(AudioCopyManager.getAudioDir(context), files);
        long bytes = 0L;
        for (Object file : files) {
            bytes += ((File) file).length();
        }
        return new StorageStat(bytes, files.size());
    }
}

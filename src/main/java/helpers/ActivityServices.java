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

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query) {
        return DBUtil.query(db, query, false, null);
    }

    public static void collectFiles(File dir, ArrayList out) {
        File[] children = dir.listFiles();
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

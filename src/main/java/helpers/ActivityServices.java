package helpers;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import app.core2.AudioCopyManager;
import app.core2.StorageStat;

/**
 * The app's own top-level helpers, which the minifier merged under one name; written from their callers
 * (collectFiles and refresh: the downloaded-audio folder as the settings screen counts and clears it).
 */
public final class ActivityServices {
    private ActivityServices() {}

    /** Adds every file under dir (depth first) to out; a folder that cannot be listed adds nothing. */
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

    /** Counts the files and bytes of the downloaded audio. */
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

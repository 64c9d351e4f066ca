/*
 * Deletes every file that ActivityServices.collectFiles gathers under the audio directory, then
 * removes direct subdirectories left empty, and returns an ImportResult holding the bytes freed
 * and the number of files deleted. It runs as a coroutine body: invoke builds a fresh instance
 * through create and runs invokeSuspend at once, which does all the work in one pass without
 * suspending.
 */
package app.settings;

import java.io.File;
import java.util.ArrayList;

import com.mivotix.solrorel.ui.settings.SettingsActivity;

import app.core2.AudioCopyManager;
import app.core2.ImportResult;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import helpers.ActivityServices;
import kotlin.Unit;
import kotlin.ResultKt;

public final class CacheClearCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsActivity activity;

    public CacheClearCoroutine(SettingsActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        CoroutineScope taskScope = (CoroutineScope) object;
        return ((CacheClearCoroutine)
                create(taskScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new CacheClearCoroutine(activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the coroutine was resumed with a failure result, before any file is touched.
        ResultKt.throwOnFailure(object);
        File audioDir = AudioCopyManager.getAudioDir(activity);
        ArrayList allFiles = new ArrayList<>();
        ActivityServices.collectFiles(audioDir, allFiles);
        long totalBytes = 0L;
        int deletedFiles = 0;
        for (Object fileObj : allFiles) {
            File file = (File) fileObj;
            // Length is read before deleting because a deleted file reports 0; only successful
            // deletions are counted, so a 1000-byte file that fails to delete adds nothing to
            // either total.
            long len = file.length();
            if (file.delete()) {
                deletedFiles++;
                totalBytes += len;
            }
        }
        // Remove empty subdirectories
        File[] subDirs = audioDir.listFiles();
        // Only one level is checked: a subdirectory that still holds an empty subdirectory is not
        // itself empty and is kept. listFiles returns null if audioDir is not a readable
        // directory, which skips this step.
        if (subDirs != null) {
            for (File dir : subDirs) {
                if (dir.isDirectory()) {
                    File[] remaining = dir.listFiles();
                    if (remaining != null && remaining.length == 0) {
                        dir.delete();
                    }
                }
            }
        }
        return new ImportResult(totalBytes, deletedFiles);
    }
}

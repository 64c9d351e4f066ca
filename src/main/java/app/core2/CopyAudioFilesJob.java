/*
 * Runs as a coroutine body that imports audio from shared storage into the app's own zone folders.
 * invoke builds a fresh instance through create and runs invokeSuspend. invokeSuspend returns (0,
 * 0) on trial; otherwise it queries MediaStore into a list of AudioEntry records and copies each
 * one to the path AudioCopyManager.getAudioFile gives for its zone and name. create carries the
 * context and progress callback into every new instance.
 */
package app.core2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.mivotix.solrorel.utils.TrialManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

/**
 * 扫描 MediaStore 中 Download/solrorel_audio/ 下的音频文件，拷贝到 App 专属目录。
 * 子目录名作为 zoneId，根目录下的文件归入 "solrorel_audio"。试用版不执行导入。
 *
 * 结果为 (新拷贝数, 已存在跳过数)；进度回调参数为 (已处理数, 总数, 文件名)。
 */
public final class CopyAudioFilesJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Context context;

    /**
     * May be null. When set, it is called once per entry after that entry's outcome, including
     * failed copies, so the final call reports processed equal to total.
     */
    public final kotlin.jvm.functions.Function3 onProgress;

    public CopyAudioFilesJob(Context context, kotlin.jvm.functions.Function3 onProgress, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.onProgress = onProgress;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((CopyAudioFilesJob) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new CopyAudioFilesJob(this.context, this.onProgress, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value the coroutine was resumed with carries a failure.
        ResultKt.throwOnFailure(obj);
        int copied = 0;
        if (TrialManager.INSTANCE.isTrial()) {
            return new Pair(new Integer(0), new Integer(0));
        }
        Context context = this.context;
        ContentResolver cr = context.getContentResolver();
        String[] projection = {"_id", "_display_name", "relative_path", "_size"};
        // The % wildcard matches any relative path under the prefix, including nested folders.
        String[] selectionArgs = {"Download/solrorel_audio/%"};
        ArrayList<AudioEntry> audioFiles = new ArrayList<>();
        try (Cursor cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                "relative_path LIKE ?", selectionArgs, null)) {
            if (cursor != null) {
                int colId = cursor.getColumnIndexOrThrow("_id");
                int colName = cursor.getColumnIndexOrThrow("_display_name");
                int colPath = cursor.getColumnIndexOrThrow("relative_path");
                int colSize = cursor.getColumnIndexOrThrow("_size");
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(colId);
                    String name = cursor.getString(colName);
                    // Rows without a display name or relative path can neither be named on disk
                    // nor placed in a zone, so they are skipped rather than failing the scan.
                    if (name == null) {
                        continue;
                    }
                    String relPath = cursor.getString(colPath);
                    if (relPath == null) {
                        continue;
                    }
                    long size = cursor.getLong(colSize);
                    String zoneId;
                    // This prefix check is case-sensitive. If the provider's LIKE matched a path
                    // that differs only in case, that row gets a null zone and is dropped.
                    if (!StringsKt.startsWith(relPath, "Download/solrorel_audio/", false)) {
                        zoneId = null;
                    } else {
                        // 取前缀后的第一级子目录名；根目录下的文件归入 "solrorel_audio"
                        String rest = StringsKt.substringAfter(relPath, "Download/solrorel_audio/", relPath);
                        // For a relative path of the prefix followed by "Rock/live/", rest is
                        // "Rock/live/" and zoneId is "Rock", so nested folders collapse into their
                        // top-level zone.
                        zoneId = StringsKt.substringBefore(rest, '/', rest);
                        // An empty first segment, as for files directly under the prefix, is
                        // grouped under the zone "solrorel_audio".
                        if (zoneId.length() == 0) {
                            zoneId = "solrorel_audio";
                        }
                    }
                    if (zoneId == null) {
                        continue;
                    }
                    audioFiles.add(new AudioEntry(id, name, zoneId, size));
                }
            }
        } catch (Exception e) {
            e.getMessage();
            // Any failure while querying or reading the cursor ends the job with (0, 0), the same
            // result as finding nothing.
            return new Pair(new Integer(0), new Integer(0));
        }
        int total = audioFiles.size();
        if (total == 0) {
            return new Pair(new Integer(0), new Integer(0));
        }
        int processed = 0;
        int skipped = 0;

        for (AudioEntry entry : audioFiles) {
            processed++;
            String zoneId = entry.zoneId;
            String fileName = entry.name;
            // Besides returning the target path, this creates the zone folder. The trial branch of
            // getAudioFile is never reached here because trial already returned.
            File targetFile = AudioCopyManager.getAudioFile(context, zoneId, fileName);
            try {
                // An existing file of the same byte length counts as already imported. A source
                // replaced by different content of identical size is therefore not copied again.
                if (targetFile.exists() && targetFile.length() == entry.size) {
                    skipped++;
                } else {
                    Uri audioUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, entry.id);
                    Intrinsics.checkNotNullExpressionValue(audioUri, "withAppendedId(...)");
                    // openInputStream may return null. That entry then counts as neither copied
                    // nor skipped, so copied plus skipped can be less than total.
                    InputStream inputStream = cr.openInputStream(audioUri);
                    if (inputStream != null) {
                        try (InputStream in = inputStream) {
                            // FileOutputStream truncates any existing target, so a stale copy of a
                            // different length is fully replaced. The nested try blocks close both
                            // streams even when copyTo throws.
                            try (FileOutputStream fos = new FileOutputStream(targetFile)) {
                                kotlin.io.ByteStreamsKt.copyTo(in, fos, 8192);
                            }
                        }
                        copied++;
                    }
                }
            } catch (Exception e2) {
                // A failure on one file is swallowed and the loop moves on. That entry counts
                // toward neither result, but progress is still reported for it.
                e2.getMessage();
            }

            kotlin.jvm.functions.Function3 callback = this.onProgress;
            if (callback != null) {
                callback.invoke(new Integer(processed), new Integer(total), fileName);
            }
        }

        return new Pair(new Integer(copied), new Integer(skipped));
    }
}

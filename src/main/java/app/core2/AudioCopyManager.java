/*
 * Resolves where audio files live on disk and lists the playable ones for a zone. Each method
 * first asks TrialManager whether the user is on trial. Trial users get the cache-based folder or
 * TrialManager's own files. Other users get a folder under the external files directory, with one
 * subfolder per zone. getAudioFile and listAudioFiles both build on getAudioDir. listAudioFiles
 * reads the shared static context, which must be assigned first, while the other two methods take
 * a Context argument.
 */
package app.core2;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import android.content.Context;

import com.mivotix.solrorel.utils.TrialManager;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * 音频文件管理器 — 路由层
 *
 * 核心原则：根据用户身份（试用/正式）返回对应的目录 File 对象。
 *
 * 功能：
 * - 根据用户身份路由音频文件目录
 * - 扫描指定 zone 下的有效音频文件列表
 * - 构建 File 对象供播放使用
 */
public abstract class AudioCopyManager {

    /**
     * Matched against the lowercased text after the last dot, so entries must stay lowercase. For
     * example "Song.MP3" matches "mp3", while a name with no dot yields an empty extension and is
     * dropped.
     */
    public static final Set supportedExtensions = ArraysKt.toSet(new String[]{"mp3", "wav", "flac", "ogg", "aac", "m4a", "pcm"});

    /**
     * Only listAudioFiles reads this, and it throws IllegalStateException while the field is null.
     * Being volatile, an assignment made on one thread is visible to callers on other threads.
     */
    public static volatile Context context;

    /**
     * 获取音频根目录：试用版为缓存目录下的 trial_audio，
     * 正式版为 context.getExternalFilesDir(null) 下的 solrorel_audio；不存在则创建。
     */
    public static File getAudioDir(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        TrialManager trialManager = TrialManager.INSTANCE;
        if (trialManager.isTrial()) {
            File file = new File(context.getApplicationContext().getCacheDir(), "trial_audio");
            // The result of mkdirs is not checked, so the same File is returned whether or not the
            // folder could be created.
            if (!file.exists()) {
                file.mkdirs();
            }
            return file;
        }
        File filesDir = context.getExternalFilesDir(null);
        File file2 = new File(filesDir, "solrorel_audio");
        if (!file2.exists()) {
            file2.mkdirs();
        }
        return file2;
    }

    /**
     * 获取指定 zone 下音频的 File 对象（用于读取）。
     *
     * 根据用户身份返回对应路径：
     * - 试用版且该 zone 在试用范围内：由 TrialManager 提供的文件
     * - 其他情况：<音频根目录>/<zone>/<file>（zone 目录不存在则创建）
     */
    public static File getAudioFile(Context context, String zoneId, String fileName) {
        Intrinsics.checkNotNullParameter(zoneId, "zoneId");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        TrialManager trialManager = TrialManager.INSTANCE;
        if (trialManager.isTrial() && trialManager.isZoneAvailableInTrial(zoneId)) {
            return trialManager.getTrialAudioFile(context, zoneId, fileName);
        }
        // Even a lookup made only for reading creates the zone folder, so an unknown zoneId leaves
        // an empty directory behind.
        File zoneDir = new File(getAudioDir(context), zoneId);
        if (!zoneDir.exists()) {
            zoneDir.mkdirs();
        }
        return new File(zoneDir, fileName);
    }

    /**
     * 列出指定 zone 下的有效音频文件名：非空文件、排除 .dec / .tmp、扩展名受支持。
     * 需先设置 context，否则抛出 IllegalStateException。
     */
    public static List listAudioFiles(String zoneId) {
        List emptyList = kotlin.collections.EmptyList.INSTANCE;
        Intrinsics.checkNotNullParameter(zoneId, "zoneId");
        TrialManager trialManager = TrialManager.INSTANCE;
        if (trialManager.isTrial()) {
            // On trial, a zone outside the trial set returns the empty list before context is
            // checked, so only allowed zones need context to be set.
            if (!trialManager.isZoneAvailableInTrial(zoneId)) {
                return emptyList;
            }
            Context context2 = context;
            if (context2 != null) {
                return trialManager.listTrialAudios(context2, zoneId);
            }
            throw new IllegalStateException("AudioCopyManager.setContext() 尚未调用");
        }
        Context context = AudioCopyManager.context;
        if (context == null) {
            throw new IllegalStateException("AudioCopyManager.setContext() 尚未调用");
        }
        File audioDir = getAudioDir(context);
        File zoneDir = new File(audioDir, zoneId);
        // A missing zone folder, or a plain file with that name, means no audio rather than an
        // error. listFiles can still return null on an I/O error, which the next check handles.
        if (!zoneDir.exists() || !zoneDir.isDirectory()) {
            return emptyList;
        }
        File[] files = zoneDir.listFiles();
        if (files == null) {
            return emptyList;
        }
        Set unsortedNames = new LinkedHashSet();
        for (File file : files) {
            // Empty files are skipped. The .dec/.tmp suffix match is case-sensitive, so "a.TMP"
            // passes that test but is still rejected, because "tmp" is not a supported extension.
            if (file.isFile() && file.length() > 0) {
                String name = file.getName();
                Intrinsics.checkNotNull(name);
                if (!StringsKt.endsWith(name, ".dec", false) && !StringsKt.endsWith(name, ".tmp", false)) {
                    String dotExt = StringsKt.substringAfterLast(name, '.', "").toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(dotExt, "toLowerCase(...)");
                    if (supportedExtensions.contains(dotExt)) {
                        unsortedNames.add(name);
                    }
                }
            }
        }
        // The set drops duplicates, and sorted uses natural String order, which is case-sensitive,
        // so "Zeta.mp3" comes before "alpha.mp3".
        return CollectionsKt.sorted(unsortedNames);
    }
}

/*
 * Copies the audio files first, and the manifest check runs only after the copy succeeds. An
 * exception in either step skips what follows, but loadAudios in finally runs in every case.
 */
package app.acoustic.player

import app.audio.ZoneCache
import app.core2.AppPrefs
import app.core2.CopyAudioFilesJob
import com.mivotix.solrorel.ui.acoustic.ZoneDetailActivity
import com.mivotix.solrorel.utils.TrialManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 复制音频文件（试用模式复制试用音频），在线模式下按需刷新清单，
 * 最后无论成功与否都加载音频列表。
 */
internal class TrialAudioCopier(
    private val activity: ZoneDetailActivity,
    private val fileName: String,
) {

    suspend fun copy() {
        try {
            // The trial copy runs on the caller's dispatcher, while the non-trial job is moved to
            // IO.
            if (TrialManager.isTrial()) {
                // 试用模式：复制试用音频到缓存
                TrialManager.copyTrialAudiosToCache(activity)
            } else {
                // 非试用：在 IO 线程复制音频文件
                withContext(Dispatchers.IO) { CopyAudioFilesJob(activity, null, null).invoke(this, null) }
            }
            // 在线模式：清单缺失，或到期时间已设置且剩余不足 300 秒时刷新
            if (AppPrefs.isOnlinePlayEnabled(activity)) {
                val snapshot = ZoneCache.cacheStateFlow.value
                // manifestExpiresAt is compared in seconds against currentTimeMillis divided by
                // 1000, and zero never triggers a refresh. Example: expiry 1000 and now 800 leave
                // 200, which is below 300, so the manifest is refreshed.
                val needRefresh = snapshot == null || (snapshot.manifestExpiresAt != 0L &&
                    (snapshot.manifestExpiresAt - System.currentTimeMillis() / 1000L) < 300L)
                if (needRefresh) {
                    ZoneCache.refreshManifest(activity)
                }
            }
        } catch (e: Exception) {
            // 复制或刷新失败时忽略
        } finally {
            activity.loadAudios(fileName)
        }
    }
}

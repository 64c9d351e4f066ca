/*
 * Acts as a suspend progress callback that turns byte counts into a whole percentage and forwards
 * it, with the byte count, to one of two main-thread updaters chosen by mode.
 */
package zone.audio.download

import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 下载进度回调管理器
 */
class DownloadProgressReporter(
    private val activity: ZoneAudioDownloadActivity,
    private val item: AudioItem,
    private val mode: Int  // 0: 按 fileUrl 下载, 1: 按路径下载
) : suspend (Long, Long) -> Unit {
    override suspend operator fun invoke(downloadedBytes: Long, totalBytes: Long) {
        // A zero or negative total gives 0, and 512 of 2048 bytes gives 25.
        val progress = if (totalBytes > 0) (downloadedBytes * 100 / totalBytes).toInt() else 0
        
        withContext(Dispatchers.Main) {
            if (mode == 0) {
                UpdateDownloadProgress(downloadedBytes, activity, item, progress, null).invoke(this, null)
            } else {
                UpdateDownloadState(downloadedBytes, activity, item, progress, null).invoke(this, null)
            }
        }
    }
}

/*
 * Downloads one audio item through the activity's FileCache, by direct URL when fileUrl is set and
 * by relative path otherwise. On the main thread it then runs RemoveAudioItem on success, or
 * RemoveFailedDownload with the exception on any failure.
 */
package zone.audio.download

import app.audio.AudioLocalizer
import app.cache.FileCache
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 下载单个文件协程
 */
class DownloadFileJob(
    private val item: AudioItem,
    private val activity: ZoneAudioDownloadActivity
) {
    suspend fun execute() {
        try {
            // With an empty path the item falls back to zoneId/file, so zone "a" and file "x.mp3"
            // give "a/x.mp3".
            val actualPath = item.path.ifEmpty {
                "${activity.zoneId}/${item.file}"
            }
            
            // 有 fileUrl 时按直链下载
            if (item.fileUrl.isNotEmpty()) {
                // Mode 0 makes the reporter route progress to UpdateDownloadProgress, and mode 1
                // in the other branch routes it to UpdateDownloadState.
                val file = (activity.lazyView.value as FileCache).getCachedPath(
                    item.fileUrl,
                    { AudioLocalizer.resolveAudioUrl(activity, actualPath).getOrNull() },
                    actualPath,
                    item.sizeBytes,
                    DownloadProgressReporter(activity, item, 0)
                )
            } else {
                // 否则按路径下载
                val file = (activity.lazyView.value as FileCache).fetchCachedFile(
                    actualPath,
                    item.sizeBytes,
                    DownloadProgressReporter(activity, item, 1)
                )
            }
            
            withContext(Dispatchers.Main) {
                RemoveAudioItem(item, null, activity).invoke(this, null)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                RemoveFailedDownload(activity, item, e, null).invoke(this, null)
            }
        }
    }
}

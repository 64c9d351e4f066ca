package zone.audio.download

import app.cache.FileCache
import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Semaphore

/**
 * Runs one file download while holding a permit from the receiver semaphore, so the semaphore caps
 * how many downloads run at once. The shared results map is passed through to downloadFile.
 */
internal suspend fun Semaphore.downloadSource(
            activity: SchemeDownloadActivity,
            state: DownloadState,
            results: ConcurrentHashMap<String, FileCache>,
            folder: String,
            src: ManifestFile
        ) {
        acquire()
        try {
            SchemeDownloadActivity.downloadFile(activity, state, results, folder, src)
        } finally {
            release()
        }
    }

package zone.audio.download

import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Redraws the download-all state about every 300 ms until the calling coroutine is cancelled, and
 * the delay is where that cancellation takes effect.
 */
internal suspend fun SchemeDownloadActivity.pollDownload() {
        while (currentCoroutineContext().isActive) {
            refreshDownloadAll()
            delay(300)
        }
    }

/*
 * Runs PlaybackRecordTask, built from the application context and the given PlaybackRecord, as the
 * withContext block on Dispatchers.IO, so run suspends until that task completes.
 */
package app.acoustic.player

import com.mivotix.solrorel.ui.acoustic.PlayerActivity
import playback.PlaybackRecord
import playback.PlaybackRecordTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlayerInitCoroutine(
    private val playerActivity: PlayerActivity,
    private val playbackRecord: PlaybackRecord
) {
    suspend fun run() {
        val app = playerActivity.applicationContext
        withContext(Dispatchers.IO, PlaybackRecordTask(app, playbackRecord))
    }
}

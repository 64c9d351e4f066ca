package playback

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import playrecord.PlaybackRecordRepository

/** Saves one finished session in the history (run by the player in withContext(Dispatchers.IO, ...)). */
class PlaybackRecordTask(private val app: Context, private val record: PlaybackRecord) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PlaybackRecordRepository.save(app, record)
    }
}

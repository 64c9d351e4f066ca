package app.history

import com.mivotix.solrorel.ui.history.HistoryCenterActivity
import com.mivotix.solrorel.ui.history.PlaybackRecordDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the selected playback records (ids), leaves multi-select and shows the list again.
 * completion is the continuation slot of the caller's form and is not used.
 */
class DeleteHistoryCoroutine(
    private val activity: HistoryCenterActivity,
    private val ids: List<*>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // the Java class's static Companion field (a typed val picks the field, not the nested class)
        val databases: PlaybackRecordDatabase.Companion = PlaybackRecordDatabase.Companion
        val dao = databases.getInstance(activity).playbackDao()
        @Suppress("UNCHECKED_CAST")
        dao.deleteByIds(ids as List<Long>)
        activity.exitMultiSelect()
        activity.loadRecords()
    }
}

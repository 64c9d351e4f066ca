package playback

import android.view.View
import com.mivotix.solrorel.ui.history.HistoryCenterActivity
import com.mivotix.solrorel.ui.history.PlaybackRecordDatabase
import com.mivotix.solrorel.ui.history.PlaybackRecordEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the playback history (newest first) into the history screen: the list, the three stats and
 * the empty view. completion is the continuation slot of the caller's form and is not used.
 */
class RecordLoader(
    private val activity: HistoryCenterActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // the Java class's static Companion field (a typed val picks the field, not the nested class)
        val databases: PlaybackRecordDatabase.Companion = PlaybackRecordDatabase.Companion
        val dao = databases.getInstance(activity).playbackDao()
        @Suppress("UNCHECKED_CAST")
        val entities = dao.getAll() as List<PlaybackRecordEntity>
        val records = entities.map {
            PlaybackRecord(
                it.id, it.zoneId, it.zoneName, it.audioId, it.audioTitle, it.audioFile, it.startTime, it.endTime,
                it.durationSeconds, it.totalSeconds, it.completionPercent, it.completed, it.pauseCount,
                it.pauseTotalSeconds, it.avgMasterVolumePercent, it.avgLeftVolumePercent, it.avgRightVolumePercent,
            )
        }
        val adapter = activity.adapter
        adapter.records.clear()
        adapter.records.addAll(records)
        adapter.notifyDataSetChanged()
        HistoryCenterActivity.updateStats(activity, records)
        activity.binding.layoutEmpty.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
    }
}

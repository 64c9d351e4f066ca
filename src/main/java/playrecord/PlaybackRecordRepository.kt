package playrecord

import android.content.Context
import com.mivotix.solrorel.ui.history.PlaybackRecordDatabase
import com.mivotix.solrorel.ui.history.PlaybackRecordEntity
import playback.PlaybackRecord

/** Keeps the sessions the player finishes in the history database (playback_records.db). */
object PlaybackRecordRepository {
    @JvmStatic
    suspend fun save(context: Context, record: PlaybackRecord) {
        // the Java class's static Companion field (a typed val picks the field, not the nested class)
        val databases: PlaybackRecordDatabase.Companion = PlaybackRecordDatabase.Companion
        val dao = databases.getInstance(context).playbackDao()
        // The player gives each session its start time as id; the insert replaces a row with the same id.
        val entity = PlaybackRecordEntity(
            record.id, record.zoneId, record.zoneName, record.audioId, record.audioTitle, record.audioFile,
            record.startTime, record.endTime, record.durationSeconds, record.totalSeconds,
            record.completionPercent, record.completed, record.pauseCount, record.pauseTotalSeconds,
            record.avgMasterVolumePercent, record.avgLeftVolumePercent, record.avgRightVolumePercent,
        )
        dao.insert(entity)
    }
}

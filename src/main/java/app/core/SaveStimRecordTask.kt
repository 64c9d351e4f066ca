/*
 * Finishes a session's row when stimulation stops. It looks up the row that insertStimRecord keyed
 * by the start time, fills in the end time, the whole-second duration and the completed flag, and
 * writes the row back. The periodic upload starts only after such a row is updated.
 */
package app.core

import android.content.Context
import com.mivotix.solrorel.ui.electro.StimRecordDatabase
import com.mivotix.solrorel.ui.electro.StimRecordEntity

// 保存结束记录：更新结束时间、实际时长与完成标记
internal suspend fun saveStimRecord(
    context: Context,
    started: Long,
    ended: Long,
    completed: Boolean
) {
    // Exceptions from the database or from scheduling are caught and discarded.
    runCatching {
        val dao = StimRecordDatabase.getStimDatabase(context).dao()
        val existing = dao.getById(started)
        // 找不到对应开始记录时，写入一条仅包含时间的记录
        val rec = if (existing == null) {
            // This fallback row has zeroed settings, an empty device serial, and completed set to
            // false whatever the argument says.
            StimRecordEntity(
                id = started,
                startTime = started,
                endTime = ended,
                durationSeconds = 0,
                mode = 0,
                amp = 0,
                openTime = 0,
                closeTime = 0,
                frequency = 0,
                pulseWidth = 0,
                plannedSeconds = 0,
                deviceSerial = "",
                completed = false,
                uploaded = false
            )
        } else {
            // Duration truncates to whole seconds and never goes negative: a start of 10000 ms and
            // an end of 75500 ms give 65, and an end before the start gives 0.
            existing.copy(
                endTime = ended,
                durationSeconds = ((ended - existing.startTime) / 1000).toInt().coerceAtLeast(0),
                completed = completed
            )
        }
        dao.insert(rec)
        // 更新已有记录后排程上传（需已配置服务地址）
        if (existing != null) StimUploader.scheduleUpload(context)
    }
}

/** saveStimRecord in the form the stimulator screen calls it. */
class SaveStimRecordTask(
    private val context: Context,
    private val started: Long,
    private val ended: Long,
    private val completed: Boolean
) {
    suspend fun launch() = saveStimRecord(context, started, ended, completed)
}

/*
 * Writes the first row of a stimulation session when it starts. The settings are stored, while end
 * time, duration and the completed and uploaded flags get starting values that saveStimRecord
 * fills in later. The class holds the arguments so the stimulator screen can run the insert
 * through launch().
 */
package app.core

import android.content.Context
import com.mivotix.solrorel.ui.electro.StimRecordDatabase
import com.mivotix.solrorel.ui.electro.StimRecordEntity

// 新建一条刺激记录
internal suspend fun insertStimRecord(
    context: Context,
    startedAt: Long,
    mode: Int,
    amp: Int,
    openTime: Int,
    closeTime: Int,
    frequency: Int,
    pulseWidth: Int,
    plannedSeconds: Int,
    deviceSerial: String
) {
    // Any failure in opening the database or inserting is caught and dropped, so callers see no
    // error.
    runCatching {
        val dao = StimRecordDatabase.getStimDatabase(context).dao()
        // saveStimRecord later finds this row by the same start time; a negative mode such as -1
        // is stored as 0.
        val rec = StimRecordEntity(
            id = startedAt, // 使用开始时间作为 id
            startTime = startedAt,
            endTime = startedAt,
            mode = if (mode < 0) 0 else mode,
            amp = amp,
            openTime = openTime,
            closeTime = closeTime,
            frequency = frequency,
            pulseWidth = pulseWidth,
            durationSeconds = 0,
            plannedSeconds = plannedSeconds,
            deviceSerial = deviceSerial,
            completed = false,
            uploaded = false
        )
        dao.insert(rec)
    }
}

/** insertStimRecord in the form the stimulator screen calls it, planned time second. */
class InsertStimRecordTask(
    private val context: Context,
    private val startedAt: Long,
    private val plannedSeconds: Int,
    private val mode: Int,
    private val amp: Int,
    private val openTime: Int,
    private val closeTime: Int,
    private val frequency: Int,
    private val pulseWidth: Int,
    private val deviceSerial: String
) {
    /**
     * Arguments are passed in insertStimRecord's order, which differs from the constructor's
     * order, where plannedSeconds comes second.
     */
    suspend fun launch() = insertStimRecord(context, startedAt, mode, amp, openTime, closeTime, frequency, pulseWidth, plannedSeconds, deviceSerial)
}

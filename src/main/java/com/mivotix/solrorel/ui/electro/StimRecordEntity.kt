/*
 * Defines one Room row per stimulation session: its start and end times, actual and planned
 * seconds, the device settings and serial, and completion and upload flags. The table has
 * descending indexes on start and end times. completionPercent has no backing field, so it is not
 * a stored column and is recomputed on each read.
 */
package com.mivotix.solrorel.ui.electro

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "stim_records",
    indices = [
        Index(value = ["startTime"], orders = [Index.Order.DESC]),
        Index(value = ["endTime"], orders = [Index.Order.DESC])
    ]
)
data class StimRecordEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val startTime: Long,
    val endTime: Long,
    val durationSeconds: Int,
    val plannedSeconds: Int,
    val mode: Int,
    val amp: Int,
    val openTime: Int,
    val closeTime: Int,
    val frequency: Int,
    val pulseWidth: Int,
    val deviceSerial: String,
    val completed: Boolean,
    val uploaded: Boolean = false    // 是否已上传，默认未上传
) {
    companion object {
        const val MODE_CUSTOM = 4
        const val MODE_RHYTHM = 2
        const val MODE_RESONANCE = 3
    }

    /**
     * Uses integer division, so 90 of 120 planned seconds gives 9000 / 120 = 75. Overruns are
     * clamped to 100, and a zero or negative plan returns 0 instead of dividing by zero.
     */
    val completionPercent: Int
        get() = if (plannedSeconds <= 0) 0
        else (durationSeconds * 100 / plannedSeconds).coerceIn(0, 100)
}

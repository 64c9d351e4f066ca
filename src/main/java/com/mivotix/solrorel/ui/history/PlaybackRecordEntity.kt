/*
 * Defines one Room row per audio playback session in a zone. It records timing, pause statistics
 * and average volume levels, and is indexed by descending start and end time and by zoneId. Here
 * completionPercent is a stored column, so whatever code builds the row must compute it and keep
 * it consistent with durationSeconds and totalSeconds.
 */
package com.mivotix.solrorel.ui.history

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "playback_records",
    indices = [
        Index(value = ["startTime"], orders = [Index.Order.DESC]),
        Index(value = ["endTime"], orders = [Index.Order.DESC]),
        Index(value = ["zoneId"])
    ]
)
/**
 * Because id uses autoGenerate, inserting a row with id 0 lets Room assign the next rowid.
 */
data class PlaybackRecordEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val zoneId: String,
    val zoneName: String,
    val audioId: String,
    val audioTitle: String,
    val audioFile: String,
    val startTime: Long,              // 会话开始
    val endTime: Long,                // 会话结束
    val durationSeconds: Int,         // 实际播放秒数
    val totalSeconds: Int,            // 音频总时长（秒）
    val completionPercent: Int,       // 完成度
    val completed: Boolean,           // 是否播放完成
    val pauseCount: Int,              // 暂停次数
    val pauseTotalSeconds: Int,       // 累计暂停时长（秒）
    val avgMasterVolumePercent: Int,  // 平均总音量百分比
    val avgLeftVolumePercent: Int,    // 左耳音量百分比
    val avgRightVolumePercent: Int    // 右耳音量百分比
)

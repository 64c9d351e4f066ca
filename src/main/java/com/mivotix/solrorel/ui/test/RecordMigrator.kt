/*
 * Moves hearing test records, stored as one JSON array string in a private SharedPreferences file,
 * into the database returned by HearingTestRecordDatabase, and formats an ear's average value into
 * a localized result line. importLegacyRecords checks a migrated flag and then the table's row
 * count. It parses the legacy string, using parseIntList for both value arrays, and inserts the
 * records through the DAO. Finally it sets the flag and removes the legacy key in a single edit.
 * buildResultSummary does not touch the migration state and only reads string resources.
 */
package com.mivotix.solrorel.ui.test

import android.content.Context
import com.mivotix.solrorel.R
import app.test.ui.HearingTestRecord
import org.json.JSONArray
import java.util.Locale

object RecordMigrator {

    private const val PREFS_NAME = "hearing_test_records"
    private const val LEGACY_KEY = "records"
    /**
     * Set after every completed import, even when nothing was inserted, so later calls return at
     * the first check.
     */
    private const val MIGRATED_KEY = "room_migrated"

    suspend fun importLegacyRecords(context: Context) {
        val appContext = context.applicationContext
        val prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        if (prefs.getBoolean(MIGRATED_KEY, false)) return

        val db = HearingTestRecordDatabase.getInstance(appContext)
        val dao = db.recordDao()

        // 加锁后再次检查迁移标记
        synchronized(this) {
            // Reads the flag a second time before any database work.
            if (prefs.getBoolean(MIGRATED_KEY, false)) return
        }

        // Legacy data is imported only when the table is empty, so existing rows are never mixed
        // with legacy entries, but the flag is still set below either way.
        val count = dao.count()

        // SharedPreferences 中可能存在旧版存储的数据
        val legacyJson = prefs.getString(LEGACY_KEY, null)
        if (count == 0 && !legacyJson.isNullOrBlank()) {
            // Any JSON parse failure yields an empty list, so a malformed string inserts nothing
            // and the legacy key is still removed.
            val legacyRecords = kotlin.runCatching {
                val array = JSONArray(legacyJson)
                buildList {
                    for (i in 0 until array.length()) {
                        // Non-object elements are skipped, and missing fields fall back to the
                        // opt* defaults: 0 for numbers, "" for name. For example
                        // {"id":3,"leftValues":[20,30]} gives id 3, timestamp 0, left [20,30] and
                        // right [].
                        val obj = array.optJSONObject(i) ?: continue
                        val id = obj.optLong("id")
                        val name = obj.optString("name")
                        val timestamp = obj.optLong("timestamp")
                        val leftValues = obj.optJSONArray("leftValues").parseIntList()
                        val rightValues = obj.optJSONArray("rightValues").parseIntList()
                        add(
                            HearingTestRecord(
                                id,
                                name,
                                timestamp,
                                leftValues,
                                rightValues
                            )
                        )
                    }
                }
            }.getOrDefault(emptyList())

            if (legacyRecords.isNotEmpty()) {
                dao.insertAll(legacyRecords.map { record ->
                    HearingTestRecordEntity(
                        id = record.id,
                        name = record.name,
                        timestamp = record.timestamp,
                        leftValues = record.leftValues,
                        rightValues = record.rightValues
                    )
                })
            }
        }

        // 迁移完成，清除旧数据并标记
        prefs.edit().putBoolean(MIGRATED_KEY, true).remove(LEGACY_KEY).apply()
    }

    @JvmStatic
    fun buildResultSummary(
        context: Context,
        values: List<Int>,
        isLeft: Boolean
    ): String {
        val earLabel = if (isLeft) {
            context.getString(R.string.hearing_test_left_ear)
        } else {
            context.getString(R.string.hearing_test_right_ear)
        }
        // An empty list averages 0.0, which lands in the normal band.
        val average = if (values.isEmpty()) 0.0 else values.average()
        // Bands are checked top-down on the mean. For example, [40,45] averages 42.5, which gives
        // moderate, and [20,31] averages 25.5, which falls to normal.
        val levelRes = when {
            average >= 71 -> R.string.hearing_test_result_profound
            average in 56.0..70.999 -> R.string.hearing_test_result_severe
            average in 41.0..55.999 -> R.string.hearing_test_result_moderate
            average in 26.0..40.999 -> R.string.hearing_test_result_mild
            else -> R.string.hearing_test_result_normal
        }
        // Arguments are ear label, level text and the average with one decimal in the default
        // locale, so 42.5 prints as "42.5" or "42,5" depending on the locale.
        return context.getString(
            R.string.hearing_test_result_format,
            earLabel,
            context.getString(levelRes),
            String.format(Locale.getDefault(), "%.1f", average)
        )
    }

    /**
     * A null array gives an empty list, and elements that are not numbers become 0 through optInt.
     */
    fun JSONArray?.parseIntList(): List<Int> {
        if (this == null) return emptyList()
        return buildList {
            for (i in 0 until length()) {
                add(optInt(i))
            }
        }
    }
}

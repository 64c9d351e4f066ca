/*
 * Imports legacy records, then builds a HearingTestRecord, inserts it as an entity, and returns
 * it.
 */
package app.test.ui

import android.content.Context
import com.mivotix.solrorel.ui.test.HearingTestRecordDatabase
import com.mivotix.solrorel.ui.test.HearingTestRecordEntity
import com.mivotix.solrorel.ui.test.RecordMigrator

internal suspend fun saveRecordTask(ctx: Context, name: String, left: ArrayList<Int>, right: ArrayList<Int>): HearingTestRecord {
    RecordMigrator.importLegacyRecords(ctx)
    // The id is the current time in milliseconds. It is read separately from the timestamp, so the
    // two values can differ by a millisecond.
    val id = System.currentTimeMillis()
    val now = System.currentTimeMillis()
    val rec = HearingTestRecord(id, name, now, left, right)
    val dao = HearingTestRecordDatabase.getInstance(ctx).recordDao()
    dao.insert(HearingTestRecordEntity(rec.id, rec.name, rec.timestamp, rec.leftValues, rec.rightValues))
    return rec
}

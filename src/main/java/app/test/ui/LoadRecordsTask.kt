/*
 * Imports any legacy records, then reads every stored hearing-test record entity.
 */
package app.test.ui

import android.content.Context
import com.mivotix.solrorel.ui.test.HearingTestRecordDatabase
import com.mivotix.solrorel.ui.test.RecordMigrator

internal suspend fun loadRecordsTask(ctx: Context): List<HearingTestRecord> {
    RecordMigrator.importLegacyRecords(ctx)
    val dao = HearingTestRecordDatabase.getInstance(ctx).recordDao()
    val entities = dao.getAllRecords()
    // Entities are copied field by field into HearingTestRecord, so callers never hold database
    // entity objects.
    return entities.map { HearingTestRecord(it.id, it.name, it.timestamp, it.leftValues, it.rightValues) }
}

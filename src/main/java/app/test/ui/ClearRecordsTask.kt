/*
 * Imports any legacy records into the record database first, then deletes every stored
 * hearing-test record.
 */
package app.test.ui

import android.content.Context
import com.mivotix.solrorel.ui.test.HearingTestRecordDatabase
import com.mivotix.solrorel.ui.test.RecordMigrator

internal suspend fun clearRecordsTask(ctx: Context) {
    RecordMigrator.importLegacyRecords(ctx)
    val dao = HearingTestRecordDatabase.getInstance(ctx).recordDao()
    dao.clearAll()
}

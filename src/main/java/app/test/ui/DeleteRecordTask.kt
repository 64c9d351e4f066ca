/*
 * Imports any legacy records first, then removes the one hearing-test record with the given id.
 */
package app.test.ui

import android.content.Context
import com.mivotix.solrorel.ui.test.HearingTestRecordDatabase
import com.mivotix.solrorel.ui.test.RecordMigrator

internal suspend fun deleteRecord(ctx: Context, id: Long) {
    RecordMigrator.importLegacyRecords(ctx)
    val dao = HearingTestRecordDatabase.getInstance(ctx).recordDao()
    dao.deleteById(id)
}

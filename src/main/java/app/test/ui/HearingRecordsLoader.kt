/*
 * Deletes one hearing test record by its id on the IO dispatcher, then asks the activity to reload
 * its list.
 */
package app.test.ui

import com.mivotix.solrorel.ui.test.HearingTestRecordsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 单条删除: DAO 删 → 重新加载列表. */
class HearingRecordsLoader(
    private val activity: HearingTestRecordsActivity,
    private val session: HearingTestRecord
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            TestRecordDao.deleteById(activity, session.id)
        }
        // Runs only after the delete finishes, so the reloaded list no longer holds it.
        activity.loadRecords()
    }
}

/*
 * Clears all stored hearing-test records on the IO dispatcher, then reloads the activity's list
 * afterwards.
 */
package app.test.ui

import com.mivotix.solrorel.ui.test.HearingTestRecordsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HearingTestRecordsActivity.refreshRecords() {
    withContext(Dispatchers.IO) {
        clearRecordsTask(this@refreshRecords)
    }
    loadRecords()
}

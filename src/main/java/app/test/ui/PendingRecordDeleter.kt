/*
 * Deletes the self-test results and hearing-test records the user selected, clears both
 * selections, then reloads the report.
 */
package app.test.ui

import androidx.lifecycle.lifecycleScope
import com.mivotix.solrorel.ui.test.ComprehensiveReportActivity
import com.mivotix.solrorel.ui.test.report.TestResultDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun ComprehensiveReportActivity.deletePendingRecords() {
    if (selectedSelfTestIds.isNotEmpty()) {
        // Passes a copied list to the IO block, so clearing the set afterwards cannot affect the
        // delete.
        val ids = selectedSelfTestIds.toList()
        withContext(Dispatchers.IO) { TestResultDatabase.get(this@deletePendingRecords).testResultDao().deleteByIds(ids) }
        selectedSelfTestIds.clear()
    }
    if (selectedHearingIds.isNotEmpty()) {
        // Each id runs its own deleteRecord, and each call repeats the legacy import before
        // deleting.
        for (id in selectedHearingIds) {
            withContext(Dispatchers.IO) { deleteRecord(this@deletePendingRecords, id) }
        }
        selectedHearingIds.clear()
    }
    // The reload is launched in the lifecycle scope and not awaited, so this function returns
    // before the report refreshes.
    lifecycleScope.launch { loadComprehensiveReport() }
}

package app.test.ui

import androidx.lifecycle.lifecycleScope
import com.mivotix.solrorel.ui.test.ComprehensiveReportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun ComprehensiveReportActivity.deletePendingRecords() {
    if (pendingDeletes.isNotEmpty()) {
        // Copy taken so clearing the set afterwards cannot alter the ids passed to the DAO.
        val ids = pendingDeletes.toList()
        withContext(Dispatchers.IO) { dao.deleteByIds(ids) }
        pendingDeletes.clear()
    }
    if (pendingRecordIds.isNotEmpty()) {
        for (id in pendingRecordIds) {
            // One IO hop per id; each deleteRecord call also runs the legacy import.
            withContext(Dispatchers.IO) { deleteRecord(this@deletePendingRecords, id) }
        }
        pendingRecordIds.clear()
    }
    // Reload is launched separately and is not awaited by this function.
    lifecycleScope.launch { loadComprehensiveReport() }
}

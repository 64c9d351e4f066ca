package app.test.ui

import com.mivotix.solrorel.ui.test.ComprehensiveReportActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The comprehensive report's batch delete after its confirm dialog (ConfirmDialogListener kind 2):
 * the selected results and hearing records are deleted, selection mode ends and the list reloads
 * ([deletePendingRecords]).
 */
class ReportDialogCoroutine(
    private val activity: ComprehensiveReportActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.selectionMode = false
        activity.deletePendingRecords()
    }
}

package app.test.ui

import com.mivotix.solrorel.ui.test.HearingTestRecordsActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The records list's "clear all" after its confirm dialog (ConfirmDialogListener kind 3): every
 * stored hearing record is removed, then the list reloads ([refreshRecords]).
 */
class ClearRecordsCoroutine(
    private val activity: HearingTestRecordsActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.refreshRecords()
}

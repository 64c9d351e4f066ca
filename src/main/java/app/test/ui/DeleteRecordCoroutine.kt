package app.test.ui

import com.mivotix.solrorel.ui.test.HearingTestRecordsActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Deleting one record after its confirm dialog (EditDialogListener kind 2): the DAO delete, then the
 * list reloads ([HearingRecordsLoader]).
 */
class DeleteRecordCoroutine(
    private val activity: HearingTestRecordsActivity,
    private val record: HearingTestRecord,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = HearingRecordsLoader(activity, record)()
}

/*
 * Deletes the one stored test result with this id on the IO dispatcher, then finishes the detail
 * activity on the calling context; finish waits for the delete to return, so the screen never
 * closes first.
 */
package app.test.ui

import com.mivotix.solrorel.ui.test.TestResultDetailActivity
import com.mivotix.solrorel.ui.test.report.TestResultEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

class DeleteResultCoroutine(
    private val activity: TestResultDetailActivity,
    private val result: TestResultEntity,
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            activity.db.testResultDao().deleteByIds(listOf(result.id))
        }
        activity.finish()
    }
}

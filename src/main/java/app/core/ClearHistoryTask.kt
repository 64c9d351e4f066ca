/*
 * Deletes all stimulation records, then reloads the history screen; the class lets Java launch
 * this as a coroutine body.
 */
package app.core

import com.mivotix.solrorel.ui.electro.StimHistoryActivity
import com.mivotix.solrorel.ui.electro.StimRecordDatabase

internal suspend fun clearHistory(activity: StimHistoryActivity) {
    val db = StimRecordDatabase.getStimDatabase(activity)
    db.dao().clearAll()
    // Runs after clearAll so the reload reads the already emptied table.
    activity.loadRecords()
}

/** clearHistory as the coroutine body that Java launches (`new ClearStimHistoryCoroutine(activity, null)`). */
class ClearStimHistoryCoroutine(
    private val activity: StimHistoryActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = clearHistory(activity)
}

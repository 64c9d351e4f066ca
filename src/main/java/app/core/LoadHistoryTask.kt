/*
 * Reads all stimulation records into the history screen's adapter. It then switches between the
 * list and an empty-state layout, and shows the clear-history menu item only when records exist.
 * The class lets Java launch this as a coroutine body.
 */
package app.core

import android.view.View
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.electro.StimHistoryActivity
import com.mivotix.solrorel.ui.electro.StimRecordDatabase
import com.mivotix.solrorel.ui.electro.StimRecordEntity

internal suspend fun loadHistory(activity: StimHistoryActivity) {
    val db = StimRecordDatabase.getStimDatabase(activity)
    val list = db.dao().getAll()
    (activity.adapter.data as ArrayList<StimRecordEntity>).clear()
    (activity.adapter.data as ArrayList<StimRecordEntity>).addAll(list)
    // The backing list was refilled in place above, so every row is redrawn.
    activity.adapter.notifyDataSetChanged()
    // An empty result shows the placeholder layout instead of the list.
    if (list.isEmpty()) {
        activity.binding.recyclerRecords.visibility = View.GONE
        activity.binding.layoutEmpty.visibility = View.VISIBLE
    } else {
        activity.binding.recyclerRecords.visibility = View.VISIBLE
        activity.binding.layoutEmpty.visibility = View.GONE
    }
    // 更新“清空记录”菜单项可见
    activity.binding.toolbar.menu.findItem(R.id.action_clear)?.isVisible = list.isNotEmpty()
}

/** loadHistory as the coroutine body that Java launches (`new LoadHistoryTask(this, null)`). */
class LoadHistoryTask(
    private val activity: StimHistoryActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loadHistory(activity)
}

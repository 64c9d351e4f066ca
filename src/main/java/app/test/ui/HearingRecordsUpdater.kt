/*
 * Loads the test records on the IO dispatcher, passing null to listRecords. It then replaces the
 * adapter's items and switches between the list and the empty layout.
 */
package app.test.ui

import android.view.View
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.test.HearingTestRecordsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

/** 拉列表 → 更新 UI → 更新空态与菜单. */
// Launched from Java as a coroutine body: HearingRecordsUpdater(activity, null).
class HearingRecordsUpdater(private val activity: HearingTestRecordsActivity, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val records = withContext(Dispatchers.IO) {
            TestRecordDao.listRecords(activity, null)
        }
        // Clearing before adding replaces the whole list, and notifyDataSetChanged redraws every
        // row.
        activity.recordsAdapter.items.clear()
        activity.recordsAdapter.items.addAll(records)
        activity.recordsAdapter.notifyDataSetChanged()

        // 空态切换 + 菜单显隐
        activity.binding.recyclerRecords.visibility = if (records.isEmpty()) View.GONE else View.VISIBLE
        activity.binding.layoutEmpty.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        // findItem returns null when the menu has no clear item, and then nothing changes;
        // otherwise the item shows only when records exist.
        activity.binding.toolbar.menu.findItem(R.id.action_clear)?.isVisible = records.isNotEmpty()
    }
}

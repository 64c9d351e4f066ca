package app.core

import android.view.View
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.electro.StimHistoryActivity
import com.mivotix.solrorel.ui.electro.StimRecordDatabase

internal suspend fun loadHistory(activity: StimHistoryActivity) {
    val db = StimRecordDatabase.getStimDatabase(activity)
    val list = db.dao().getAll()
    // The adapter contents are replaced wholesale, matching the full notifyDataSetChanged refresh.
    activity.adapter.data.clear()
    activity.adapter.data.addAll(list)
    activity.adapter.notifyDataSetChanged()
    // An empty table hides the list and shows the empty layout in its place.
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

package app.core

import com.mivotix.solrorel.ui.electro.StimHistoryActivity
import com.mivotix.solrorel.ui.electro.StimRecordDatabase

internal suspend fun clearHistory(activity: StimHistoryActivity) {
    val db = StimRecordDatabase.getStimDatabase(activity)
    db.dao().clearAll()
    // Reloads so the list, empty view and clear menu item reflect the emptied table.
    activity.loadRecords()
}

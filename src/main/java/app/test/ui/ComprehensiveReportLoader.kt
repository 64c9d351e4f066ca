package app.test.ui

import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.test.ComprehensiveReportActivity
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ComprehensiveReportActivity.loadComprehensiveReport() {
    testResults = withContext(Dispatchers.IO) { dao.getAll() }
    records = withContext(Dispatchers.IO) { loadRecordsTask(this@loadComprehensiveReport) }
    val lblMoruan = getString(R.string.label_moruan_count)
    val lblTimestamp = getString(R.string.list_timestamp)
    val moruanItems = testResults.map { SelfTestResultItem(it) }
    val recordItems = records.map { record ->
        val leftPos = record.left.filter { it > 0 }
        // Only positive values are averaged, so [0, 20, 30] gives 25.0; no positive values gives
        // 0.0.
        val leftAvg = if (leftPos.isNotEmpty()) leftPos.average() else 0.0
        val rightPos = record.right.filter { it > 0 }
        val rightAvg = if (rightPos.isNotEmpty()) rightPos.average() else 0.0
        // "#.#" keeps at most one decimal: 25.0 prints "25", 22.54 prints "22.5".
        val title = String.format(lblTimestamp, DecimalFormat("#.#").format(leftAvg), DecimalFormat("#.#").format(rightAvg))
        HearingTest(record, title, lblMoruan)
    }
    val all = (moruanItems + recordItems).toMutableList()
    // Both item kinds are merged and sorted newest first by date.
    all.sortWith(compareByDescending { it.date })
    reportItems = all
    refreshViews()
}

/*
 * Builds the combined report by reading self-test results and hearing-test records on the IO
 * dispatcher, then turning both into report items. Each hearing-test item gets a title holding
 * each ear's average of its positive values. The merged list is sorted and stored in the activity
 * before rendering. ComprehensiveReportLoader exposes the loader as a suspend lambda over a
 * coroutine scope.
 */
package app.test.ui

import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.test.ComprehensiveReportActivity
import java.text.DecimalFormat
import com.mivotix.solrorel.ui.test.report.TestResultDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

internal suspend fun ComprehensiveReportActivity.loadComprehensiveReport() {
    testResults = withContext(Dispatchers.IO) { TestResultDatabase.get(this@loadComprehensiveReport).testResultDao().getAll() }
    hearingTestRecords = withContext(Dispatchers.IO) { loadRecordsTask(this@loadComprehensiveReport) }
    val lblMoruan = getString(R.string.label_moruan_count)
    val lblTimestamp = getString(R.string.list_timestamp)
    val moruanItems = testResults.map { SelfTestResultItem(it) }
    val recordItems = hearingTestRecords.map { record ->
        val leftPos = record.leftValues.filter { it > 0 }
        val leftAvg = if (leftPos.isNotEmpty()) leftPos.average() else 0.0
        val rightPos = record.rightValues.filter { it > 0 }
        val rightAvg = if (rightPos.isNotEmpty()) rightPos.average() else 0.0
        // "#.#" keeps at most one decimal, so 17.5 prints "17.5" and 0.0 prints "0". The left and
        // right averages fill the label's format slots in that order.
        val title = String.format(lblTimestamp, DecimalFormat("#.#").format(leftAvg), DecimalFormat("#.#").format(rightAvg))
        HearingTest(record, title, lblMoruan)
    }
    val all = (moruanItems + recordItems).toMutableList<ReportItem>()
    // A descending createdAt sort interleaves both kinds of item instead of grouping them by
    // source.
    all.sortWith(compareByDescending { it.createdAt })
    records = all
    renderRecords()
}

/** The report's loader as the activity launches it: ComprehensiveReportLoader(activity, null). */
class ComprehensiveReportLoader(
    private val activity: ComprehensiveReportActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadComprehensiveReport()
}

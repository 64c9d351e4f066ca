/*
 * Builds a test report from the quiz activity's saved answers and profile plus the given scores,
 * then writes it off the main thread. save reads the profile, copies the answers, and collects the
 * score and level texts into a map. It then suspends until insertReport finishes on the IO
 * dispatcher.
 */
package app.test.ui

import app.common.ActivityServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 汇总得分、等级说明与答题记录，并在 IO 线程上生成测试报告。
 */
internal class ReportSaver(
    private val activity: BaseQuizActivity,
    private val userInfo: Pair<String, String>,
    private val standardScore: Int,
    private val levelInfo: TestLevel,
    private val rawScore: Int
) {
    suspend fun save()
    {
        val uid = userInfo.first
        val name = userInfo.second

        // The profile's name, gender and age fields are reused as group, test round and source for
        // the report.
        val answerRecord = ActivityServices.getProfile(activity)
        val group = answerRecord.name
        val testRound = answerRecord.gender
        val source = answerRecord.age

        // Each branch yields a separate list holding the current answers, so the report is not
        // tied to later changes of activity.answers.
        val answerList = when (activity.answers.size)
        {
            0 -> emptyList()
            1 -> listOf(activity.answers[0])
            else -> activity.answers.toList()
        }

        val properties = mapOf(
            "standardScore" to standardScore,
            "levelText" to levelInfo.levelText,
            "rawScore" to rawScore,
            "rawScoreText" to levelInfo.rawScoreText,
            "descText" to levelInfo.descText
        )

        // Only the insert runs on IO, and save returns once the insert completes.
        withContext(Dispatchers.IO) {
            com.mivotix.solrorel.ui.test.report.insertReport(
                activity,
                uid,
                name,
                group,
                testRound,
                source,
                answerList,
                properties
            )
        }
    }
}

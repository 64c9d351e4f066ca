/*
 * Saves a sleep questionnaire result. The sleep and emotion percentages from the two dimension
 * results are turned into level labels and advice text. One TestResultEntity row of type sleep,
 * holding the answers and that summary as JSON, is inserted on the IO dispatcher. No UI is
 * touched, and invoke returns once the insert is done.
 */
package app.test.ui

import app.common.ActivityServices
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.test.SleepTestActivity
import com.mivotix.solrorel.ui.test.report.TestResultEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SleepReportCoroutine(
    private val activity: SleepTestActivity,
    private val sleepData: DimensionResult,
    private val emotionData: DimensionResult,
    private val drugTaken: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sleepPct = sleepData.percent
        val emoPct = emotionData.percent
        val profile = ActivityServices.getProfile(activity)
        // Both levels use the same bands: below 30 is mild, from 30 up to below 60 is moderate,
        // and 60 or more is severe; exactly 30 gives moderate, not mild.
        val sleepLevel = when {
            sleepPct < 30 -> activity.getString(R.string.test_result_level_mild)
            sleepPct < 60 -> activity.getString(R.string.test_result_level_moderate)
            else -> activity.getString(R.string.test_result_level_severe)
        }
        val emoLevel = when {
            emoPct < 30 -> activity.getString(R.string.test_result_level_mild)
            emoPct < 60 -> activity.getString(R.string.test_result_level_moderate)
            else -> activity.getString(R.string.test_result_level_severe)
        }
        // Percentages are stored as text with a % suffix, e.g. 45 becomes "45%"; the detail screen
        // shows the four short keys as rows and the two advice texts in its advice section.
        val rawData = mapOf(
            "sleepPercent" to "$sleepPct%",
            "emotionPercent" to "$emoPct%",
            "sleepLevel" to sleepLevel,
            "emotionLevel" to emoLevel,
            "sleepAdvice" to activity.getSleepLevelText(sleepPct),
            "emotionAdvice" to activity.getEmotionLevelText(emoPct),
        )
        val summary = rawData
        val testName = activity.getString(R.string.test_name_sleep_questionnaire)
        // mapKeys copies the answers, so later changes to selectedAnswers do not reach the stored
        // JSON.
        val answersData = mapOf(
            // Keyed by the question id as text: JSONObject takes only String keys.
            "answers" to activity.selectedAnswers.mapKeys { it.key.toString() },
            "drugTaken" to drugTaken,
        )
        withContext(Dispatchers.IO) {
            activity.db.testResultDao().insert(
                TestResultEntity(
                    testType = "sleep",
                    testTypeName = testName,
                    profileName = profile.name,
                    profileGender = profile.gender,
                    profileAge = profile.age,
                    answersJson = JSONObject(answersData).toString(),
                    resultJson = JSONObject(summary).toString(),
                    createdAt = System.currentTimeMillis(),
                ),
            )
        }
    }
}

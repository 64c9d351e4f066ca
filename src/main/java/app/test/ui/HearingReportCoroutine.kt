/*
 * Builds and saves a hearing self-test report from the activity's answer map. It reads the scores
 * and answers from that map and asks HearingSelfTestActivity.buildHearingAdvice for advice text.
 * It then stores the raw answers, plus a three-key summary of preScore, postScore and suggestion,
 * as JSON in one TestResultEntity row of type hearing_self. The insert runs on the IO dispatcher
 * and invoke suspends until it returns; only then is a warning TextView built and posted to the
 * activity's container through ActionRunner. ResultDetailCoroutine later shows that summary's
 * suggestion in its advice section.
 */
package app.test.ui

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.ActivityServices
import app.ui.search.ActionRunner
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.test.HearingSelfTestActivity
import com.mivotix.solrorel.ui.test.report.TestResultEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext
import org.json.JSONObject

class HearingReportCoroutine(
    private val activity: HearingSelfTestActivity,
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val answers = activity.answers
        val profile = ActivityServices.getProfile(activity)

        // A missing key or a value of another type falls back to 0, so a score never stops the
        // run; for example, a Long stored under preScore also becomes 0.
        val preScore = (answers["preScore"] as? Int) ?: 0
        val postScore = (answers["postScore"] as? Int) ?: 0

        val noiseExposure = (answers["noiseExposure"] as? String) ?: ""
        answers["triggers"]
        // The List casts check only that a value is a List, since element types are erased at
        // runtime; missing text answers pass as empty strings, while smoking and alcohol may pass
        // as null.
        val suggestion = HearingSelfTestActivity.buildHearingAdvice(
            preScore,
            noiseExposure,
            (answers["headphoneHours"] as? String) ?: "",
            (answers["headphoneTypes"] as? List<String>) ?: emptyList(),
            (answers["underlyingDiseases"] as? List<String>) ?: emptyList(),
            (answers["sleepDisorder"] as? List<String>) ?: emptyList(),
            (answers["moodDisorder"] as? List<String>) ?: emptyList(),
            (answers["attackPattern"] as? String) ?: "",
            answers["smoking"] as? String,
            answers["alcohol"] as? String,
        )

        val summary = mapOf(
            "preScore" to "$preScore",
            "postScore" to "$postScore",
            "suggestion" to suggestion,
        )
        // toMap copies the answer map, so the JSON built in the IO block reads a snapshot.
        val rawData = answers.toMap()

        withContext(Dispatchers.IO) {
            activity.db.testResultDao().insert(
                TestResultEntity(
                    testType = "hearing_self",
                    testTypeName = "听感自测表",
                    profileName = profile.name,
                    profileGender = profile.gender,
                    profileAge = profile.age,
                    answersJson = JSONObject(rawData).toString(),
                    resultJson = JSONObject(summary).toString(),
                    createdAt = System.currentTimeMillis(),
                ),
            )
        }

        val warningBox = TextView(activity).apply {
            text = activity.getString(R.string.test_hearing_report_warning)
            setTextColor(ContextCompat.getColor(activity, R.color.timer_warning))
            textSize = 13f
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                topMargin = activity.dpToPx(12)
            }
        }
        activity.container.post(ActionRunner(3, activity, warningBox))
    }
}

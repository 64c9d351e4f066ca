/*
 * Turns the activity's answers map into a dizziness self-test result, saves it as a record, then
 * appends a disclaimer line under the activity's container. The level comes from the symptom count
 * and the suggestion from the symptom and trigger lists. Location lookup and result building run
 * on the caller's dispatcher. Only the record save moves to Dispatchers.IO. The view is built
 * after the save returns and is added through container.post.
 */
package app.test.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.location.getUserLocation
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.test.DizzinessSelfTestActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

/**
 * 眩晕自测报告:
 *   - 从 answers 拿症状/诱因/补充回答 → 算 level 与建议
 *   - 在 IO 线程保存测试记录
 *   - 向 container 追加一条提示文字
 */
class DizzinessSelfTestReporter(
    private val activity: DizzinessSelfTestActivity,
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val (uLat, uLng, uAddr) = activity.getUserLocation()
        // A missing answer, or one that is not a list, becomes an empty list, so the symptom count
        // is 0.
        val symptoms = activity.answers["symptoms"] as? List<String> ?: emptyList()
        val triggers = activity.answers["triggers"] as? List<String> ?: emptyList()
        val mainSymptoms = activity.answers["mainSymptoms"] as? String ?: ""

        // The level depends only on the number of symptoms and takes the first element of the
        // returned pair.
        val levelInfo = activity.getResultLevel(symptoms.size)
        val level = levelInfo.first
        val suggestion = activity.buildSummaryText(symptoms, triggers)

        // Every value is a string; lists are joined with commas, so ["a","b"] is stored as "a,b",
        // and missing text answers become empty strings.
        val summary = mapOf(
            "symptomCount" to symptoms.size.toString(),
            "level" to level,
            "suggestion" to suggestion,
            "symptoms" to symptoms.joinToString(","),
            "triggers" to triggers.joinToString(","),
            "mainSymptoms" to mainSymptoms,
            "soundSpecific" to (activity.answers["soundSpecific"] as? String ?: ""),
            "onsetInfo" to (activity.answers["onsetInfo"] as? String ?: ""),
            "otherSymptoms" to (activity.answers["otherSymptoms"] as? String ?: ""),
            "otherTriggers" to (activity.answers["otherTriggers"] as? String ?: "")
        )

        val typeName = activity.getString(R.string.test_title_dizziness_self)
        // The save blocks this coroutine, so the disclaimer below appears only after the record is
        // stored.
        withContext(Dispatchers.IO) {
            TestRecordDao.saveSelf(
                context = activity,
                type = "dizziness_self",
                typeName = typeName,
                lat = uLat, lng = uLng, address = uAddr,
                rawAnswersMap = activity.answers.toMap<Any?, Any?>(),
                resultSummary = summary
            )
        }

        // 追加提示文字到 container
        val view = TextView(activity).apply {
            text = activity.getString(R.string.test_report_disclaimer)
            setTextColor(ContextCompat.getColor(activity, R.color.text_hint))
            textSize = 13f
            gravity = Gravity.CENTER
            // Full width, wrapped height, and a 12 dp top margin converted to pixels through the
            // activity.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = activity.dpToPx(12) }
        }
        // Posting queues addView on the container's UI thread, whichever thread resumes this
        // coroutine.
        activity.container.post { activity.container.addView(view) }
    }
}

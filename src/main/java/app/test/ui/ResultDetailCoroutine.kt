/*
 * Fills the test result detail screen for one stored row. It loads the row by id on the IO
 * dispatcher, closes the activity if there is none, and then writes the title, date and profile
 * line into the binding. Each key of the stored result JSON that is not skipped becomes a label
 * and value row, and unknown keys show under their raw names. The skipped advice texts are shown
 * in an advice section chosen by test type. Last, the questionnaire answers are rendered and the
 * delete button is wired to a ClickDispatcher holding this row.
 */
package app.test.ui

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.entertainment.listeners.ClickDispatcher
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.test.TestResultDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

class ResultDetailCoroutine(
    private val activity: TestResultDetailActivity,
    private val resultId: Long,
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the lookup runs on the IO dispatcher; everything after it, including the view
        // changes, resumes on the caller's context.
        val result = withContext(Dispatchers.IO) { activity.db.testResultDao().getById(resultId) }
        // When no row has this id, the screen closes rather than showing empty fields.
        if (result == null) {
            activity.finish()
            return
        }
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        activity.binding.tvTitle.text = result.testTypeName
        // createdAt is read as epoch milliseconds, as the report coroutines store
        // System.currentTimeMillis(), and is formatted to the minute in the device's time zone.
        activity.binding.tvDate.text = activity.getString(R.string.test_history_name, dateFormat.format(Date(result.createdAt)))

        // The profile line is hidden when the stored name is blank; age is stored as text and
        // shows as 0 when it is not a whole number, e.g. "12.5".
        if (!result.profileName.isBlank()) {
            activity.binding.tvProfile.text = activity.getString(
                R.string.test_result_detail_profile_info,
                result.profileName,
                result.profileGender,
                result.profileAge.toIntOrNull() ?: 0,
            )
            activity.binding.tvProfile.visibility = View.VISIBLE
        } else {
            activity.binding.tvProfile.visibility = View.GONE
        }

        val rawJson = result.resultJson
        val summaryLabels = mapOf(
            "standardScore" to activity.getString(R.string.test_result_label_standard_score),
            "levelText" to activity.getString(R.string.test_result_label_level_text),
            "rawScore" to activity.getString(R.string.test_result_summary_raw_score),
            "sleepPercent" to activity.getString(R.string.test_result_summary_sleep_percent),
            "emotionPercent" to activity.getString(R.string.test_result_summary_emotion_percent),
            "sleepLevel" to activity.getString(R.string.test_result_summary_sleep_level),
            "emotionLevel" to activity.getString(R.string.test_result_summary_emotion_level),
            "preScore" to activity.getString(R.string.test_result_summary_pre_score),
            "postScore" to activity.getString(R.string.test_result_summary_post_score),
            "symptomCount" to activity.getString(R.string.test_result_summary_symptom_count),
            "level" to activity.getString(R.string.test_result_summary_level),
            "soundSpecific" to activity.getString(R.string.test_result_summary_sound_specific),
            "onsetInfo" to activity.getString(R.string.test_result_summary_onset_info),
            "otherSymptoms" to activity.getString(R.string.test_result_summary_other_symptoms),
            "otherTriggers" to activity.getString(R.string.test_result_summary_other_triggers),
        )
        // If resultJson does not parse, no summary rows are added and the screen goes on to the
        // next sections.
        try {
            val map = JSONObject(rawJson)
            // These keys get no row; descText, rawScoreText, sleepAdvice, emotionAdvice and
            // suggestion are shown in the advice section below instead.
            val skipKeys = setOf("descText", "rawScoreText", "sleepAdvice", "emotionAdvice", "suggestion", "symptoms", "triggers", "mainSymptoms")
            map.keys().forEach { key ->
                if (key !in skipKeys) {
                    // A key with no label, such as a summary field not listed above, is shown
                    // under its raw JSON key.
                    val label = summaryLabels[key] ?: key
                    val value = map.get(key)
                    val row = LinearLayout(activity).apply {
                        orientation = LinearLayout.HORIZONTAL
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            bottomMargin = activity.dpToPx(6)
                        }
                    }
                    val labelView = TextView(activity).apply {
                        text = activity.getString(R.string.test_result_detail_info_format, label)
                        setTextColor(ContextCompat.getColor(activity, R.color.text_secondary))
                        textSize = 14f
                    }
                    val valueView = TextView(activity).apply {
                        // The value is shown through string templating, so numbers print as they
                        // are and a nested JSON array or object prints as its JSON text.
                        text = "$value"
                        setTextColor(ContextCompat.getColor(activity, R.color.text_primary))
                        textSize = 14f
                        setTypeface(typeface, Typeface.BOLD)
                    }
                    row.addView(labelView)
                    row.addView(valueView)
                    activity.binding.containerResult.addView(row)
                }
            }
        } catch (e: Exception) {
            // ignore parse error
        }

        // A testType not listed here shows no advice section; visibility is only set to VISIBLE in
        // these branches, so otherwise the section keeps the layout's initial state.
        when (result.testType) {
            "heart", "emotion" -> {
                try {
                    val json = JSONObject(result.resultJson)
                    val descText = json.optString("descText", "")
                    val rawScoreText = json.optString("rawScoreText", "")
                    // Either text alone is enough to show the section, and the score text is added
                    // above the advice text.
                    if (descText.isNotBlank() || rawScoreText.isNotBlank()) {
                        activity.binding.containerAdviceSection.visibility = View.VISIBLE
                        if (rawScoreText.isNotBlank()) {
                            activity.binding.containerAdvice.addView(activity.createDetailText(activity.getString(R.string.ui_score_text), rawScoreText))
                        }
                        if (descText.isNotBlank()) {
                            activity.binding.containerAdvice.addView(activity.createDetailText(activity.getString(R.string.test_result_detail_advice_title), descText))
                        }
                    }
                } catch (e: Exception) { }
            }
            "hearing_self", "dizziness_self" -> {
                try {
                    val json = JSONObject(result.resultJson)
                    // Both self-test types keep their advice under suggestion, the key
                    // HearingReportCoroutine writes.
                    val suggestion = json.optString("suggestion", "")
                    if (suggestion.isNotBlank()) {
                        activity.binding.containerAdviceSection.visibility = View.VISIBLE
                        activity.binding.containerAdvice.addView(activity.createDetailText(activity.getString(R.string.test_result_detail_advice_title), suggestion))
                    }
                } catch (e: Exception) { }
            }
            "sleep" -> {
                try {
                    val json = JSONObject(result.resultJson)
                    // sleepAdvice and emotionAdvice are the keys SleepReportCoroutine stores, and
                    // each is shown under its own heading.
                    val sleepAdvice = json.optString("sleepAdvice", "")
                    val emotionAdvice = json.optString("emotionAdvice", "")
                    if (sleepAdvice.isNotBlank() || emotionAdvice.isNotBlank()) {
                        activity.binding.containerAdviceSection.visibility = View.VISIBLE
                        if (sleepAdvice.isNotBlank()) {
                            activity.binding.containerAdvice.addView(activity.createDetailText(activity.getString(R.string.test_result_label_sleep), sleepAdvice))
                        }
                        if (emotionAdvice.isNotBlank()) {
                            activity.binding.containerAdvice.addView(activity.createDetailText(activity.getString(R.string.test_result_label_emotion), emotionAdvice))
                        }
                    }
                } catch (e: Exception) { }
            }
        }

        // Questionnaire rendering gets the raw answersJson and the type, whether or not the result
        // JSON parsed.
        activity.renderQuestionnaire(result.testType, result.answersJson)

        // The delete listener is given the loaded entity itself rather than just the id.
        activity.binding.btnDelete.setOnClickListener(ClickDispatcher(15, activity, result))
    }
}

package app.test.ui

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui.search.ViewActionRunner
import com.mivotix.solrorel.R
import com.mivotix.solrorel.databinding.ActivitySdsTestBinding
import com.mivotix.solrorel.databinding.ItemSdsTestOptionBinding
import com.mivotix.solrorel.ui.test.HeartTestActivity
import kotlinx.coroutines.launch

/**
 * The questionnaire screen the heart (stress) and emotion tests share: an opening page
 * (currentIndex -1), one page per question with four lettered options, and a result page with the
 * graded level, which is saved as a test result. The subclasses give the texts, the scoring and the
 * grading.
 *
 * Answers hold the picked option index per question, -1 while unanswered. A pick is taken in after
 * a short delay ([ActionRunner] kind 1), during which further picks are ignored; the flag for that
 * is [pickPending]. The standard score is the raw sum times 1.25, rounded.
 */
abstract class BaseQuizActivity : AppCompatActivity() {

    lateinit var binding: ActivitySdsTestBinding
    lateinit var container: LinearLayout
    lateinit var footer: LinearLayout
    lateinit var btnPrev: Button
    lateinit var btnNext: Button
    lateinit var progressTrack: View
    lateinit var vProgressFill: View

    /** The question list the subclass fills in [loadQuestions]. */
    @JvmField var questions: List<*>? = null

    @JvmField var currentIndex = -1
    @JvmField var answers = IntArray(0)
    @JvmField var completed = false

    /** A pick is waiting to be taken in (set by the option listener, cleared when it is). */
    @JvmField var pickPending = false

    abstract fun getHeaderTitle(): String
    abstract fun getHeaderSubtitle(): String
    open fun getFooterNote(): String = getString(R.string.result_disclaimer)
    abstract fun loadQuestions()
    abstract fun getOptionDescriptions(): List<*>
    abstract fun getOptionLabels(): List<*>
    abstract fun scoreFor(questionIndex: Int, optionIndex: Int): Int
    abstract fun getQuestionCount(): Int
    abstract fun getQuestionText(index: Int): String
    abstract fun createResult(levelScore: Int, displayScore: Int): TestLevel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySdsTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        container = binding.container
        footer = binding.footer
        btnPrev = binding.btnPrev
        btnNext = binding.btnNext
        progressTrack = binding.flProgressTrack
        vProgressFill = binding.vProgressFill
        binding.tvHeaderTitle.text = getHeaderTitle()
        binding.tvHeaderSubtitle.text = getHeaderSubtitle()
        binding.tvPrivacy.text = getFooterNote()

        loadQuestions()
        answers = IntArray(getQuestionCount()) { -1 }

        // Leaving half way asks first; the answers so far are not kept.
        binding.btnBack.setOnClickListener(QuizNavClickListener(this, 0))
        onBackPressedDispatcher.addCallback(this) {
            utils.DisplayUtils.showConfirm(this@BaseQuizActivity, QuizFlowAction(this@BaseQuizActivity, 4))
        }
        btnPrev.setOnClickListener(QuizNavClickListener(this, 1))
        btnNext.setOnClickListener(QuizNavClickListener(this, 2))
        renderQuestion()
    }

    /** Draws the page for [currentIndex]: the opening page at -1, else that question. */
    fun renderQuestion() {
        container.removeAllViews()
        val count = getQuestionCount()
        if (currentIndex < 0) {
            container.addView(text(getHeaderTitle(), 22f, true, R.color.text_primary))
            container.addView(text(getHeaderSubtitle(), 15f, false, R.color.text_secondary))
            container.addView(text(getString(R.string.quiz_intro_count, count), 15f, false, R.color.text_secondary))
            binding.tvProgress.text = "0 / $count"
            btnPrev.isEnabled = false
            btnNext.text = getString(R.string.btn_next)
            vProgressFill.post(QuizProgressUpdater(this, 2))
            return
        }
        binding.tvProgress.text = "${currentIndex + 1} / $count"
        container.addView(text("${currentIndex + 1}. ${getQuestionText(currentIndex)}", 18f, true, R.color.text_primary))

        val optionGroup = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val labels = getOptionLabels()
        val descriptions = getOptionDescriptions()
        for (i in labels.indices) {
            val option = ItemSdsTestOptionBinding.inflate(layoutInflater, optionGroup, false)
            option.tvOptionLabel.text = labels[i].toString()
            option.tvOptionText.text = descriptions.getOrNull(i)?.toString() ?: ""
            updateOptionStyle(option.root, answers[currentIndex] == i)
            option.root.setOnClickListener(QuizOptionClickListener(this, optionGroup, option.root, i))
            optionGroup.addView(option.root)
        }
        container.addView(optionGroup)

        btnPrev.isEnabled = true
        btnNext.text = getString(R.string.btn_next)
        // The fill is the share of questions reached, in percent of the track width.
        val percent = (currentIndex + 1) * 100 / count
        vProgressFill.post(ViewActionRunner(percent, 2, this))
    }

    /** The picked option shows the selected card and white text; the others the plain card. */
    fun updateOptionStyle(option: LinearLayout, selected: Boolean) {
        option.isSelected = selected
        option.background = ContextCompat.getDrawable(
            this, if (selected) R.drawable.bg_test_option_selected else R.drawable.bg_test_option_unselected,
        )
        val color = ContextCompat.getColor(this, if (selected) R.color.white else R.color.text_option)
        for (i in 0 until option.childCount) {
            (option.getChildAt(i) as? TextView)?.setTextColor(color)
        }
    }

    fun showNextQuestion() {
        pickPending = false
        if (currentIndex < getQuestionCount() - 1) {
            currentIndex++
        }
        renderQuestion()
    }

    fun moveNext() = showNextQuestion()

    /** From the last question: the first question still unanswered, or the result when none is. */
    fun moveToNextUnanswered() {
        val next = answers.indexOfFirst { it == -1 }
        if (next == -1) {
            showResult()
        } else {
            currentIndex = next
            renderQuestion()
        }
    }

    /** Scores the answers, shows the graded level and saves the result. */
    fun showResult() {
        completed = true
        pickPending = false
        var raw = 0
        for (i in answers.indices) {
            if (answers[i] >= 0) raw += scoreFor(i, answers[i])
        }
        val standard = Math.round(raw * 1.25f)
        val level = createResult(standard, raw)

        container.removeAllViews()
        footer.visibility = View.GONE
        binding.tvProgress.text = getString(R.string.result_title)
        vProgressFill.post(QuizProgressUpdater(this, 0))
        container.addView(text(getString(R.string.result_title), 20f, true, R.color.text_primary))
        container.addView(text(level.levelText, 26f, true, 0).apply { setTextColor(level.levelTextColor) })
        container.addView(text(getString(R.string.quiz_standard_score, standard), 16f, false, R.color.text_primary))
        container.addView(text(level.rawScoreText, 14f, false, R.color.text_secondary))
        container.addView(text(level.descText, 15f, false, R.color.text_body))
        container.addView(button(getString(R.string.result_btn_retest), QuizFlowAction(this, 0)))
        container.addView(button(getString(R.string.result_btn_restart), QuizFlowAction(this, 1)))
        container.addView(button(getString(R.string.quiz_next_test), QuizFlowAction(this, 2)))
        container.addView(button(getString(R.string.quiz_open_report), QuizFlowAction(this, 3)))

        val type = if (this is HeartTestActivity) "heart" else "emotion"
        lifecycleScope.launch {
            ReportSaver(this@BaseQuizActivity, Pair(type, getHeaderTitle()), standard, level, raw).save()
        }
    }

    private fun text(value: String, sizeSp: Float, bold: Boolean, colorRes: Int) = TextView(this).apply {
        text = value
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        if (bold) setTypeface(typeface, Typeface.BOLD)
        if (colorRes != 0) setTextColor(ContextCompat.getColor(this@BaseQuizActivity, colorRes))
        gravity = Gravity.START
        setPadding(0, dp(8), 0, dp(8))
    }

    private fun button(label: String, action: QuizFlowAction) = Button(this).apply {
        text = label
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            .apply { topMargin = dp(8) }
        setOnClickListener { action.invoke() }
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}

/*
 * Runs a paged sleep and emotion questionnaire inside one activity: a welcome page, one page per
 * question, then a result page, each rebuilt in code into the same container whenever the page
 * changes. currentIndex selects the page, and the Next, Prev and system-back handlers move it and
 * call render, which clears the container, dispatches to the welcome, question or result builder,
 * then updates the footer and progress bar. Answers live in selectedAnswers and
 * combinedSelections; setupData seeds them, option click handlers write them, and summarizeAnswers
 * reads them to score two dimensions. onCreate must bind views, build the questions and cache
 * option drawables before the first render.
 */
package com.mivotix.solrorel.ui.test

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.mivotix.solrorel.R
import kotlinx.coroutines.launch
import app.test.ui.DimensionResult
import app.test.ui.SleepOption
import app.test.ui.SleepQuestion
import app.test.ui.SleepReportCoroutine
import app.test.ui.SleepTestAction
import services.ActivityServices
import app.core2.AppPrefs

class SleepTestActivity : AppCompatActivity() {

    // ── Views ──────────────────────────────────────────────────
    lateinit var container: LinearLayout
    private lateinit var tvHeaderTitle: TextView
    private lateinit var tvHeaderSubtitle: TextView
    private lateinit var tvProgress: TextView
    lateinit var vProgressFill: View
    lateinit var progressTrack: View
    private lateinit var btnPrev: Button
    private lateinit var btnNext: Button
    private lateinit var footer: LinearLayout

    // ── Data ───────────────────────────────────────────────────
    lateinit var questions: List<SleepQuestion>
    /**
     * Page index, not question index: 0 is the welcome page, 1..questions.size map to
     * questions[currentIndex - 1], and questions.size + 1 is the result page.
     */
    @JvmField var currentIndex = 0
    /**
     * Counts pages, not questions: with the 22 questions built in setupData, welcome + 22 + result
     * gives 24. render treats totalQuestions - 1 (23) as the result page, which holds only while
     * it equals questions.size + 1.
     */
    @JvmField val totalQuestions = 24
    /**
     * Keyed by question id. A single-choice entry holds the chosen option's score as an Int, with
     * -1 meaning unanswered; multi and combined entries hold a List<Int> of option indices in
     * click order. Insertion order follows the question list.
     */
    @JvmField val selectedAnswers = LinkedHashMap<Int, Any>()
    // combined 题的辅助选择（和主答案独立存储）
    @JvmField val combinedSelections = mutableMapOf<Int, Int?>()

    /**
     * Option-row taps in addOptionGroup are ignored while this is true; render resets it to false
     * at the start of each page.
     */
    @JvmField var rendering = false

    // ── Cached drawable constants ──
    private lateinit var optionNormalState: Drawable.ConstantState
    /**
     * Template from cacheOptionDrawables; each row calls newDrawable on it, so rows get their own
     * drawable objects instead of sharing one instance.
     */
    private lateinit var optionSelectedState: Drawable.ConstantState
    /**
     * Letter colour for unselected option rows; the next field is the selected colour. Both are
     * resolved once in cacheOptionDrawables.
     */
    @JvmField var optionTextColor = 0
    @JvmField var optionSelectedTextColor = 0

    // The results store the report coroutine writes to (SleepReportCoroutine).
    val db by lazy { com.mivotix.solrorel.ui.test.report.TestResultDatabase.get(this) }

    // ── 语言 ───────────────────────────────────────────────────
    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped through AppPrefs before the activity attaches to it, so the
        // getString lookups in this class go through the wrapped context.
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase))
    }

    // ── 生命周期 ──────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sleep_test)

        // Order matters: render reads the bound views, the question list and the cached drawable
        // states, so it runs last; setupNavigation only captures questions inside listeners, so it
        // can run before render.
        bindViews()
        setupHeader()
        setupData()
        cacheOptionDrawables()
        setupNavigation()
        render()
    }

    // ── 绑定 View ──────────────────────────────────────────────

    private fun bindViews() {
        // Every lateinit view field used later is assigned here; reading one before bindViews runs
        // throws UninitializedPropertyAccessException.
        container         = findViewById(R.id.container)
        tvHeaderTitle     = findViewById(R.id.tvHeaderTitle)
        tvHeaderSubtitle  = findViewById(R.id.tvHeaderSubtitle)
        tvProgress        = findViewById(R.id.tvProgress)
        vProgressFill     = findViewById(R.id.vProgressFill)
        progressTrack     = findViewById(R.id.progressTrack)
        btnPrev           = findViewById(R.id.btnPrev)
        btnNext           = findViewById(R.id.btnNext)
        footer            = findViewById(R.id.footer)
    }

    private fun setupHeader() {
        tvHeaderTitle.text = getString(R.string.sleep_test_title)
        tvHeaderSubtitle.text = getString(R.string.sleep_test_header_subtitle)
        findViewById<TextView>(R.id.tvDisclaimer).text = getString(R.string.sleep_test_disclaimer)
    }

    // ── 导航设置 ─────────────────────────────────────────────

    private fun setupNavigation() {
        findViewById<View>(R.id.btnBack).setOnClickListener(app.test.ui.SleepTestNavClickListener(this, 0))
        // Back steps to the previous page, and leaves only from the welcome page. The header back
        // button always leaves, after asking.
        onBackPressedDispatcher.addCallback(this) {
            // There is no else branch; currentIndex never goes below 0 through these handlers
            // because each decrement is guarded by currentIndex > 0.
            when {
                currentIndex > 0 -> {
                    currentIndex--
                    render()
                }
                currentIndex == 0 -> {
                    finish()
                }
            }
        }
        // Prev does nothing on the welcome page; render also disables the button there through
        // btnPrev.isEnabled.
        btnPrev.setOnClickListener {
            if (currentIndex > 0) {
                currentIndex--
                render()
            }
        }
        btnNext.setOnClickListener {
            // On the welcome page currentIndex - 1 is -1, and on the result page it equals
            // questions.size, so getOrNull returns null in both cases and Next advances with no
            // check; nextQuestion itself refuses to move past the result page.
            val q = questions.getOrNull(currentIndex - 1) ?: run {
                nextQuestion()
                return@setOnClickListener
            }
            if (q.type == "single") {
                // -1 is the unanswered seed from setupData; an option scored 0 still counts as an
                // answer, because its stored score differs from -1.
                if (selectedAnswers[q.id] != -1) { nextQuestion() }
                else { showShakeWarning(btnNext) }
                return@setOnClickListener
            }
            if (q.type == "multi") {
                // A missing or non-list value counts as empty, so the warning shows until at least
                // one option index is in the list.
                if (!(selectedAnswers[q.id] as? List<*>).isNullOrEmpty()) { nextQuestion() }
                else { showShakeWarning(btnNext) }
                return@setOnClickListener
            }
            if (q.type == "combined") {
                // A combined question needs both parts: at least one main option and a sub option
                // whose stored score has replaced the -1 seed.
                val hasMain = !(selectedAnswers[q.id] as? List<*>).isNullOrEmpty()
                val hasSub = combinedSelections[q.id] != -1
                if (hasMain && hasSub) { nextQuestion() }
                else { showShakeWarning(btnNext) }
                return@setOnClickListener
            }
            // Question types other than the three checked above advance with no answer check.
            nextQuestion()
        }
    }

    fun nextQuestion() {
        // Stops advancing once currentIndex reaches the result page (questions.size + 1).
        if (currentIndex > questions.size) return
        // With 22 questions, index 22 becomes 23 and render draws the result page; a call made at
        // 23 returns at the guard above.
        currentIndex++
        render()
    }

    /**
     * Shakes the given view with R.anim.shake and shows a short toast asking for a selection; Next
     * calls it when the current page's answer check fails.
     */
    fun showShakeWarning(view: View) {
        val anim = AnimationUtils.loadAnimation(this, R.anim.shake)
        view.startAnimation(anim)
        Toast.makeText(this, getString(R.string.toast_select_one), Toast.LENGTH_SHORT).show()
    }

    // ── 数据初始化 ────────────────────────────────────────────

    private fun setupData() {
        // Question ids skip numbers (there is no 2, 13 or 14), so an id is not a position in this
        // list: answer maps and the result page look up by id, while render indexes by
        // currentIndex - 1. The Int after each option label is its score, which summarizeAnswers
        // adds up and also sums for the maximum.
        questions = listOf(
            SleepQuestion(
                1, getString(R.string.q1_text),
                "combined", "sleep",
                listOf(
                    SleepOption(getString(R.string.q1_label_1), 1),
                    SleepOption(getString(R.string.q1_label_2), 1),
                    SleepOption(getString(R.string.q1_label_3), 1),
                    SleepOption(getString(R.string.q1_label_4), 1),
                    SleepOption(getString(R.string.q1_label_5), 1),
                ),
                getString(R.string.q1_sub),
                listOf(
                    SleepOption(getString(R.string.q1_sub_a), 1),
                    SleepOption(getString(R.string.q1_sub_b), 2),
                    SleepOption(getString(R.string.q1_sub_c), 3),
                ),
            ),
            SleepQuestion(3, getString(R.string.q3_text), "single", "sleep", listOf(
                SleepOption(getString(R.string.q3_label_1), 0),
                SleepOption(getString(R.string.q3_label_2), 1),
                SleepOption(getString(R.string.q3_label_3), 2),
                SleepOption(getString(R.string.q3_label_4), 3),
            ), null, null),
            SleepQuestion(4, getString(R.string.q4_text), "multi", "sleep", listOf(
                SleepOption(getString(R.string.q4_label_1), 1),
                SleepOption(getString(R.string.q4_label_2), 1),
                SleepOption(getString(R.string.q4_label_3), 1),
                SleepOption(getString(R.string.q4_label_4), 1),
            ), null, null),
            SleepQuestion(5, getString(R.string.q5_text), "single", "sleep", listOf(
                SleepOption(getString(R.string.q5_label_1), 0),
                SleepOption(getString(R.string.q5_label_2), 1),
                SleepOption(getString(R.string.q5_label_3), 2),
                SleepOption(getString(R.string.q5_label_4), 3),
                SleepOption(getString(R.string.q5_label_5), 4),
            ), null, null),
            SleepQuestion(6, getString(R.string.q6_text), "single", "sleep", listOf(
                SleepOption(getString(R.string.yes), 1), SleepOption(getString(R.string.no), 0),
            ), null, null),
            SleepQuestion(7, getString(R.string.q7_text), "single", "sleep", listOf(
                SleepOption(getString(R.string.yes), 1), SleepOption(getString(R.string.no), 0),
            ), null, null),
            SleepQuestion(8, getString(R.string.q8_text), "single", "sleep", listOf(
                SleepOption(getString(R.string.yes), 1), SleepOption(getString(R.string.no), 0),
            ), null, null),
            SleepQuestion(9, getString(R.string.q9_text), "single", "sleep", listOf(
                SleepOption(getString(R.string.yes), 1), SleepOption(getString(R.string.no), 0),
            ), null, null),
            SleepQuestion(10, getString(R.string.q10_text), "single", "sleep", listOf(
                SleepOption(getString(R.string.yes), 1), SleepOption(getString(R.string.no), 0),
            ), null, null),
            SleepQuestion(11, getString(R.string.q11_text), "single", "sleep", listOf(
                SleepOption(getString(R.string.q11_label_1), 3),
                SleepOption(getString(R.string.q11_label_2), 2),
                SleepOption(getString(R.string.q11_label_3), 0),
            ), null, null),
            SleepQuestion(12, getString(R.string.q12_text), "single", "sleep", listOf(
                SleepOption(getString(R.string.yes), 1), SleepOption(getString(R.string.no), 0),
            ), null, null),
            SleepQuestion(15, getString(R.string.q15_text), "single", "sleep", listOf(
                SleepOption(getString(R.string.q15_label_1), 0),
                SleepOption(getString(R.string.q15_label_2), 1),
                SleepOption(getString(R.string.q15_label_3), 2),
            ), null, null),
            SleepQuestion(16, getString(R.string.q16_text), "multi", "sleep", listOf(
                SleepOption(getString(R.string.q16_label_1), 1),
                SleepOption(getString(R.string.q16_label_2), 1),
                SleepOption(getString(R.string.q16_label_3), 1),
                SleepOption(getString(R.string.q16_label_4), 1),
            ), null, null),
            SleepQuestion(17, getString(R.string.q17_text), "multi", "sleep", listOf(
                SleepOption(getString(R.string.q17_label_1), 1),
                SleepOption(getString(R.string.q17_label_2), 1),
                SleepOption(getString(R.string.q17_label_3), 1),
                SleepOption(getString(R.string.q17_label_4), 1),
                SleepOption(getString(R.string.q17_label_5), 1),
                SleepOption(getString(R.string.q17_label_6), 1),
            ), null, null),
            SleepQuestion(18, getString(R.string.q18_text), "multi", "emotion", listOf(
                SleepOption(getString(R.string.q18_label_1), 1),
                SleepOption(getString(R.string.q18_label_2), 1),
                SleepOption(getString(R.string.q18_label_3), 1),
            ), null, null),
            SleepQuestion(19, getString(R.string.q19_text), "single", "emotion", listOf(
                SleepOption(getString(R.string.yes), 1), SleepOption(getString(R.string.no), 0),
            ), null, null),
            SleepQuestion(20, getString(R.string.q20_text), "multi", "emotion", listOf(
                SleepOption(getString(R.string.q20_label_1), 1),
                SleepOption(getString(R.string.q20_label_2), 1),
                SleepOption(getString(R.string.q20_label_3), 1),
                SleepOption(getString(R.string.q20_label_4), 1),
            ), null, null),
            SleepQuestion(21, getString(R.string.q21_text), "multi", "emotion", listOf(
                SleepOption(getString(R.string.q21_label_1), 1),
                SleepOption(getString(R.string.q21_label_2), 1),
                SleepOption(getString(R.string.q21_label_3), 1),
                SleepOption(getString(R.string.q21_label_4), 1),
                SleepOption(getString(R.string.q21_label_5), 1),
            ), null, null),
            SleepQuestion(22, getString(R.string.q22_text), "multi", "emotion", listOf(
                SleepOption(getString(R.string.q22_label_1), 1),
                SleepOption(getString(R.string.q22_label_2), 1),
                SleepOption(getString(R.string.q22_label_3), 1),
                SleepOption(getString(R.string.q22_label_4), 1),
            ), null, null),
            SleepQuestion(23, getString(R.string.q23_text), "multi", "emotion", listOf(
                SleepOption(getString(R.string.q23_label_1), 1),
                SleepOption(getString(R.string.q23_label_2), 1),
                SleepOption(getString(R.string.q23_label_3), 1),
                SleepOption(getString(R.string.q23_label_4), 1),
                SleepOption(getString(R.string.q23_label_5), 1),
            ), null, null),
            SleepQuestion(24, getString(R.string.q24_text), "multi", "emotion", listOf(
                SleepOption(getString(R.string.q24_label_1), 1),
                SleepOption(getString(R.string.q24_label_2), 1),
                SleepOption(getString(R.string.q24_label_3), 1),
                SleepOption(getString(R.string.q24_label_4), 1),
                SleepOption(getString(R.string.q24_label_5), 1),
                SleepOption(getString(R.string.q24_label_6), 1),
            ), null, null),
            SleepQuestion(25, getString(R.string.q25_text), "single", "other", listOf(
                SleepOption(getString(R.string.yes), 1), SleepOption(getString(R.string.no), 0),
            ), null, null),
        )

        // Seeds every question with its empty value so later reads find the right shape: -1 for
        // single, an empty list for multi, and for combined both an empty main list and a -1 sub
        // selection. The Next listener's checks compare against exactly these seeds.
        for (q in questions) {
            when (q.type) {
                "single" -> selectedAnswers[q.id] = -1
                "multi" -> selectedAnswers[q.id] = emptyList<Int>()
                "combined" -> {
                    selectedAnswers[q.id] = emptyList<Int>()
                    combinedSelections[q.id] = -1
                }
            }
        }
    }

    private fun cacheOptionDrawables() {
        // The !! calls throw if either drawable fails to load or has no constant state; this runs
        // once in onCreate, before any option row is built.
        optionNormalState = ContextCompat.getDrawable(this, R.drawable.bg_option)!!
            .constantState!!
        optionSelectedState = ContextCompat.getDrawable(this, R.drawable.bg_option_selected)!!
            .constantState!!
        optionTextColor = ContextCompat.getColor(this, R.color.accent_secondary)
        optionSelectedTextColor = ContextCompat.getColor(this, R.color.white)
    }

    // ════════════════════════════════════════════════════════════
    // render() — 核心渲染
    // ════════════════════════════════════════════════════════════

    fun render() {
        // Every page is rebuilt from scratch; the previous page's views and their click listeners
        // are dropped here.
        container.removeAllViews()
        rendering = false

        // With 22 questions: 0 is the welcome page, 1..22 a question, 23 the result page; any
        // other index leaves the container empty.
        when {
            currentIndex == 0 -> renderWelcome()
            currentIndex in 1..questions.size -> renderQuestion()
            currentIndex == questions.size + 1 -> renderResultPage()
        }

        // totalQuestions - 1 is 23, the result page index, so the result page hides the footer and
        // progress bar and returns before they are updated. Changing the question count without
        // changing totalQuestions would move this check off the result page.
        if (currentIndex == totalQuestions - 1) {
            footer.visibility = View.GONE
            tvProgress.visibility = View.GONE
            progressTrack.visibility = View.GONE
            return
        }

        footer.visibility = View.VISIBLE
        tvProgress.visibility = View.VISIBLE
        progressTrack.visibility = View.VISIBLE

        // Shows the page number, e.g. "1 / 24" on the welcome page and "23 / 24" on the last
        // question.
        tvProgress.text = "${currentIndex + 1} / $totalQuestions"
        // Fraction of the way through: index 11 gives 11 / 23 ≈ 0.478, so on a 460 px track the
        // fill width is set to 219 px.
        val pct = if (totalQuestions > 1) currentIndex.toFloat() / (totalQuestions - 1) else 0f
        val trackWidth = progressTrack.width
        if (trackWidth > 0) {
            val lp = vProgressFill.layoutParams
            lp.width = (trackWidth * pct).toInt()
            vProgressFill.layoutParams = lp
        } else {
            // On the first render from onCreate the track has not been laid out yet and reports
            // width 0; the posted runnable reads the width again later on the UI thread, and a
            // width still at 0 there gives an empty fill.
            vProgressFill.post {
                val tw = progressTrack.width
                val l = vProgressFill.layoutParams
                l.width = (tw * pct).toInt()
                vProgressFill.layoutParams = l
            }
        }

        btnPrev.isEnabled = currentIndex > 0
        // Next keeps the same label on every page, including the last question.
        btnNext.text = getString(R.string.btn_next)
    }

    // ── 首页 ────────────────────────────────────────────────────

    private fun renderWelcome() {
        val record = ActivityServices.loadAnswerRecord(this)
        // A stored result counts as present when answer1 is non-blank; the other five fields are
        // shown only if they are non-blank too.
        val hasResult = record.answer1.isNotBlank()

        val tvResult = TextView(this).apply {
            text = getString(if (hasResult) R.string.welcome_result_done else R.string.welcome_result_none)
            setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_primary))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            setTypeface(typeface, Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = dp(4) }
        }
        container.addView(tvResult)

        if (hasResult) {
            val card = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                background = ContextCompat.getDrawable(this@SleepTestActivity, R.drawable.bg_accordion)
                setPadding(dp(20), dp(16), dp(20), dp(16))
                layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
                    topMargin = dp(8); bottomMargin = dp(16)
                }
            }

            // Pairs each label resource with one stored answer field; blank values are skipped
            // below, so the card can hold fewer than six lines.
            val cells = listOf(
                Pair(getString(R.string.welcome_grid_time), record.answer1),
                Pair(getString(R.string.welcome_grid_duration), record.answer2),
                Pair(getString(R.string.welcome_grid_freq), record.answer3),
                Pair(getString(R.string.welcome_grid_thought), record.answer4),
                Pair(getString(R.string.welcome_grid_emotion), record.answer5),
                Pair(getString(R.string.welcome_grid_influence), record.answer6),
            )
            for ((label, value) in cells) {
                if (value.isBlank()) continue
                val cobj = TextView(this).apply {
                    // welcome_answer_line is formatted with the label first and the stored value
                    // second.
                    text = getString(R.string.welcome_answer_line, label, value)
                    setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_body))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    layoutParams = LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = dp(4) }
                }
                card.addView(cobj)
            }
            container.addView(card)

            // The retest hint appears only in the has-result branch, below the card of earlier
            // answers.
            val tvRepeat = TextView(this).apply {
                text = getString(R.string.welcome_retest_hint)
                setTextColor(Color.parseColor("#D32F2F"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                layoutParams = LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = dp(12) }
            }
            container.addView(tvRepeat)

        } else {
            container.addView(TextView(this).apply {
                text = getString(R.string.welcome_first_visit)
                setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_secondary))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                background = ContextCompat.getDrawable(this@SleepTestActivity, R.drawable.bg_chip)
                setPadding(dp(16), dp(10), dp(16), dp(10))
                layoutParams = LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(8); bottomMargin = dp(12) }
            })
        }

        container.addView(TextView(this).apply {
            text = getString(R.string.welcome_note)
            setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_secondary))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            background = ContextCompat.getDrawable(this@SleepTestActivity, R.drawable.bg_chip)
            setPadding(dp(16), dp(10), dp(16), dp(10))
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(8) }
        })
    }

    // ── 选项组渲染 ──────────────────────────────────────────────

    private fun addOptionGroup(question: SleepQuestion, opts: List<SleepOption>, mainLabel: String?) {
        // Builds one tappable row per option for multi-choice pages and for the main part of
        // combined pages; each tap toggles that option's index in selectedAnswers without a
        // re-render. When mainLabel is non-null it is drawn as a chip above the rows.
        if (mainLabel != null) {
            container.addView(TextView(this).apply {
                text = mainLabel
                setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_accent))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTypeface(typeface, Typeface.BOLD)
                background = ContextCompat.getDrawable(this@SleepTestActivity, R.drawable.bg_chip)
                setPadding(dp(14), dp(6), dp(14), dp(6))
                layoutParams = LinearLayout.LayoutParams(-2, -2).apply { bottomMargin = dp(20) }
            })
        }

        val grp = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Options past the eighth fall back to a 1-based number, e.g. index 8 shows "9".
        val letters = listOf("A", "B", "C", "D", "E", "F", "G", "H")

        for ((idx, opt) in opts.withIndex()) {
            // Four drawables per row: the two pressed variants are the same backgrounds set to
            // alpha 200 out of 255.
            val normBg = optionNormalState.newDrawable()
            val selBg = optionSelectedState.newDrawable()
            val pressBg = optionSelectedState.newDrawable().apply { alpha = 200 }
            val pressNormBg = optionNormalState.newDrawable().apply { alpha = 200 }
            // StateListDrawable uses the first entry whose states all match, so selected+pressed
            // must come before plain selected and plain pressed, and the empty state set goes last
            // as the fallback.
            val optBg = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_selected, android.R.attr.state_pressed), pressBg)
                addState(intArrayOf(android.R.attr.state_selected), selBg)
                addState(intArrayOf(android.R.attr.state_pressed), pressNormBg)
                addState(intArrayOf(), normBg)
            }
            val row = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                minimumHeight = dp(64)
                setPadding(dp(22), dp(18), dp(22), dp(18))
                isClickable = true
                background = optBg
                layoutParams = LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = dp(16) }
            }
            val letterTv = TextView(this).apply {
                text = if (idx in letters.indices) letters[idx] else "${idx + 1}"
                setTextColor(optionTextColor)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                setTypeface(typeface, Typeface.BOLD)
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(dp(32), -2)
            }
            row.addView(letterTv)
            row.addView(TextView(this).apply {
                text = opt.label
                setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_primary))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                setLineSpacing(dp(4).toFloat(), 1f)
                layoutParams = LinearLayout.LayoutParams(-1, -2).apply { marginStart = dp(16) }
            })

            // The selection is restored by option index from selectedAnswers, so returning to a
            // page shows the earlier choices. The cast is unchecked; a value that is not a List is
            // treated as no selection.
            val currentSelected = selectedAnswers[question.id]
            val selectedList = currentSelected as? List<Int> ?: emptyList()
            val isSelected = selectedList.contains(idx)
            row.isSelected = isSelected
            if (isSelected) letterTv.setTextColor(optionSelectedTextColor)

            // Tapping a selected row removes its index; tapping an unselected one appends it. For
            // example, starting from [2], tapping A gives [2, 0], and tapping C next gives [0].
            // Only this row's look changes; render is not called.
            row.setOnClickListener {
                if (rendering) return@setOnClickListener
                val prevSelected = selectedAnswers[question.id] as? List<Int> ?: emptyList()
                val wasSelected = idx in prevSelected
                val newSelected = if (wasSelected) {
                    prevSelected.filter { it != idx }
                } else {
                    prevSelected + idx
                }
                selectedAnswers[question.id] = newSelected
                row.isSelected = !wasSelected
                letterTv.setTextColor(if (!wasSelected) optionSelectedTextColor else optionTextColor)
            }
            grp.addView(row)
        }
        container.addView(grp)
    }

    /**
     * Restyles rows inflated from item_option (single-choice rows and combined sub-options). It
     * replaces the background with a fresh plain drawable, so these rows have no pressed-state
     * variant like the rows in addOptionGroup. The row must contain tvOptionLetter.
     */
    fun setOptionSelected(row: LinearLayout, selected: Boolean) {
        row.background = (if (selected) optionSelectedState else optionNormalState).newDrawable()
        val letterTv = row.findViewById<TextView>(R.id.tvOptionLetter)
        letterTv.setTextColor(if (selected) optionSelectedTextColor else optionTextColor)
        letterTv.setTypeface(letterTv.typeface, Typeface.BOLD)
    }

    // ── 题目渲染 ─────────────────────────────────────────────────

    private fun renderQuestion() {
        // Page index 1 shows questions[0]; an index outside the list draws nothing.
        val qIdx = currentIndex - 1
        if (qIdx !in questions.indices) return
        val q = questions[qIdx]
        val isSingle = q.type == "single"
        val isCombined = q.type == "combined"
        val qId = q.id

        container.addView(TextView(this).apply {
            // Formats the question's id, not its position, with the list size; on the last page
            // that is id 25 with a size of 22.
            text = getString(R.string.question_number, qId, questions.size)
            setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.accent_secondary))
            background = ContextCompat.getDrawable(this@SleepTestActivity, R.drawable.bg_chip)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTypeface(typeface, Typeface.BOLD)
            setPadding(dp(18), dp(8), dp(18), dp(8))
            layoutParams = LinearLayout.LayoutParams(-2, -2).apply { bottomMargin = dp(22) }
        })

        container.addView(TextView(this).apply {
            text = q.text
            setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_primary))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            setLineSpacing(0f, 1.8f)
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = dp(14) }
        })

        // Combined and multi pages use main_answer_label, and single pages use sub_select_label;
        // all three take q.options as the main options.
        val mainLabel: String
        val mainOpts: List<SleepOption>
        if (isCombined) {
            mainLabel = getString(R.string.main_answer_label)
            mainOpts = q.options
        } else if (isSingle) {
            mainLabel = getString(R.string.sub_select_label)
            mainOpts = q.options
        } else {
            mainLabel = getString(R.string.main_answer_label)
            mainOpts = q.options
        }

        // Three layouts follow. Combined draws the main multi-choice group, a divider, the
        // sub-question and a single-choice sub-group; multi draws a label chip and the group;
        // single draws a chip and single-choice rows.
        if (isCombined) {
            addOptionGroup(q, mainOpts, mainLabel)

            // 分割线
            container.addView(View(this).apply {
                setBackgroundColor(ContextCompat.getColor(this@SleepTestActivity, R.color.divider))
                layoutParams = LinearLayout.LayoutParams(-1, dp(1)).apply {
                    topMargin = dp(8); bottomMargin = dp(16)
                }
            })

            container.addView(TextView(this).apply {
                // A null subText is formatted as an empty string.
                text = getString(R.string.sub_question_label, q.subText ?: "")
                setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_primary))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                setTypeface(typeface, Typeface.BOLD)
                layoutParams = LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = dp(2) }
            })
            container.addView(TextView(this).apply {
                text = getString(R.string.sub_select_label)
                setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_secondary))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                background = ContextCompat.getDrawable(this@SleepTestActivity, R.drawable.bg_chip)
                setPadding(dp(14), dp(6), dp(14), dp(6))
                layoutParams = LinearLayout.LayoutParams(-2, -2).apply { bottomMargin = dp(20) }
            })

            val subGrp = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
            // Sub-option letters stop at D; a fifth sub-option would show "5".
            val letters = listOf("A", "B", "C", "D")
            q.subOptions?.let { subOpts ->
                for ((idx, opt) in subOpts.withIndex()) {
                    val row = layoutInflater.inflate(R.layout.item_option, subGrp, false) as LinearLayout
                    row.findViewById<TextView>(R.id.tvOptionLetter).text = if (idx in letters.indices) letters[idx] else "${idx + 1}"
                    row.findViewById<TextView>(R.id.tvOptionLabel).text = opt.label
                    // The sub selection is stored as the option's score, not its index, so every
                    // sub-option whose score equals the stored one is highlighted; q1's sub scores
                    // 1, 2 and 3 are distinct, so at most one row is.
                    val subSelected = combinedSelections[qId] == opt.score
                    setOptionSelected(row, subSelected)
                    row.setOnClickListener {
                        // Stores the score and repaints every row of the group so only the tapped
                        // one stays selected; children that are not LinearLayouts are skipped.
                        combinedSelections[qId] = opt.score
                        for (c in 0 until subGrp.childCount) {
                            val v = subGrp.getChildAt(c) as? LinearLayout ?: continue
                            setOptionSelected(v, v === row)
                        }
                    }
                    subGrp.addView(row)
                }
            }
            container.addView(subGrp)

        } else if (!isSingle) {
            container.addView(TextView(this).apply {
                text = mainLabel
                setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_accent))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTypeface(typeface, Typeface.BOLD)
                background = ContextCompat.getDrawable(this@SleepTestActivity, R.drawable.bg_chip)
                setPadding(dp(14), dp(6), dp(14), dp(6))
                layoutParams = LinearLayout.LayoutParams(-2, -2).apply { bottomMargin = dp(20) }
            })
            // The label is passed as null because the chip was already added above, in the style
            // addOptionGroup would use.
            addOptionGroup(q, mainOpts, null)

        } else {
            container.addView(TextView(this).apply {
                text = mainLabel
                setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_secondary))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                setTypeface(typeface, Typeface.NORMAL)
                background = ContextCompat.getDrawable(this@SleepTestActivity, R.drawable.bg_chip)
                setPadding(dp(14), dp(6), dp(14), dp(6))
                layoutParams = LinearLayout.LayoutParams(-2, -2).apply { bottomMargin = dp(20) }
            })

            val singleGrp = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
            val letters = listOf("A", "B", "C", "D", "E", "F", "G", "H")
            for ((idx, opt) in q.options.withIndex()) {
                val row = layoutInflater.inflate(R.layout.item_option, singleGrp, false) as LinearLayout
                row.findViewById<TextView>(R.id.tvOptionLetter).text = if (idx in letters.indices) letters[idx] else "${idx + 1}"
                row.findViewById<TextView>(R.id.tvOptionLabel).text = opt.label
                // Matches by score like the sub-options: a stored -1 matches no option, and two
                // options with equal scores in one question would both show as selected after a
                // re-render.
                val singleSelected = (selectedAnswers[qId] as? Int ?: -1) == opt.score
                setOptionSelected(row, singleSelected)
                row.setOnClickListener {
                    // The score, not the index, is what summarizeAnswers adds for single questions
                    // and what Next compares against -1.
                    selectedAnswers[qId] = opt.score
                    for (c in 0 until singleGrp.childCount) {
                        val v = singleGrp.getChildAt(c) as? LinearLayout ?: continue
                        setOptionSelected(v, v === row)
                    }
                }
                singleGrp.addView(row)
            }
            container.addView(singleGrp)
        }
    }

    // ════════════════════════════════════════════════════════════
    // renderResultPage() — 结果页
    // ════════════════════════════════════════════════════════════

    private fun renderResultPage() {
        // Questions are split by their dimension string; the one with dimension "other" (id 25) is
        // scored in neither card and only feeds the menstrual flag.
        val sleepQs = questions.filter { it.dimension == "sleep" }
        val emotionQs = questions.filter { it.dimension == "emotion" }
        val sleepResult = summarizeAnswers(sleepQs)
        val emotionResult = summarizeAnswers(emotionQs)
        // Looks up id 25 directly; true only when the stored score is 1, the score of that
        // question's first option. The -1 seed and 0 both give false.
        val menstrual = (selectedAnswers[25] as? Int) == 1

        // ① 标题
        container.addView(TextView(this).apply {
            text = getString(R.string.result_title)
            setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_primary))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            setTypeface(typeface, Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = dp(16) }
        })

        // ② 双卡片：睡眠 + 情绪
        val cardRow = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = dp(16) }
        }
        cardRow.addView(createScoreCard(getString(R.string.score_card_sleep), sleepResult, isLeft = true))
        cardRow.addView(createScoreCard(getString(R.string.score_card_emotion), emotionResult, isLeft = false))
        container.addView(cardRow)

        // 经期提示
        container.addView(TextView(this).apply {
            // menstrual_status is formatted with the localized yes or no string.
            text = getString(R.string.menstrual_status, getString(if (menstrual) R.string.yes else R.string.no))
            setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_body))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = dp(12) }
        })

        // ── 分割线 ──
        container.addView(View(this).apply {
            setBackgroundColor(ContextCompat.getColor(this@SleepTestActivity, R.color.divider))
            layoutParams = LinearLayout.LayoutParams(-1, dp(1)).apply { bottomMargin = dp(16) }
        })

        // ③ 评估水平
        container.addView(TextView(this).apply {
            text = getString(R.string.eval_title)
            setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_primary))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            setTypeface(typeface, Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = dp(12) }
        })

        // Both evaluation texts use the same 30/60/80 bands as createScoreCard, so for a given
        // percent the card label and the text fall in the same band.
        container.addView(
            createInfoCard(
                getString(R.string.eval_sleep_label),
                getSleepLevelText(sleepResult.percent)
            )
        )
        container.addView(
            createInfoCard(
                getString(R.string.eval_emotion_label),
                getEmotionLevelText(emotionResult.percent)
            )
        )

        container.addView(TextView(this).apply {
            text = getString(R.string.result_disclaimer)
            setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_secondary))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            background = ContextCompat.getDrawable(this@SleepTestActivity, R.drawable.bg_chip)
            setPadding(dp(18), dp(14), dp(18), dp(14))
            layoutParams =
                LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(4) }
        })

        // 启动报告协程
        lifecycleScope.launch(block = SleepReportCoroutine(this, sleepResult, emotionResult, menstrual))

        // The report coroutine launched just above runs in lifecycleScope, so it is cancelled when
        // the activity is destroyed; every render of the result page, including a return to it
        // through Back and Next, launches a new one.
        container.addView(TextView(this).apply {
            text = getString(R.string.result_footer)
            setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_muted))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            gravity = Gravity.CENTER
            layoutParams =
                LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(12) }
        })

        // Two rows of two buttons; each button gets a SleepTestAction built with this activity and
        // its own code from 0 to 3.
        val ctaWrap = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(12) }
        }

        val ctaRow1 = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = dp(8) }
        }
        ctaRow1.addView(createNavButton(this, getString(R.string.result_btn_retest), R.drawable.btn_white, SleepTestAction(this, 0)))
        ctaRow1.addView(createNavButton(this, getString(R.string.result_btn_restart), R.drawable.btn_light, SleepTestAction(this, 1)))
        ctaWrap.addView(ctaRow1)

        val ctaRow2 = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(-1, -2)
        }
        ctaRow2.addView(createNavButton(this, getString(R.string.result_btn_calm), R.drawable.btn_blue, SleepTestAction(this, 2)))
        ctaRow2.addView(createNavButton(this, getString(R.string.result_btn_share), R.drawable.btn_green, SleepTestAction(this, 3)))
        ctaWrap.addView(ctaRow2)
        container.addView(ctaWrap)
    }

    // ── 评分卡片 ─────────────────────────────────────────────────

    private fun createScoreCard(label: String, dim: DimensionResult, isLeft: Boolean): LinearLayout {
        // Bands: below 30, 30–59, 60–79, and 80 or more; e.g. 25% falls in the low band and 60% in
        // the mid-high band. The level colour chosen below uses the same bands.
        val level = when {
            dim.percent < 30 -> getString(R.string.level_low)
            dim.percent < 60 -> getString(R.string.level_mid_low)
            dim.percent < 80 -> getString(R.string.level_mid_high)
            else -> getString(R.string.level_high)
        }
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            background = ContextCompat.getDrawable(this@SleepTestActivity, R.drawable.bg_accordion)
            setPadding(dp(14), dp(14), dp(14), dp(14))
            // Width 0 with weight 1 splits the row evenly between the two cards, and the inner 6
            // dp margins leave a 12 dp gap between them.
            layoutParams = LinearLayout.LayoutParams(0, -2, 1f).apply {
                if (isLeft) marginEnd = dp(6) else marginStart = dp(6)
            }
            addView(TextView(this@SleepTestActivity).apply { text = label; setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_secondary)); setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f); gravity = Gravity.CENTER })
            addView(TextView(this@SleepTestActivity).apply { text = "${dim.percent}%"; setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_primary)); setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f); setTypeface(typeface, Typeface.BOLD); gravity = Gravity.CENTER })
            // score_detail is formatted with the raw score and the maximum, e.g. 7 and 28.
            addView(TextView(this@SleepTestActivity).apply { text = getString(R.string.score_detail, dim.score, dim.max); setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_muted)); setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f); gravity = Gravity.CENTER; layoutParams = LinearLayout.LayoutParams(-2, -2).apply { topMargin = dp(2) } })
            addView(TextView(this@SleepTestActivity).apply { text = level; setTextColor(ContextCompat.getColor(this@SleepTestActivity, when { dim.percent < 30 -> R.color.level_low; dim.percent < 60 -> R.color.level_mid_low; dim.percent < 80 -> R.color.level_mid_high; else -> R.color.text_accent })); setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f); setTypeface(typeface, Typeface.BOLD); gravity = Gravity.CENTER; layoutParams = LinearLayout.LayoutParams(-2, -2).apply { topMargin = dp(4) } })
        }
    }

    // ── 信息卡片 ─────────────────────────────────────────────────

    private fun createInfoCard(title: String, desc: String): LinearLayout {
        // Title-and-body card used for the two evaluation texts on the result page.
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            background = ContextCompat.getDrawable(this@SleepTestActivity, R.drawable.bg_accordion)
            setPadding(dp(18), dp(14), dp(18), dp(14))
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = dp(10) }
            addView(TextView(this@SleepTestActivity).apply { text = title; setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_primary)); setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f); setTypeface(typeface, Typeface.BOLD); layoutParams = LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = dp(6) } })
            addView(TextView(this@SleepTestActivity).apply { text = desc; setTextColor(ContextCompat.getColor(this@SleepTestActivity, R.color.text_body)); setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f); setLineSpacing(0f, 1.7f) })
        }
    }

    // ── 评分计算 ─────────────────────────────────────────────────

    private fun summarizeAnswers(questions: List<SleepQuestion>): DimensionResult {
        // Scores one dimension and returns the raw score, the maximum and a rounded percent. With
        // the questions from setupData, the sleep maximum is 55 (q1 alone adds 5 main + 6 sub) and
        // the emotion maximum is 28.
        var score = 0
        var max = 0
        for (q in questions) {
            val qId = q.id
            when (q.type) {
                "single" -> {
                    // A single answer adds its stored score; the -1 seed and a missing value both
                    // add 0.
                    val ans = selectedAnswers[qId] as? Int ?: 0
                    score += if (ans <= 0) 0 else ans
                }
                "multi" -> {
                    val selected = selectedAnswers[qId] as? List<Int> ?: emptyList()
                    // A multi answer adds one point per chosen option, whatever the option scores;
                    // this equals the sum of scores only because every multi option here scores 1.
                    score += selected.size
                }
                "combined" -> {
                    val msel = selectedAnswers[qId] as? List<Int> ?: emptyList()
                    // A combined answer adds the number of main options chosen plus the chosen sub
                    // score (1 to 3 for q1); the -1 seed adds 0.
                    score += msel.size + (combinedSelections[qId]?.let { if (it <= 0) 0 else it } ?: 0)
                }
            }
            // The maximum adds every option score of a question, not just its best one: a single
            // question scored 0, 1, 2, 3 adds 6 to the maximum, though at most 3 can be scored.
            max += q.options.sumOf { it.score }
            if (q.type == "combined") {
                max += q.subOptions?.sumOf { it.score } ?: 0
            }
        }
        // E.g. 7 / 28 rounds to 25 and 33 / 55 to 60; a dimension with a maximum of 0 yields 0
        // rather than dividing by zero.
        val percent = if (max > 0) Math.round(score.toFloat() / max.toFloat() * 100f) else 0
        return DimensionResult(score, max, percent)
    }

    /**
     * Uses the same thresholds as createScoreCard, applied to the rounded percent.
     */
    fun getSleepLevelText(percent: Int): String {
        return when {
            percent < 30 -> getString(R.string.sleep_level_low)
            percent < 60 -> getString(R.string.sleep_level_mid_low)
            percent < 80 -> getString(R.string.sleep_level_mid_high)
            else -> getString(R.string.sleep_level_high)
        }
    }

    fun getEmotionLevelText(percent: Int): String {
        return when {
            percent < 30 -> getString(R.string.emotion_level_low)
            percent < 60 -> getString(R.string.emotion_level_mid_low)
            percent < 80 -> getString(R.string.emotion_level_mid_high)
            else -> getString(R.string.emotion_level_high)
        }
    }

    /**
     * Converts dp to pixels by display density and truncates, e.g. 6 dp at density 2.75 gives 16
     * px.
     */
    private fun dp(value: Int): Int =
        (value * resources.displayMetrics.density).toInt()

    companion object {
        // Equal to the index render treats as the welcome page.
        const val INITIAL_STEP = 0

        // Builds an equal-width button (weight 1, 6 dp margin on each side) with white text over
        // the given background; each click calls action, and its return value is ignored.
        fun createNavButton(ctx: SleepTestActivity, text: String, bgResId: Int, action: () -> Any?): Button {
            return Button(ctx).apply {
                this.text = text
                background = ContextCompat.getDrawable(ctx, bgResId)
                setTextColor(ContextCompat.getColor(ctx, android.R.color.white))
                layoutParams = LinearLayout.LayoutParams(0, -2, 1f).apply {
                    marginEnd = ctx.dp(6)
                    marginStart = ctx.dp(6)
                }
                setOnClickListener { action() }
            }
        }
    }
}

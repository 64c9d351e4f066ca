/*
 * Runs a four-page tinnitus questionnaire inside one activity, then replaces the pages with a
 * computed result screen. Each page is rebuilt in code by renderPage, which clears the container
 * and calls the add* helpers. Each helper shows the current value from the shared answers map and
 * writes changes back to it from click or text listeners, so answers survive page changes. The
 * footer buttons move currentPage through goToPage. Pressing next on the last page sets
 * showResults, and renderPage then reads the map and builds the risk, sleep and advice cards
 * (buildHearingAdvice supplies one of them) while updateProgress hides the footer. The chip colors
 * and drawable states must be loaded in onCreate before the first render, because every chip
 * builder dereferences them with !!.
 */
package com.mivotix.solrorel.ui.test

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.test.ui.HearingReportCoroutine
import kotlinx.coroutines.launch
import com.mivotix.solrorel.R
import app.core2.AppPrefs
import profile.ActivityServices

/**
 * 听感自测表Activity
 */
class HearingSelfTestActivity : AppCompatActivity() {

    /**
     * Vertical host that renderPage empties and refills on every page change; goToPage scrolls its
     * parent back to the top afterward.
     */
    lateinit var container: LinearLayout
    lateinit var tvProgress: TextView
    /**
     * Filled part of the progress bar; updateProgress sets its pixel width as a fraction of
     * progressTrack's measured width.
     */
    lateinit var vProgressFill: View
    lateinit var progressTrack: View
    lateinit var tvHeaderTitle: TextView
    lateinit var tvHeaderSubtitle: TextView
    lateinit var btnPrev: Button
    lateinit var btnNext: Button
    lateinit var footer: LinearLayout

    /**
     * Zero-based page index kept in 0 until pageCount; renderPage's when has branches only for 0
     * to 3, matching pageCount.
     */
    @JvmField var currentPage = START_INDEX
    /**
     * Fixed number of questionnaire pages; the page counter text, the progress fraction and every
     * last-page check derive from it.
     */
    @JvmField val pageCount = 4
    /**
     * When true, renderPage draws the result screen instead of a page and updateProgress hides the
     * footer. The next button sets it on the last page, and the two re-edit buttons on the result
     * screen clear it.
     */
    @JvmField var showResults = false
    /**
     * Holds every answer, keyed by question key. Values are String for single choices and text,
     * MutableList<String> for multi-select keys, Boolean for the toggles and Int for the 1–10
     * scores. The result screen reads them back with as? casts, so a missing key or unexpected
     * type falls back to an empty or false default instead of throwing.
     */
    @JvmField val answers = LinkedHashMap<String, Any>()

    // The results store the report coroutine writes to (HearingReportCoroutine).
    val db by lazy { com.mivotix.solrorel.ui.test.report.TestResultDatabase.get(this) }

    // 预计算的颜色和drawable状态
    @JvmField var normalTextColor: Int = 0
    /**
     * Loaded once in onCreate. The two ConstantState values let each chip get its own Drawable
     * through newDrawable, since a Drawable keeps a single callback to the view it draws for. The
     * chip builders dereference both with !!, so they must be set before renderPage first runs.
     */
    @JvmField var selectedTextColor: Int = 0
    @JvmField var unselectedBackground: Drawable.ConstantState? = null
    @JvmField var selectedBackground: Drawable.ConstantState? = null

    /**
     * Passes the incoming context through AppPrefs before the activity attaches it, so later
     * resource lookups go through the wrapped context; newBase is asserted non-null.
     */
    override fun attachBaseContext(newBase: Context?) {
        val context = AppPrefs.wrapContextWithLocale(newBase!!)
        super.attachBaseContext(context)
    }

    /**
     * 触摸事件分发 - 点击非输入框区域时收起键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only a press-down is checked. When an EditText holds focus and the touch lands outside
        // its visible bounds, focus is cleared and the soft keyboard hidden. The event is always
        // passed on to super afterward, so the touched view still receives it.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // With no focused view there is nothing to hide, so the event goes straight to super.
            val v = currentFocus ?: return super.dispatchTouchEvent(ev)
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // The field's visible bounds are compared with rawX and rawY, the event's absolute
                // coordinates; a touch inside the field leaves focus and keyboard unchanged.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Holds the starting page index and two helpers that receive everything they need as
     * arguments.
     */
    companion object {
        const val START_INDEX = 0
        const val INITIAL_STEP = 0

        /**
         * Builds the advice card text by appending one bullet line per matching rule. The loudness
         * block always adds exactly one line: null asks for the assessment, 7 and above urges a
         * visit soon, 4 to 6 suggests one, and anything lower suggests observation. For example,
         * preScore 5 gives the moderate line. The other rules add lines independently in fixed
         * order.
         */
        fun buildHearingAdvice(
            preScore: Int?,
            noiseExposure: String,
            headphoneHours: String,
            headphoneTypes: List<String>,
            underlyingDiseases: List<String>,
            sleepDisorders: List<String>,
            moodDisorders: List<String>,
            attackPattern: String,
            smoking: String?,
            alcohol: String?
        ): String {
            val advice = StringBuilder()

            // 响度建议
            if (preScore == null) {
                advice.append("• 请完成耳鸣响度评估，以便获得更精确的建议\n")
            } else if (preScore >= 7) {
                advice.append("• 您的耳鸣响度较高，强烈建议尽快前往耳鼻喉科就诊，进行专业听力学检查\n")
            } else if (preScore >= 4) {
                advice.append("• 您的耳鸣属于中度，建议安排耳鼻喉科就诊，进行听力评估与专业咨询\n")
            } else {
                advice.append("• 您的耳鸣程度较轻，建议定期观察，注意保护听力\n")
            }

            // Only the exact answer 是 counts; the answer map is seeded with 否.
            if (noiseExposure == "是") {
                advice.append("• 职业噪声暴露是耳鸣的重要风险因素，建议佩戴专业防噪耳塞，并定期检查听力\n")
            }

            // Hours come from free text, so anything non-numeric parses to null and adds nothing.
            // For example, "2" or "3.5" adds the headphone-time line and "1.5" does not.
            val hours = headphoneHours.toDoubleOrNull()
            if (hours != null && hours >= 2.0) {
                advice.append("• 每日耳机使用时间较长，建议控制在每天1小时以内，音量不超过60%\n")
            }

            // Exact list match, so only the chip value 入耳式 triggers this line.
            if (headphoneTypes.contains("入耳式")) {
                advice.append("• 入耳式耳机对耳道刺激较大，建议改用头戴式或骨传导耳机\n")
            }

            // Any selected disease adds the same single line, however many are chosen.
            if (underlyingDiseases.isNotEmpty()) {
                advice.append("• 您有基础疾病史，建议积极治疗原发疾病，部分疾病可能与耳鸣相关\n")
            }

            // One shared line covers either list being non-empty, so having both sleep and mood
            // entries still adds it only once.
            if (sleepDisorders.isNotEmpty() || moodDisorders.isNotEmpty()) {
                advice.append("• 睡眠与情绪障碍可加剧耳鸣感知，建议尽早评估并干预\n")
            }

            // Only the exact choice 持续 counts; 间断 or no choice adds nothing.
            if (attackPattern == "持续") {
                advice.append("• 持续性耳鸣需要更积极的介入，建议尽快就医评估\n")
            }

            // The result screen passes "" for unanswered text, so a missing or whitespace-only
            // answer adds nothing here.
            if (!smoking.isNullOrBlank()) {
                advice.append("• 吸烟可影响内耳血流量，建议戒烟或减少吸烟\n")
            }

            if (!alcohol.isNullOrBlank()) {
                advice.append("• 饮酒可能加剧耳鸣，建议限制饮酒\n")
            }

            if (advice.isEmpty()) {
                advice.append("• 请完善相关信息以获取更精确的建议")
            }

            // trim removes the newline after the last bullet, so the card ends without a blank
            // line.
            return advice.toString().trim()
        }

        /**
         * 创建导航按钮
         */
        fun createNavButton(
            question: HearingSelfTestActivity,
            columnIndex: HearingSelfTestActivity,
            rowIndex: String,
            nextPage: Int,
            triggerList: () -> Unit
        ): Button {
            // Builds a result-screen action button that takes an equal share of its horizontal row
            // (width 0, weight 1) and runs triggerList on click. question supplies the context and
            // colors. nextPage goes to getDrawable, so it must be a drawable resource id.
            // columnIndex only supplies dpToPx.
            val btn = Button(question)
            btn.text = rowIndex
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            btn.background = ContextCompat.getDrawable(question, nextPage)
            btn.setTextColor(ContextCompat.getColor(question, android.R.color.white))
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            // 6dp on both sides means two adjacent buttons sit 12dp apart.
            params.marginEnd = columnIndex.dpToPx(6)
            params.marginStart = columnIndex.dpToPx(6)
            btn.layoutParams = params
            btn.setOnClickListener { triggerList() }
            return btn
        }
    }

    /**
     * Setup order matters: views are bound and the chip colors and drawable states loaded before
     * the first renderPage at the end, because every chip builder reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hearing_self_test)

        container = findViewById(R.id.container)
        tvHeaderTitle = findViewById(R.id.tv_header_title)
        tvHeaderSubtitle = findViewById(R.id.tv_header_subtitle)
        tvProgress = findViewById(R.id.tv_progress)
        vProgressFill = findViewById(R.id.v_progress_fill)
        progressTrack = findViewById(R.id.progress_track)
        btnPrev = findViewById(R.id.btn_prev)
        btnNext = findViewById(R.id.btn_next)
        footer = findViewById(R.id.footer)

        tvHeaderTitle.text = "👂 听感自测表"
        tvHeaderSubtitle.text = "耳鸣一般情况调查表"
        findViewById<TextView>(R.id.tv_privacy).text = "隐私保护声明：本调查所有数据仅在您的设备本地进行处理与计算，不会以任何形式上传至服务器。"

        findViewById<View>(R.id.iv_back).setOnClickListener(app.test.ui.StepNavigationClickListener(this, 0))

        // Back asks before leaving, on any page, rather than stepping back a page; the toolbar back
        // icon does the same.
        onBackPressedDispatcher.addCallback(this) {
            utils.DisplayUtils.showConfirm(this@HearingSelfTestActivity, app.test.ui.ResetOrNavigateAction(this@HearingSelfTestActivity, 4))
        }

        normalTextColor = ContextCompat.getColor(this, R.color.text_option)
        selectedTextColor = ContextCompat.getColor(this, R.color.white)
        unselectedBackground = ContextCompat.getDrawable(this, R.drawable.bg_test_option_unselected)!!.constantState
        selectedBackground = ContextCompat.getDrawable(this, R.drawable.bg_test_option_selected)!!.constantState

        // Seeded defaults: gender and noiseExposure start preselected, side and attackPattern
        // start with no chip selected, and each multi-select key gets its own empty list that
        // later chip taps edit in place.
        answers["gender"] = "男"
        answers["noiseExposure"] = "否"
        answers["side"] = ""
        answers["attackPattern"] = ""
        answers["triggers"] = mutableListOf<String>()
        answers["sleepDisorder"] = mutableListOf<String>()
        answers["moodDisorder"] = mutableListOf<String>()
        answers["headphoneTypes"] = mutableListOf<String>()
        answers["underlyingDiseases"] = mutableListOf<String>()

        // The guard keeps page 0 from going below zero; goToPage checks the range again.
        btnPrev.setOnClickListener {
            if (currentPage > 0) {
                goToPage(currentPage - 1)
            }
        }
        // On the last page (index pageCount - 1, i.e. 3) the button submits instead of advancing:
        // it sets showResults and re-renders, leaving currentPage unchanged.
        btnNext.setOnClickListener {
            if (currentPage < pageCount - 1) {
                goToPage(currentPage + 1)
            } else {
                showResults = true
                renderPage()
                // 保存本次自测结果（听感自测表），随后在报告下方给出提示
                lifecycleScope.launch(block = HearingReportCoroutine(this))
            }
        }

        renderPage()
    }

    /**
     * Ignores out-of-range targets, then rebuilds the page. The scroll to the top is posted so it
     * runs after the new content has been added. It acts on the container's direct parent and does
     * nothing if that parent is not a View.
     */
    fun goToPage(page: Int) {
        if (page < 0 || page >= pageCount) return
        currentPage = page
        renderPage()
        // 翻页后回到顶部
        container.post { (container.parent as? View)?.scrollTo(0, 0) }
    }

    /**
     * Updates the header counter, the bar and the footer for the current state. On a page, the
     * fill width is (currentPage + 1) / pageCount of the track. For example, page index 1 of 4
     * gives 0.5, so a 600px track gets a 300px fill.
     */
    fun updateProgress() {
        if (showResults) {
            tvProgress.text = "已完成"
            // On the result screen the fill spans the whole track. There is no posted retry in
            // this branch, so an unmeasured track leaves the fill at its previous width.
            val childW = progressTrack.width
            if (childW > 0) {
                val params = vProgressFill.layoutParams
                params.width = childW
                vProgressFill.layoutParams = params
            }
            footer.visibility = View.GONE
        } else {
            footer.visibility = View.VISIBLE
            tvProgress.text = "第 ${currentPage + 1} / $pageCount 页"
            val progress = (currentPage + 1).toFloat() / pageCount
            val childW = progressTrack.width
            if (childW > 0) {
                val params = vProgressFill.layoutParams
                params.width = (childW * progress).toInt()
                vProgressFill.layoutParams = params
            } else {
                // Before the first layout the track width is 0, so the fill is sized in a posted
                // runnable that reads the width again once layout has run.
                vProgressFill.post {
                    val fillParams = vProgressFill.layoutParams
                    fillParams.width = (progressTrack.width * progress).toInt()
                    vProgressFill.layoutParams = fillParams
                }
            }
            // The previous button is disabled and dimmed to 40% on page 0; the next button's label
            // changes to the submit text on the last page.
            btnPrev.isEnabled = currentPage > 0
            btnPrev.alpha = if (currentPage > 0) 1f else 0.4f
            btnNext.text = if (currentPage == pageCount - 1) "提交问卷" else "下一页 →"
        }
    }

    /**
     * Rebuilds the container from scratch out of currentPage, showResults and answers. Old views
     * and their listeners are dropped, so any state that must persist has to live in answers, not
     * in the views.
     */
    fun renderPage() {
        container.removeAllViews()

        if (showResults) {
            // Scores are Int only after a scale chip was tapped; until then they read as null and
            // the cards show "-/10".
            val preScore = answers["preScore"] as? Int
            val postScore = answers["postScore"] as? Int
            val noiseExposure = answers["noiseExposure"] as? String ?: ""
            @Suppress("UNCHECKED_CAST")
            val triggers = answers["triggers"] as? List<String> ?: emptyList()
            @Suppress("UNCHECKED_CAST")
            val sleepDisorders = answers["sleepDisorder"] as? List<String> ?: emptyList()
            @Suppress("UNCHECKED_CAST")
            val moodDisorders = answers["moodDisorder"] as? List<String> ?: emptyList()
            // Toggles are stored only after their chip is first tapped, so a missing key counts as
            // false.
            val migraine = answers["migraine"] as? Boolean ?: false
            val earFullness = answers["earFullness"] as? Boolean ?: false
            @Suppress("UNCHECKED_CAST")
            val headphoneTypes = answers["headphoneTypes"] as? List<String> ?: emptyList()
            val headphoneHours = answers["headphoneHours"] as? String ?: ""
            @Suppress("UNCHECKED_CAST")
            val underlyingDiseases = answers["underlyingDiseases"] as? List<String> ?: emptyList()
            val smoking = answers["smoking"] as? String ?: ""
            val alcohol = answers["alcohol"] as? String ?: ""
            val sleepDuration = answers["sleepDuration"] as? String ?: ""
            val workHours = answers["workHours"] as? String ?: ""
            val attackPattern = answers["attackPattern"] as? String ?: ""

            val title = TextView(this)
            title.text = "📊 评估结果与建议"
            title.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            title.setTypeface(title.typeface, Typeface.BOLD)
            var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.bottomMargin = dpToPx(16)
            title.layoutParams = params
            container.addView(title)

            val scoreCards = LinearLayout(this)
            scoreCards.orientation = LinearLayout.HORIZONTAL
            params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.bottomMargin = dpToPx(16)
            scoreCards.layoutParams = params

            // Both score cards share one horizontal row; createScoreCard picks each card's side
            // margin from its label text.
            scoreCards.addView(createScoreCard(preScore, "🔊 治疗前响度"))
            scoreCards.addView(createScoreCard(postScore, "🌟 治疗后响度"))
            container.addView(scoreCards)

            val riskTitle = TextView(this)
            riskTitle.text = "⚠️ 风险因素分析"
            riskTitle.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
            riskTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            riskTitle.setTypeface(riskTitle.typeface, Typeface.BOLD)
            params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.bottomMargin = dpToPx(10)
            riskTitle.layoutParams = params
            container.addView(riskTitle)

            // Each matching rule appends one bullet. The text is trimmed, and if nothing matched,
            // a single success card replaces the risk card.
            val riskFactors = StringBuilder()
            if (noiseExposure == "是") riskFactors.append("• 职业噪声暴露：高风险\n")
            if (triggers.isNotEmpty()) riskFactors.append("• 诱因：${triggers.joinToString("、")}\n")
            // Worked cases: "2.5" gives the over-limit line, "1" the plain usage line, and "0" or
            // non-numeric text no line at all.
            if (headphoneHours.isNotEmpty()) {
                val hours = headphoneHours.toDoubleOrNull()
                if (hours != null && hours >= 2.0) riskFactors.append("• 每日耳机使用${headphoneHours}小时，超过安全限值\n")
                else if (hours != null && hours > 0) riskFactors.append("• 每日耳机使用${headphoneHours}小时\n")
            }
            if (headphoneTypes.isNotEmpty()) riskFactors.append("• 耳机类型：${headphoneTypes.joinToString("、")}\n")
            if (underlyingDiseases.isNotEmpty()) riskFactors.append("• 基础疾病：${underlyingDiseases.joinToString("、")}\n")
            // A text exactly equal to 如有，请填写 is treated as no answer, as are empty and blank
            // texts.
            if (smoking.isNotEmpty() && smoking != "如有，请填写" && !smoking.isBlank()) riskFactors.append("• 吸烟史\n")
            if (alcohol.isNotEmpty() && alcohol != "如有，请填写" && !alcohol.isBlank()) riskFactors.append("• 饮酒史\n")
            if (attackPattern == "持续") riskFactors.append("• 持续性耳鸣，建议尽快就医\n")
            // Weekly hours of 50 or more add a line; page 0 clamps this field to 168.
            if (workHours.isNotEmpty()) {
                val work = workHours.toDoubleOrNull()
                if (work != null && work >= 50) riskFactors.append("• 工作时间较长（${workHours}小时/周），可能加剧症状\n")
            }

            // Trimming drops the final newline, so an empty result means no rule matched.
            val riskContent = riskFactors.toString().trim()
            if (riskContent.isEmpty()) {
                val safeCard = TextView(this)
                safeCard.text = "✅ 未发现明显风险因素"
                safeCard.setTextColor(ContextCompat.getColor(this, R.color.status_success))
                safeCard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                safeCard.setTypeface(safeCard.typeface, Typeface.BOLD)
                safeCard.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12))
                safeCard.background = ContextCompat.getDrawable(this, R.drawable.bg_test_score_card)
                params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.bottomMargin = dpToPx(12)
                safeCard.layoutParams = params
                container.addView(safeCard)
            } else {
                val riskCard = TextView(this)
                riskCard.text = riskContent
                riskCard.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
                riskCard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                riskCard.setLineSpacing(dpToPx(4).toFloat(), 1f)
                riskCard.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14))
                riskCard.background = ContextCompat.getDrawable(this, R.drawable.bg_test_score_card)
                params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.bottomMargin = dpToPx(12)
                riskCard.layoutParams = params
                container.addView(riskCard)
            }

            val sleepTitle = TextView(this)
            sleepTitle.text = "🛡️ 睡眠与情绪影响"
            sleepTitle.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
            sleepTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            sleepTitle.setTypeface(sleepTitle.typeface, Typeface.BOLD)
            params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.bottomMargin = dpToPx(10)
            sleepTitle.layoutParams = params
            container.addView(sleepTitle)

            val sleepCard = StringBuilder()
            // The all-clear text appears only when both lists are empty and neither toggle is set.
            // In that case a short sleep duration is not listed in this card, though the lifestyle
            // card below still mentions it.
            if (sleepDisorders.isEmpty() && moodDisorders.isEmpty() && !migraine && !earFullness) {
                sleepCard.append("✅ 未报告明显睡眠或情绪障碍")
            } else {
                if (sleepDisorders.isNotEmpty()) sleepCard.append("• 睡眠障碍：${sleepDisorders.joinToString("、")}\n")
                if (moodDisorders.isNotEmpty()) sleepCard.append("• 情绪障碍：${moodDisorders.joinToString("、")}\n")
                if (migraine) sleepCard.append("• 伴有偏头痛\n")
                if (earFullness) sleepCard.append("• 伴有耳闷感\n")
                // Sleep under 6 hours, e.g. "5.5", adds a line; "6" does not.
                if (sleepDuration.isNotEmpty()) {
                    val hours = sleepDuration.toDoubleOrNull()
                    if (hours != null && hours < 6) sleepCard.append("• 睡眠时长不足（${sleepDuration}小时/天），可能加剧症状\n")
                }
            }

            val sleepCardView = TextView(this)
            sleepCardView.text = sleepCard.toString().trim()
            sleepCardView.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
            sleepCardView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            sleepCardView.setLineSpacing(dpToPx(4).toFloat(), 1f)
            sleepCardView.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14))
            sleepCardView.background = ContextCompat.getDrawable(this, R.drawable.bg_test_score_card)
            params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.bottomMargin = dpToPx(16)
            sleepCardView.layoutParams = params
            container.addView(sleepCardView)

            val divider = View(this)
            divider.setBackgroundColor(ContextCompat.getColor(this, R.color.divider))
            val dividerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1))
            dividerParams.bottomMargin = dpToPx(16)
            divider.layoutParams = dividerParams
            container.addView(divider)

            val advisorTitle = TextView(this)
            advisorTitle.text = "📝 综合建议"
            advisorTitle.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
            advisorTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            advisorTitle.setTypeface(advisorTitle.typeface, Typeface.BOLD)
            params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.bottomMargin = dpToPx(12)
            advisorTitle.layoutParams = params
            container.addView(advisorTitle)

            // The advice card title uses the error color. buildHearingAdvice receives the same
            // locally defaulted values used above, so unanswered texts arrive as "".
            container.addView(createInfoCard(R.color.status_error, "🧠 评估建议", buildHearingAdvice(
                preScore, noiseExposure, headphoneHours, headphoneTypes, underlyingDiseases,
                sleepDisorders, moodDisorders, attackPattern, smoking, alcohol
            )))

            val lifestyle = StringBuilder()
            lifestyle.append("• 遵循「60-60」原则：耳机音量不超过60%，每次使用不超过60分钟\n")
            lifestyle.append("• 保持充足睡眠（建议每天7-8小时），避免熬夜\n")
            lifestyle.append("• 学会放松，尝试正念、深呼吸等减压方法\n")
            lifestyle.append("• 避免长时间处于噪声环境（KTV、建筑工地等）\n")

            // Four fixed lifestyle tips always appear. The conditional ones reuse the risk
            // section's thresholds: sleep under 6 hours and work of 50 hours or more.
            if (sleepDuration.isNotEmpty()) {
                val hours = sleepDuration.toDoubleOrNull()
                if (hours != null && hours < 6) lifestyle.append("• 您的睡眠时长偏短，建议优先改善睡眠质量\n")
            }
            if (smoking.isNotEmpty() && !smoking.isBlank()) lifestyle.append("• 考虑制定戒烟计划，减少尼古丁对血管的影响\n")
            if (alcohol.isNotEmpty() && !alcohol.isBlank()) lifestyle.append("• 建议减少或避免饮酒\n")
            if (workHours.isNotEmpty()) {
                val work = workHours.toDoubleOrNull()
                if (work != null && work >= 50) lifestyle.append("• 工作时间较长，建议安排休息，避免过度劳累\n")
            }

            container.addView(createInfoCard(R.color.status_success, "🌿 生活方式建议", lifestyle.toString().trim()))

            val reminder = TextView(this)
            reminder.text = "⚠️ 温馨提示：本评估仅为初步筛查，不能替代专业诊断。如有明显不适，请及时就医。"
            reminder.setTextColor(ContextCompat.getColor(this, R.color.text_muted))
            reminder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            reminder.background = ContextCompat.getDrawable(this, R.drawable.bg_test_hint)
            reminder.setPadding(dpToPx(18), dpToPx(14), dpToPx(18), dpToPx(14))
            params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = dpToPx(4)
            reminder.layoutParams = params
            container.addView(reminder)

            // Two rows of two weighted buttons, stacked vertically below the reminder.
            val actionLayout = LinearLayout(this)
            actionLayout.orientation = LinearLayout.VERTICAL
            params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = dpToPx(12)
            actionLayout.layoutParams = params

            val actionRow1 = LinearLayout(this)
            actionRow1.orientation = LinearLayout.HORIZONTAL
            params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.bottomMargin = dpToPx(8)
            actionRow1.layoutParams = params
            // Restarting returns to page 0 with showResults cleared. answers is not reset, so the
            // pages come back showing the earlier choices.
            actionRow1.addView(createNavButton(this, this, "🔄 重新测试", R.drawable.bg_test_btn) {
                // 重新测试
                showResults = false
                currentPage = START_INDEX
                renderPage()
            })
            // Returns to the last page (index 3), the loudness scores.
            actionRow1.addView(createNavButton(this, this, "✏️ 返回修改", R.drawable.bg_test_btn_secondary) {
                // 返回修改
                showResults = false
                currentPage = 3
                renderPage()
            })
            actionLayout.addView(actionRow1)

            val actionRow2 = LinearLayout(this)
            actionRow2.orientation = LinearLayout.HORIZONTAL
            actionRow2.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Both buttons in this row just close the activity.
            actionRow2.addView(createNavButton(this, this, "📋 下一张自测表", R.drawable.bg_test_btn_foot) {
                finish()
            })
            actionRow2.addView(createNavButton(this, this, "📊 查看综合报告", R.drawable.bg_test_btn_report) {
                finish()
            })
            actionLayout.addView(actionRow2)
            container.addView(actionLayout)

            // The early return skips the page branches, so updateProgress must be called here for
            // the footer to hide and the bar to fill.
            updateProgress()
            return
        }

        when (currentPage) {
            0 -> {
                addSectionTitle("📋 基本资料")
                // Profile fields come from the stored record and are only displayed; they are not
                // copied into answers. A blank name is taken as no profile and shows the prompt
                // card instead.
                val record = ActivityServices.loadRecord(this)
                val name = record.name
                if (name.isNotBlank()) {
                    val profileCard = LinearLayout(this)
                    profileCard.orientation = LinearLayout.VERTICAL
                    profileCard.background = ContextCompat.getDrawable(this, R.drawable.bg_test_score_card)
                    profileCard.setPadding(dpToPx(20), dpToPx(16), dpToPx(20), dpToPx(16))
                    val profileParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    profileParams.topMargin = dpToPx(4)
                    profileParams.bottomMargin = dpToPx(16)
                    profileCard.layoutParams = profileParams
                    val items = listOf("姓名" to name, "性别" to record.gender, "年龄" to record.age, "电话" to record.phone)
                    for ((label, value) in items) {
                        // Blank fields are left out, so the card shows only the filled ones, in
                        // fixed order.
                        if (value.isBlank()) continue
                        val tv = TextView(this)
                        tv.text = "$label：$value"
                        tv.setTextColor(ContextCompat.getColor(this, R.color.text_secondary))
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                        val tvParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        tvParams.bottomMargin = dpToPx(4)
                        tv.layoutParams = tvParams
                        profileCard.addView(tv)
                    }
                    container.addView(profileCard)
                    val linkHint = TextView(this)
                    linkHint.text = "📋 已从个人档案带入 · 如需修改请前往测试中心 → 个人档案"
                    linkHint.setTextColor(ContextCompat.getColor(this, R.color.text_muted))
                    linkHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    val linkParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    linkParams.bottomMargin = dpToPx(12)
                    linkHint.layoutParams = linkParams
                    container.addView(linkHint)
                } else {
                    val tipView = TextView(this)
                    tipView.text = "⚠️ 尚未填写个人档案，请先前往测试中心填写。"
                    tipView.setTextColor(ContextCompat.getColor(this, R.color.text_muted))
                    tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    tipView.background = ContextCompat.getDrawable(this, R.drawable.bg_test_alert)
                    tipView.setPadding(dpToPx(16), dpToPx(10), dpToPx(16), dpToPx(10))
                    val tipParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    tipParams.topMargin = dpToPx(8)
                    tipParams.bottomMargin = dpToPx(12)
                    tipView.layoutParams = tipParams
                    container.addView(tipView)
                }
                // Shows 否 preselected from the seeded value unless it has been changed.
                addChoiceQuestion("职业是否噪声暴露", "noiseExposure", listOf("是", "否"))
                // Numeric fields clamp on input: sleep to 24 hours a day, work to 168 hours a week
                // (24 × 7).
                addTextQuestion("平均每天睡眠时长（小时）", "sleepDuration", "如 7", InputType.TYPE_CLASS_NUMBER, 24)
                addTextQuestion("平均每周工作时间（小时）", "workHours", "如 40", InputType.TYPE_CLASS_NUMBER, 168)
            }
            1 -> {
                addSectionTitle("📝 现病史")
                addMultiSelectQuestion("诱因（可多选）", "triggers", listOf("噪声暴露", "压力", "生活变故", "睡眠障碍"))
                addOtherTextQuestion("备注（其他诱因）", "triggerNote")
                addChoiceQuestion("耳鸣侧别", "side", listOf("左", "右", "双侧/一致", "双侧/不一致"))
                // A max of -1 turns off clamping for these plain text fields.
                addTextQuestion("音调", "pitch", "描述音调，如蝉鸣、低沉等", InputType.TYPE_CLASS_TEXT, -1)
                addTextQuestion("病程", "course", "如 3个月", InputType.TYPE_CLASS_TEXT, -1)
                addChoiceQuestion("发作规律", "attackPattern", listOf("间断", "持续"))
                addTextQuestion("加重/缓解因素", "aggravatingFactors", "如 劳累后加重，安静时减轻", InputType.TYPE_CLASS_TEXT, -1)
                // Accompanying symptoms: two multi-select rows and one row of independent on/off
                // toggles.
                container.addView(createSubheading("伴随症状"))
                addLabeledChoices("睡眠障碍：", "sleepDisorder", listOf("难入睡", "易醒"))
                addLabeledChoices("情绪障碍：", "moodDisorder", listOf("焦虑", "抑郁"))
                container.addView(createFieldLabel("其他："))
                val otherRow = LinearLayout(this)
                otherRow.orientation = LinearLayout.HORIZONTAL
                val rowParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                rowParams.bottomMargin = dpToPx(12)
                otherRow.layoutParams = rowParams
                // Both toggles go into otherRow rather than the container, so they share one line.
                addBooleanOption(otherRow, "偏头痛", "migraine")
                addBooleanOption(otherRow, "耳闷", "earFullness")
                container.addView(otherRow)
            }
            2 -> {
                addSectionTitle("📋 既往史")
                addTextQuestion("耳毒性药物", "ototoxicDrugs", "如有，请填写", InputType.TYPE_CLASS_TEXT, -1)
                addTextQuestion("手术史", "surgery", "如有，请填写", InputType.TYPE_CLASS_TEXT, -1)
                addTextQuestion("吸烟史", "smoking", "如 吸烟10年，每天1包", InputType.TYPE_CLASS_TEXT, -1)
                addTextQuestion("饮酒史", "alcohol", "如 饮酒5年，每周3次", InputType.TYPE_CLASS_TEXT, -1)
                addTextQuestion("每日耳机使用时间（小时）", "headphoneHours", "如 2", InputType.TYPE_CLASS_TEXT, -1)
                addMultiSelectQuestion("使用耳机类型（可多选）", "headphoneTypes", listOf("入耳式", "头戴式", "骨传导", "音量外放"))
                // Chips store their exact text, so the result lists them as labelled here.
                addMultiSelectQuestion("基础疾病史（可多选）", "underlyingDiseases", listOf("睡眠障碍", "甲状腺疾病", "OSAHS"))
                addOtherTextQuestion("其他疾病，请填写", "otherDisease")
            }
            3 -> {
                addSectionTitle("🔊 耳鸣响度评估")
                // Each scale writes an Int from 1 to 10 under its key; preScore drives the
                // loudness line in buildHearingAdvice.
                addScaleQuestion("治疗前耳鸣响度评估（1-10分）", "preScore")
                addScaleQuestion("治疗后耳鸣响度评估（1-10分）", "postScore")
                val hintTv = TextView(this)
                hintTv.text = "请选择对应的分数（1分最轻，10分最重）"
                hintTv.setTextColor(ContextCompat.getColor(this, R.color.text_muted))
                hintTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                hintTv.gravity = Gravity.CENTER
                val hintParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                hintParams.topMargin = dpToPx(12)
                hintParams.bottomMargin = dpToPx(16)
                hintTv.layoutParams = hintParams
                hintTv.setPadding(dpToPx(12), dpToPx(10), dpToPx(12), dpToPx(10))
                hintTv.background = ContextCompat.getDrawable(this, R.drawable.bg_test_hint)
                container.addView(hintTv)
            }
        }
        // Runs for every page so the counter, the bar and the button states match currentPage.
        updateProgress()
    }

    /**
     * Builds one score card from three stacked texts: the label, the score as "n/10" (or "-/10"
     * when null) and a colored level. Levels: null is 未评估, 1–3 轻度, 4–6 中度, 7–8 较重, 9–10 重度. For
     * example, 7 gives 较重 in the error color.
     */
    fun createScoreCard(score: Int?, label: String): LinearLayout {
        val (levelText, colorRes) = when {
            score == null -> Pair("未评估", R.color.text_muted)
            score <= 3 -> Pair("轻度", R.color.status_success)
            score <= 6 -> Pair("中度", R.color.status_warning)
            score <= 8 -> Pair("较重", R.color.status_error)
            else -> Pair("重度", R.color.btn_primary)
        }
        val cardLayout = LinearLayout(this)
        cardLayout.orientation = LinearLayout.VERTICAL
        cardLayout.gravity = Gravity.CENTER
        cardLayout.background = ContextCompat.getDrawable(this, R.drawable.bg_test_score_card)
        cardLayout.setPadding(dpToPx(14), dpToPx(14), dpToPx(14), dpToPx(14))
        val cardParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        // Only the card whose label contains 治疗前 gets an end margin, and only the one containing
        // 治疗后 gets a start margin, leaving a 12dp gap between the pair.
        cardParams.marginEnd = if (label.contains("治疗前")) dpToPx(6) else 0
        cardParams.marginStart = if (label.contains("治疗后")) dpToPx(6) else 0
        cardLayout.layoutParams = cardParams
        val tvLabel = TextView(this)
        tvLabel.text = label
        tvLabel.setTextColor(ContextCompat.getColor(this, R.color.text_muted))
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        tvLabel.gravity = Gravity.CENTER
        val tvScore = TextView(this)
        tvScore.text = if (score != null) "$score/10" else "-/10"
        tvScore.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
        tvScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        tvScore.setTypeface(tvScore.typeface, Typeface.BOLD)
        tvScore.gravity = Gravity.CENTER
        val tvLevel = TextView(this)
        tvLevel.text = levelText
        tvLevel.setTextColor(ContextCompat.getColor(this, colorRes))
        tvLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tvLevel.setTypeface(tvLevel.typeface, Typeface.BOLD)
        tvLevel.gravity = Gravity.CENTER
        cardLayout.addView(tvLabel)
        cardLayout.addView(tvScore)
        cardLayout.addView(tvLevel)
        return cardLayout
    }

    /**
     * Adds the styled text from createSubheading directly to the container.
     */
    fun addSubheading(text: String) {
        container.addView(createSubheading(text))
    }

    /**
     * Question heading in the secondary button color; also used alone for the symptom group title.
     */
    fun createSubheading(text: String): TextView {
        val tv = TextView(this)
        tv.text = text
        tv.setTextColor(ContextCompat.getColor(this, R.color.btn_secondary))
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        tv.setTypeface(tv.typeface, Typeface.BOLD)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.bottomMargin = dpToPx(6)
        tv.layoutParams = params
        return tv
    }

    /**
     * Largest heading on a page, added directly to the container.
     */
    fun addSectionTitle(text: String) {
        val tv = TextView(this)
        tv.text = text
        tv.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        tv.setTypeface(tv.typeface, Typeface.BOLD)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.bottomMargin = dpToPx(16)
        tv.layoutParams = params
        container.addView(tv)
    }

    /**
     * Single-choice row in which at most one chip is selected: the one whose text equals the
     * stored String, so an empty or unmatched value shows none selected. Tapping a chip stores its
     * text under header and restyles every chip in the row.
     */
    fun addChoiceQuestion(question: String, header: String, options: List<String>) {
        addSubheading(question)
        val row = LinearLayout(this)
        row.orientation = LinearLayout.HORIZONTAL
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.bottomMargin = dpToPx(14)
        row.layoutParams = params
        val tagName = answers[header] as? String ?: ""
        for (option in options) {
            // Each chip gets fresh drawables from the shared constant states; the captured
            // selectedBg is reused whenever this chip is tapped again.
            val selectedBg = selectedBackground!!.newDrawable()
            val unselectedBg = unselectedBackground!!.newDrawable()
            val chip = TextView(this)
            chip.text = option
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            chip.gravity = Gravity.CENTER
            chip.setPadding(dpToPx(14), dpToPx(8), dpToPx(14), dpToPx(8))
            val chipParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            chipParams.marginEnd = dpToPx(10)
            chip.layoutParams = chipParams
            val isSelected = option == tagName
            chip.background = if (isSelected) selectedBg else unselectedBg
            chip.setTextColor(if (isSelected) selectedTextColor else normalTextColor)
            chip.setTypeface(chip.typeface, Typeface.BOLD)
            chip.setOnClickListener {
                answers[header] = option
                // Every child of row is cast to TextView, which holds because only chips are added
                // to it. Unselected chips get a new drawable on each tap rather than sharing one
                // instance.
                for (index in 0 until row.childCount) {
                    val child = row.getChildAt(index) as TextView
                    val selected = child === chip
                    child.background = if (selected) selectedBg else unselectedBackground!!.newDrawable()
                    child.setTextColor(if (selected) selectedTextColor else normalTextColor)
                }
            }
            row.addView(chip)
        }
        container.addView(row)
    }

    /**
     * Text field bound to answers[header]: it shows the stored text on rebuild and stores the
     * trimmed text after every edit. For TYPE_CLASS_NUMBER fields with a positive maxValue, a
     * larger number is replaced by the maximum.
     */
    fun addTextQuestion(question: String, header: String, hint: String, inputType: Int, maxValue: Int) {
        addSubheading(question)
        val et = EditText(this)
        et.hint = hint
        et.setRawInputType(inputType)
        et.setSingleLine(true)
        et.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        et.setBackgroundResource(R.drawable.bg_test_input)
        et.setPadding(dpToPx(14), dpToPx(10), dpToPx(14), dpToPx(10))
        et.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
        et.setHintTextColor(ContextCompat.getColor(this, R.color.text_hint))
        et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.bottomMargin = dpToPx(14)
        et.layoutParams = params
        // The text is restored before the watcher is attached, so restoring it triggers no
        // write-back.
        val existing = answers[header] as? String
        if (!existing.isNullOrEmpty()) et.setText(existing)
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString()?.trim() ?: ""
                // 数值输入超过上限时截为上限
                if (inputType == InputType.TYPE_CLASS_NUMBER && maxValue > 0) {
                    // Example with maxValue 24: typing "30" sets the text to "24". That setText
                    // re-enters afterTextChanged, which stores "24", and the return stops the
                    // outer call from storing "30". The cursor is moved to the end of the replaced
                    // text.
                    val number = value.toDoubleOrNull()
                    if (number != null && number > maxValue) {
                        et.setText(maxValue.toString())
                        et.setSelection(et.text.length)
                        return
                    }
                }
                // Stored trimmed, so spaces alone become "" and count as unanswered.
                answers[header] = value
            }
        })
        container.addView(et)
    }

    /**
     * Free-text field under a small label, with a fixed hint and no clamp; it always stores the
     * trimmed text.
     */
    fun addOtherTextQuestion(question: String, header: String) {
        container.addView(createFieldLabel(question))
        val et = EditText(this)
        et.hint = "请输入"
        et.setSingleLine(true)
        et.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        et.setBackgroundResource(R.drawable.bg_test_input)
        et.setPadding(dpToPx(14), dpToPx(10), dpToPx(14), dpToPx(10))
        et.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
        et.setHintTextColor(ContextCompat.getColor(this, R.color.text_hint))
        et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.bottomMargin = dpToPx(14)
        et.layoutParams = params
        val existing = answers[header] as? String
        if (!existing.isNullOrEmpty()) et.setText(existing)
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Written on every edit, so the value is current even if the page changes while
                // the keyboard is open.
                answers[header] = s?.toString()?.trim() ?: ""
            }
        })
        container.addView(et)
    }

    /**
     * Multi-select question: a subheading, a fixed hint line, then a chip row backed by a list in
     * answers.
     */
    fun addMultiSelectQuestion(question: String, header: String, options: List<String>) {
        addSubheading(question)
        val hint = TextView(this)
        hint.text = "⚠️ 可多选，请点击选项进行选择"
        hint.setTextColor(0xFFE74C3C.toInt())
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        hint.setTypeface(hint.typeface, Typeface.BOLD)
        val hintParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        hintParams.bottomMargin = dpToPx(8)
        hint.layoutParams = hintParams
        container.addView(hint)

        val row = LinearLayout(this)
        row.orientation = LinearLayout.HORIZONTAL
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.bottomMargin = dpToPx(12)
        row.layoutParams = params
        // Chips are added to this row before it goes into the container; list handling is shared
        // with addLabeledChoices.
        addChoiceChips(row, header, options)
        container.addView(row)
    }

    /**
     * Binds toggling chips to the MutableList stored under header, creating and storing an empty
     * one if the key has no list. Taps add or remove items in place on that same list object, so
     * answers sees each change without being written again.
     */
    fun addChoiceChips(row: LinearLayout, header: String, options: List<String>) {
        @Suppress("UNCHECKED_CAST")
        var selectedOptions = answers[header] as? MutableList<String>
        if (selectedOptions == null) {
            selectedOptions = mutableListOf()
            answers[header] = selectedOptions
        }

        for (option in options) {
            val selectedBg = selectedBackground!!.newDrawable()
            val unselectedBg = unselectedBackground!!.newDrawable()

            val chip = TextView(this)
            chip.text = option
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            chip.gravity = Gravity.CENTER
            chip.setPadding(dpToPx(14), dpToPx(8), dpToPx(14), dpToPx(8))
            val chipParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            chipParams.marginEnd = dpToPx(10)
            chip.layoutParams = chipParams

            // Selection on rebuild comes from list membership, so chips reappear selected after a
            // page change.
            val isSelected = selectedOptions.contains(option)
            chip.background = if (isSelected) selectedBg else unselectedBg
            chip.setTextColor(if (isSelected) selectedTextColor else normalTextColor)
            chip.setTypeface(chip.typeface, Typeface.BOLD)

            chip.setOnClickListener {
                // List order follows tap order: tapping 压力 then 噪声暴露 gives "压力、噪声暴露" in the
                // result. Removing and re-adding an item moves it to the end.
                val nowSelected = !selectedOptions.contains(option)
                if (nowSelected) selectedOptions.add(option) else selectedOptions.remove(option)
                chip.background = if (nowSelected) selectedBg else unselectedBg
                chip.setTextColor(if (nowSelected) selectedTextColor else normalTextColor)
            }
            row.addView(chip)
        }
    }

    /**
     * On/off chip stored as a Boolean under key. The click reads the current map value instead of
     * the initial isSelected, so repeated taps alternate correctly.
     */
    fun addBooleanOption(row: LinearLayout, label: String, key: String) {
        val selectedBg = selectedBackground!!.newDrawable()
        val unselectedBg = unselectedBackground!!.newDrawable()
        val isSelected = answers[key] as? Boolean ?: false

        val chip = TextView(this)
        chip.text = label
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        chip.gravity = Gravity.CENTER
        chip.setPadding(dpToPx(14), dpToPx(8), dpToPx(14), dpToPx(8))
        val chipParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        chipParams.marginEnd = dpToPx(10)
        chip.layoutParams = chipParams
        chip.background = if (isSelected) selectedBg else unselectedBg
        chip.setTextColor(if (isSelected) selectedTextColor else normalTextColor)
        chip.setTypeface(chip.typeface, Typeface.BOLD)
        chip.setOnClickListener {
            val nowSelected = !(answers[key] as? Boolean ?: false)
            answers[key] = nowSelected
            chip.background = if (nowSelected) selectedBackground!!.newDrawable() else unselectedBackground!!.newDrawable()
            chip.setTextColor(if (nowSelected) selectedTextColor else normalTextColor)
        }
        row.addView(chip)
    }

    /**
     * Ten numbered chips in one row, single-select, storing the tapped number as an Int; a saved
     * score preselects its chip.
     */
    fun addScaleQuestion(question: String, header: String) {
        addSubheading(question)
        val row = LinearLayout(this)
        row.orientation = LinearLayout.HORIZONTAL
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.bottomMargin = dpToPx(14)
        row.layoutParams = params

        // Read with as? Int, so a missing score leaves all ten chips unselected.
        val savedScore = answers[header] as? Int
        for (i in 1..10) {
            val selectedBg = selectedBackground!!.newDrawable()
            val unselectedBg = unselectedBackground!!.newDrawable()
            val chip = TextView(this)
            chip.text = "$i"
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            chip.gravity = Gravity.CENTER
            chip.setMinimumWidth(dpToPx(40))
            chip.setPadding(0, dpToPx(8), 0, dpToPx(8))
            val chipParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            chipParams.marginEnd = dpToPx(6)
            chip.layoutParams = chipParams
            val isSelected = savedScore == i
            chip.background = if (isSelected) selectedBg else unselectedBg
            chip.setTextColor(if (isSelected) selectedTextColor else normalTextColor)
            chip.setTypeface(chip.typeface, Typeface.BOLD)
            chip.setOnClickListener {
                // Stores the Int i itself, not the chip text; restyling the row works as in
                // addChoiceQuestion.
                answers[header] = i
                for (index in 0 until row.childCount) {
                    val child = row.getChildAt(index) as TextView
                    val selected = child === chip
                    child.background = if (selected) selectedBg else unselectedBackground!!.newDrawable()
                    child.setTextColor(if (selected) selectedTextColor else normalTextColor)
                }
            }
            row.addView(chip)
        }
        container.addView(row)
    }

    /**
     * Puts a muted prefix label and the multi-select chips on one line, with the same list
     * behavior as addChoiceChips.
     */
    fun addLabeledChoices(prefix: String, header: String, options: List<String>) {
        val row = LinearLayout(this)
        row.orientation = LinearLayout.HORIZONTAL
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.bottomMargin = dpToPx(8)
        row.layoutParams = params
        val prefixLabel = TextView(this)
        prefixLabel.text = prefix
        prefixLabel.setTextColor(ContextCompat.getColor(this, R.color.text_muted))
        prefixLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val preParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        preParams.gravity = Gravity.CENTER_VERTICAL
        preParams.marginEnd = dpToPx(8)
        prefixLabel.layoutParams = preParams
        row.addView(prefixLabel)
        addChoiceChips(row, header, options)
        container.addView(row)
    }

    /**
     * Small muted label placed above a field; used for the free-text notes and the 其他 toggle row.
     */
    fun createFieldLabel(text: String): TextView {
        val tv = TextView(this)
        tv.text = text
        tv.setTextColor(ContextCompat.getColor(this, R.color.text_muted))
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.bottomMargin = dpToPx(4)
        tv.layoutParams = params
        return tv
    }

    /**
     * Card with a bold title and body text. bgColor is a color resource applied to the title text,
     * not to the card, whose background is always the score-card drawable.
     */
    fun createInfoCard(bgColor: Int, title: String, content: String): LinearLayout {
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.background = ContextCompat.getDrawable(this, R.drawable.bg_test_score_card)
        layout.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14))
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.bottomMargin = dpToPx(12)
        layout.layoutParams = params
        val tv = TextView(this)
        tv.text = title
        tv.setTextColor(ContextCompat.getColor(this, bgColor))
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        tv.setTypeface(tv.typeface, Typeface.BOLD)
        val tvParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvParams.bottomMargin = dpToPx(6)
        tv.layoutParams = tvParams
        layout.addView(tv)
        val contentTv = TextView(this)
        contentTv.text = content
        contentTv.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        contentTv.setLineSpacing(dpToPx(3).toFloat(), 1f)
        layout.addView(contentTv)
        return layout
    }

    /**
     * Converts dp to pixels using the display density, truncating the result: at density 2.75, 6dp
     * is 16.5 and becomes 16px.
     */
    fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }
}

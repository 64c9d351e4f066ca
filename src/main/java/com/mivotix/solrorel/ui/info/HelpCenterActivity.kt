/*
 * Shows a help screen of eight category headers, each of which expands an inline list of FAQ
 * titles and answers built from string resources. onCreate looks up four content rows and eight
 * headers by composed resource names, saves each header's starting background, and sends header
 * taps to showCategory. showCategory builds views for faqGroups[index] into row index / 2, hides
 * the other rows and calls highlightHeader. selectedIndex and selectedGroup hold the open
 * category, or -1 when none is open. A tap outside a focused text field drops its focus and hides
 * the soft keyboard.
 */
package com.mivotix.solrorel.ui.info

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.core.ActivityClickListener
import app.ui.search.HelpCenterLoader
import app.ui.search.SearchTextWatcher
import com.mivotix.solrorel.R
import androidx.appcompat.app.AppCompatActivity as m_2
import app.core2.AppPrefs

class HelpCenterActivity : m_2() {

    companion object {
        /** Read by ClickDispatcher before it opens a category; it carries no state. */
        const val initialValue = 0
    }

    override fun attachBaseContext(newBase: Context?) {
        // newBase is force-unwrapped, so a null base context throws here; the wrapped context
        // becomes the base, so strings and resources this activity loads resolve through it.
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase!!))
    }

    /**
     * Built with lazy, so the loader runs on the first read of value and its result is reused
     * after that.
     */
    @JvmField val categoryNames: Lazy<Any?> = lazy(HelpCenterLoader(this, 0))
    /**
     * Indexed by category index 0..7, not by row: each inner list holds (title string id, content
     * string id) pairs for one header, in display order, with two to four entries per category.
     */
    @JvmField val faqGroups: List<List<Pair<Int, Int>>> = listOf(
        listOf(Pair(R.string.help_about_title, R.string.help_about_content), Pair(R.string.help_config_title, R.string.help_config_content)),
        listOf(Pair(R.string.help_immersive_title, R.string.help_immersive_content), Pair(R.string.help_immersive_presets_title, R.string.help_immersive_presets_content)),
        listOf(Pair(R.string.help_related_tools_title, R.string.help_related_tools_content), Pair(R.string.help_timer_title, R.string.help_timer_content), Pair(R.string.help_compare_title, R.string.help_compare_content), Pair(R.string.help_preset_update_title, R.string.help_preset_update_content)),
        listOf(Pair(R.string.help_execution_title, R.string.help_execution_content), Pair(R.string.help_expand_title, R.string.help_expand_content), Pair(R.string.help_visual_title, R.string.help_visual_content)),
        listOf(Pair(R.string.help_brain_health_title, R.string.help_brain_health_content), Pair(R.string.help_free_tool_title, R.string.help_free_tool_content), Pair(R.string.help_retail_title, R.string.help_retail_content)),
        listOf(Pair(R.string.help_good_advice_title, R.string.help_good_advice_content), Pair(R.string.help_subscription_title, R.string.help_subscription_content), Pair(R.string.help_statuses_title, R.string.help_statuses_content)),
        listOf(Pair(R.string.help_sleep_timer_title, R.string.help_sleep_timer_content), Pair(R.string.help_sound_timeline_title, R.string.help_sound_timeline_content), Pair(R.string.help_more_settings_title, R.string.help_more_settings_content)),
        listOf(Pair(R.string.help_privacy_title, R.string.help_privacy_content), Pair(R.string.help_premium_title, R.string.help_premium_content), Pair(R.string.help_thanks_title, R.string.help_thanks_content))
    )

    @JvmField val lazyArticleProvider: Lazy<Any?> = lazy(HelpCenterLoader(this, 1))

    lateinit var gridContainer: LinearLayout
    /**
     * Four slots for content_row1..4; a slot left null is skipped by the ?. calls in showCategory.
     */
    @JvmField val contentRows = arrayOfNulls<LinearLayout>(4)
    lateinit var searchResultsContainer: LinearLayout
    lateinit var etSearch: EditText
    lateinit var scrollView: ScrollView

    private val headerViews = arrayOfNulls<View>(8)
    /**
     * Parallel to headerViews: the background each header had when onCreate ran, put back by
     * highlightHeader on every header that is not selected.
     */
    private val originalBackgrounds = arrayOfNulls<Drawable>(8)
    /**
     * Category index currently expanded, or -1 when all rows are collapsed; selectedGroup is
     * always selectedIndex / 2, or -1 along with it.
     */
    private var selectedIndex = -1
    @JvmField var selectedGroup = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_center)

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(ActivityClickListener(2, this))

        gridContainer = findViewById(R.id.llGrid)

        // Rows are found by composed name, content_row1 through content_row4, and stored at index
        // i - 1.
        for (i in 1..4) {
            val id = resources.getIdentifier("content_row$i", "id", packageName)
            contentRows[i - 1] = findViewById(id)
        }

        searchResultsContainer = findViewById(R.id.llSearchResults)
        etSearch = findViewById(R.id.etSearch)
        scrollView = findViewById(R.id.scrollView)

        // Header k (header_cat1..8) maps to category k - 1; its background is saved before any
        // highlight so it can be restored later.
        for (i in 1..8) {
            val id = resources.getIdentifier("header_cat$i", "id", packageName)
            val header = findViewById<View>(id)
            headerViews[i - 1] = header
            originalBackgrounds[i - 1] = header.background
            val capturedIndex = i - 1
            header.setOnClickListener { showCategory(capturedIndex) }
        }

        etSearch.addTextChangedListener(SearchTextWatcher(this, 0))
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val r = android.graphics.Rect()
                v.getGlobalVisibleRect(r)
                // Only a press that starts outside the focused EditText's visible bounds clears
                // focus and hides the keyboard; presses inside it leave both alone.
                if (!r.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the tap that dismissed the keyboard still reaches the
        // view under it.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Toggles category index 0..7: tapping the open one collapses everything, and any other
     * replaces whatever is shown. Two neighbouring categories share one row, e.g. index 5 fills
     * contentRows[2], so switching from 4 to 5 rebuilds the same row.
     */
    fun showCategory(index: Int) {
        // 再次点击已选分类则收起
        if (selectedIndex == index) {
            for (row in contentRows) {
                row?.removeAllViews()
                row?.visibility = View.GONE
            }
            selectedIndex = -1
            selectedGroup = -1
            // Passing -1 matches no header, so every header gets its saved background back.
            highlightHeader(-1)
            return
        }

        // 每两个分类共用一行内容区
        val newGroup = index / 2
        selectedIndex = index
        selectedGroup = newGroup

        // Every row is emptied first, since the target row may still hold the other category of
        // its pair.
        for (row in contentRows) {
            row?.removeAllViews()
        }

        val targetRow = contentRows[newGroup]
        // Entries come from the category index, while the row comes from the group.
        val entries = faqGroups[index]
        targetRow?.let { row ->
            val d = resources.displayMetrics.density
            entries.forEachIndexed { i, entry ->
                if (i > 0) {
                    // 分割线
                    val divider = View(this).apply {
                        // The height of 1 is raw pixels, not dp; a divider goes before every entry
                        // but the first, so three entries get two dividers.
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 1
                        ).apply { topMargin = (10 * d).toInt(); bottomMargin = (10 * d).toInt() }
                        setBackgroundColor(Color.parseColor("#e8e8e8"))
                    }
                    row.addView(divider)
                }

                // 子标题
                val subtitle = TextView(this).apply {
                    text = getString(entry.first)
                    setTextColor(Color.parseColor("#1a2332"))
                    // The plain textSize setter takes sp, so the text follows the system font
                    // scale.
                    textSize = 14f
                    setTypeface(typeface, android.graphics.Typeface.BOLD)
                    setPadding(0, 0, 0, (4 * d).toInt())
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                row.addView(subtitle)

                // 正文内容
                val body = TextView(this).apply {
                    text = getString(entry.second)
                    setTextColor(Color.parseColor("#4a5568"))
                    textSize = 13f
                    // Adds 4dp of extra space between lines on top of the normal line height.
                    setLineSpacing(4 * d, 1.0f)
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { leftMargin = (8 * d).toInt() }
                }
                row.addView(body)
            }
        }

        for (i in contentRows.indices) {
            // Only the row just filled is shown; the rest are hidden.
            contentRows[i]?.visibility = if (i == newGroup) View.VISIBLE else View.GONE
        }

        highlightHeader(index)
    }

    /**
     * Gives the header at index a rounded, outlined background and restores the saved one on every
     * other header, so index -1 restores them all. At density 2.0 the corners are 32px and the
     * stroke is 4px.
     */
    private fun highlightHeader(index: Int) {
        val d = resources.displayMetrics.density
        headerViews.forEachIndexed { i, v ->
            if (v == null) return@forEachIndexed
            if (i == index) {
                val selected = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 16 * d
                    // The eight-digit form is read as ARGB, so this fill is partly transparent
                    // white.
                    setColor(Color.parseColor("#E6FFFFFF"))
                    setStroke((2 * d).toInt(), Color.parseColor("#1677ff"))
                }
                v.background = selected
            } else {
                v.background = originalBackgrounds[i]
            }
        }
    }
}

/*
 * Runs a pure-tone hearing test for two ears: it starts and binds a playback service, overlays a
 * profile screen until a name exists, and then lets the user raise or lower the level in dB with
 * buttons or the hardware volume keys. The test state lives in the activity fields frequencyHz,
 * leftEar, currentDb and resultsByEar. That state reaches the service only when startTone runs,
 * which restartPlayback triggers while a tone is playing. Confirming a level stores it under the
 * current ear and frequency. Once both ears hold all eight frequencies, the report and exit
 * buttons appear, and exiting clears the results and returns to 125 Hz, 20 dB and the left ear.
 */
package com.mivotix.solrorel.ui.test

import app.core.MultiTypeRecyclerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Bundle
import android.os.IBinder
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.mivotix.solrorel.R
import com.mivotix.solrorel.databinding.ActivityHearingTestProcessBinding
import app.core2.AppPrefs
import records.ActivityServices
import app.ui.search.ViewActionRunner
import app.test.ui.HearingTestActionListener
import app.test.ui.PlaybackBinder
import widget.ToolbarUtils

/**
 * 听力测试过程页
 *
 *   - 8 个频率，频率网格选择（4 列）
 *   - PlaybackService 生成纯音，支持左右耳声道
 *   - 音量默认 20dB，物理音量键可调（上+10dB，下-5dB）
 *   - 到达最大音量(80dB)时弹窗警告
 *   - 到达最小音量(5dB)时弹窗警告
 *   - 两耳均完成后显示"结果报告"、"综合报告"、"返回测试中心"按钮
 */
class HearingTestProcessActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate after the service is started and bound; the update methods, startTone
     * and stopTone all reach their views through it.
     */
    lateinit var binding: ActivityHearingTestProcessBinding

    // ===== 数据 =====

    @JvmField val frequencies = listOf(125, 250, 500, 1000, 2000, 4000, 6000, 8000)

    // 当前选中频率（默认 125Hz）
    @JvmField var frequencyHz = 125

    // 当前耳：true=左耳, false=右耳（默认左耳）
    @JvmField var leftEar = true

    // 当前音量 dB，默认 20
    @JvmField var currentDb = 20

    // 最大音量限制
    @JvmField val maxVolumeDb = 80

    // 最小音量限制
    @JvmField val minVolumeDb = 5

    /**
     * Set true when the start button launches a tone, and false when both ears finish or when
     * results are cleared in exitAfterReport.
     */
    @JvmField var testStarted = false

    // 重启播放进行中（100ms 内忽略重复请求）
    private var isRestarting = false

    /**
     * Holds the repeating wave animation from startTone. resetPulse and onDestroy cancel it so it
     * stops with playback or with the activity.
     */
    private var pulseAnimator: ObjectAnimator? = null

    // ===== PlaybackService 绑定 =====

    var playbackService: HearingTestPlaybackService? = null
    /**
     * Becomes true only in onServiceConnected. Until then startTone and stopTone return at once,
     * so a tap before the connection arrives changes neither the tone nor the panel.
     */
    var isBound = false

    /**
     * The connection hands the activity the service object itself, so the activity reads and
     * writes the service's fields directly.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast throws ClassCastException if the service returns a binder of any other
            // type.
            val binder = service as PlaybackBinder
            playbackService = binder.service
            isBound = true
        }

        // Clearing the reference makes isPlaying() report false, and startTone and stopTone then
        // skip their work; nothing here asks to bind again.
        override fun onServiceDisconnected(name: ComponentName) {
            playbackService = null
            isBound = false
        }
    }

    /**
     * Created in onCreate; updateSelectedFrequency rebinds every cell when the frequency is reset.
     */
    lateinit var frequencyAdapter: MultiTypeRecyclerAdapter

    // 叠加在原布局之上的用户信息页
    @JvmField var contentLayout: FrameLayout? = null

    // ===== 每耳测试结果 =====

    @JvmField val resultsByEar = LinkedHashMap<String, MutableMap<Int, Int>>()

    // 记录已保存：再次查看报告时不再重复保存（由 ResultDisplayTask 置位，重新测试时清除）
    @JvmField var pendingRestart = false

    companion object {
        // Read, and not otherwise used, by the Java click helpers (HearingTestActionListener, ...).
        const val REQUEST_CODE = 0
        const val initialState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 状态栏颜色
        window.statusBarColor = getColor2(R.color.colorPrimary)
        // Turning off light status-bar appearance draws the status-bar icons light against the
        // primary colour set above.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        // 音频流类型设为 MUSIC
        volumeControlStream = AudioManager.STREAM_MUSIC

        // 确保音乐音量不低于中间档
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Raises the music stream only when it is below half of its maximum. For example, with a
        // maximum of 15, half is 7 by integer division: a volume of 5 is raised to 7 and a volume
        // of 10 is left alone. Flag 0 shows no system volume UI.
        val currentVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val halfVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2
        if (currentVol < halfVol) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, halfVol, 0)
        }

        // 启动并绑定 PlaybackService
        val serviceIntent = Intent(this, HearingTestPlaybackService::class.java)
        // startService keeps the service alive apart from the binding; onDestroy calls stopService
        // to end it. bindService returns before the connection arrives, so playbackService is
        // still null for the rest of onCreate.
        startService(serviceIntent)
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)

        binding = ActivityHearingTestProcessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 在原布局之上叠加用户信息页
        val rootContainer = binding.root as ViewGroup
        // The profile is read once here; only a non-blank name decides which title, card or hint
        // is built below.
        val userInfo = ActivityServices.loadAnswerRecord(this)
        val hasBasicInfo = userInfo.name.isNotBlank()

        // The wrapper fills the root with an opaque background and is added to the root last, so
        // it is drawn above the inflated test layout until btnStart removes it.
        val scrollWrapper = FrameLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.parseColor("#F5F7FA"))
        }
        // 创建主容器 LinearLayout
        val mainContainer = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }

        // ========== Toolbar ==========
        val toolbar = MaterialToolbar(this).apply {
            title = getString2(R.string.hearing_test_page_title)
            setBackgroundColor(getColor2(R.color.md3_surface_bright))
            setTitleTextColor(Color.WHITE)
            // 使用系统返回箭头图标
            val typedArray = theme.obtainStyledAttributes(intArrayOf(android.R.attr.homeAsUpIndicator))
            setNavigationIcon(typedArray.getDrawable(0))
            typedArray.recycle()
            setNavigationIconTint(Color.WHITE)
            // This overlay toolbar finishes directly and does not go through the back-press help
            // dialog.
            setNavigationOnClickListener { finish() }
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(56)
            )
        }
        mainContainer.addView(toolbar)

        // ========== 滚动容器 ==========
        val scrollView = ScrollView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }

        val scrollContent = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(24), dpToPx(24), dpToPx(24), dpToPx(24))
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // 标题
        val tvTitle = TextView(this).apply {
            text = if (hasBasicInfo) getString2(R.string.hearing_test_user_info_title_saved) else getString2(R.string.hearing_test_user_info_title_new)
            setTextColor(getColor2(R.color.md3_primary))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            setTypeface(typeface, Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = dpToPx(4)
            }
        }
        scrollContent.addView(tvTitle)

        if (hasBasicInfo) {
            // 已填写：显示用户个人资料
            val infoCard = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                background = ContextCompat.getDrawable(this@HearingTestProcessActivity, R.drawable.bg_export_dialog_input)
                setPadding(dpToPx(20), dpToPx(16), dpToPx(20), dpToPx(16))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = dpToPx(8)
                    bottomMargin = dpToPx(16)
                }
            }
            // Each pair becomes one row. Rows with a blank value are skipped, so a profile that
            // holds only a name shows a single line.
            val infoLines = listOf(
                "姓名" to userInfo.name,
                "性别" to userInfo.gender,
                "年龄" to userInfo.age,
                "电话" to userInfo.phone,
                "职业" to userInfo.occupation,
                "民族" to userInfo.ethnicity,
            )
            infoLines.forEach { (label, value) ->
                if (value.isNotBlank()) {
                    infoCard.addView(TextView(this).apply {
                        text = "$label：$value"
                        setTextColor(getColor2(R.color.md3_on_surface))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            bottomMargin = dpToPx(4)
                        }
                    })
                }
            }
            scrollContent.addView(infoCard)

            // 提示标签
            val tvNotice = TextView(this).apply {
                text = getString2(R.string.hearing_test_profile_notice)
                setTextColor(Color.parseColor("#D32F2F"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = dpToPx(12)
                }
            }
            scrollContent.addView(tvNotice)
        } else {
            // 未填写：提示先完善基本信息
            val tvSub = TextView(this).apply {
                text = getString2(R.string.hearing_test_profile_missing)
                setTextColor(getColor2(R.color.md3_on_surface_secondary))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                background = ContextCompat.getDrawable(this@HearingTestProcessActivity, R.drawable.bg_hearing_info_hint)
                setPadding(dpToPx(16), dpToPx(10), dpToPx(16), dpToPx(10))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = dpToPx(8)
                    bottomMargin = dpToPx(12)
                }
            }
            scrollContent.addView(tvSub)
        }

        // This hint is shown in both branches, below the card or below the missing-profile notice.
        val tvHint = TextView(this).apply {
            text = getString2(R.string.user_info_hint_go_update)
            setTextColor(getColor2(R.color.md3_on_surface_secondary))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            background = ContextCompat.getDrawable(this@HearingTestProcessActivity, R.drawable.bg_hearing_info_hint)
            setPadding(dpToPx(16), dpToPx(10), dpToPx(16), dpToPx(10))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dpToPx(8)
                bottomMargin = dpToPx(24)
            }
        }
        scrollContent.addView(tvHint)

        val btnStart = Button(this).apply {
            text = getString2(R.string.user_info_fill_and_start)
            backgroundTintList = ContextCompat.getColorStateList(this@HearingTestProcessActivity, R.color.md3_surface_bright)
            setTextColor(Color.WHITE)
            textSize = 16f
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(52)
            )
            setOnClickListener {
                // requireUserInfo runs the lambda at once when a name is stored, or after the
                // dialog saves one. In both cases the overlay is removed to reveal the test
                // layout. Cancelling the dialog leaves the overlay in place, and the name argument
                // is not used here.
                requireUserInfo {
                    // 信息已填写：移除信息页，进入测试
                    contentLayout?.let { rootContainer.removeView(it) }
                }
            }
        }
        scrollContent.addView(btnStart)

        scrollView.addView(scrollContent)
        mainContainer.addView(scrollView)
        scrollWrapper.addView(mainContainer)
        rootContainer.addView(scrollWrapper)
        // Kept so the start button can remove the overlay. The field still points at the detached
        // view afterwards, and removing it a second time has no effect.
        contentLayout = scrollWrapper

        // Only these two keys are ever used. Each inner map goes from frequency in Hz to the
        // confirmed dB. Because put replaces an existing entry, confirming the same frequency
        // twice updates its level without raising the count.
        resultsByEar["左耳"] = LinkedHashMap()
        resultsByEar["右耳"] = LinkedHashMap()

        // The test toolbar also finishes directly, while the system back action opens the help
        // dialog instead.
        binding.toolbar.setNavigationOnClickListener { finish() }
        // 导航图标着色
        ToolbarUtils.tintNavigationIcon(binding.toolbar, getColor2(R.color.hearing_accent))

        // 返回键：弹出确认对话框
        onBackPressedDispatcher.addCallback(this) {
            // With this callback enabled, the default back behaviour does not run; the activity
            // closes only through the dialog's confirm button.
            showHelpDialog()
        }

        // 耳别切换（MD3 TabLayout）
        binding.tabLayoutEars.addTab(binding.tabLayoutEars.newTab().setText(R.string.hearing_test_left_ear))
        binding.tabLayoutEars.addTab(binding.tabLayoutEars.newTab().setText(R.string.hearing_test_right_ear))
        // Acts only when the ear really changes. Position 0 means left; a null tab compares
        // unequal to 0 and so selects right. While a tone plays, the restart sends the new ear to
        // the service; otherwise only the text changes.
        binding.tabLayoutEars.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val prev = leftEar
                leftEar = tab?.position == 0
                if (prev != leftEar) {
                    if (isPlaying()) {
                        restartPlayback()
                    } else {
                        // 仅更新文本，不自动测试
                        updatePlaybackStatus()
                    }
                    // The progress bar always shows the count for the ear now selected.
                    updateProgress()
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // 频率网格：4列
        frequencyAdapter = MultiTypeRecyclerAdapter(this, 2)
        // Four columns lay the eight frequencies out as two rows.
        binding.recyclerFrequencies.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerFrequencies.adapter = frequencyAdapter

        // 开始/停止测试按钮
        binding.btnStartTest.setOnClickListener {
            // The toggle reads the service's playing flag rather than a local one, so the button
            // follows what the service reports.
            if (isPlaying()) {
                stopTone()
            } else {
                // The status text is set before startTone, so it is current even when startTone
                // returns early because the service is not yet bound.
                testStarted = true
                updatePlaybackStatus()
                startTone()
            }
        }

        // 听不见：+10dB
        binding.btnCannotHear.setOnClickListener {
            // The level is raised by 10 and then capped: 75 becomes 85, which is clamped to 80.
            // The warning appears only when the level is already 80. If no tone is playing,
            // restartPlayback just refreshes the text.
            if (currentDb >= maxVolumeDb) {
                showVolumeLimitDialog(isMax = true)
            } else {
                currentDb += 10
                if (currentDb > maxVolumeDb) currentDb = maxVolumeDb
                restartPlayback()
            }
        }
        // 能听见：-5dB
        binding.btnCanHear.setOnClickListener {
            // The level is lowered by 5 with a floor: 10 becomes 5. Pressing again at 5 shows the
            // minimum warning instead of changing the level.
            if (currentDb <= minVolumeDb) {
                showVolumeLimitDialog(isMax = false)
            } else {
                currentDb -= 5
                if (currentDb < minVolumeDb) currentDb = minVolumeDb
                restartPlayback()
            }
        }
        binding.btnConfirm.setOnClickListener { onConfirmEar() }
        binding.btnViewReport.setOnClickListener(HearingTestActionListener(this, 7))
        binding.btnComprehensiveReport.setOnClickListener(HearingTestActionListener(this, 8))
        binding.btnExitToCenter.setOnClickListener { exitAfterReport() }

        // Initial sync: the report buttons are hidden, the start label is set, and progress shows
        // 0 of 8 for the left ear.
        updateButtonVisibility()
        updateStartButton()
        updateProgress()
    }

    override fun attachBaseContext(newBase: Context) {
        // The context is wrapped before any resource lookups, so strings resolve in the locale
        // that AppPrefs chooses.
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase))
    }

    private fun getString2(resId: Int): String = getString(resId)

    private fun getColor2(resId: Int): Int = ContextCompat.getColor(this, resId)

    override fun onDestroy() {
        // The animator is cancelled first. The service is unbound only if it was bound, and
        // stopService then ends the started service either way.
        pulseAnimator?.cancel()
        pulseAnimator = null
        super.onDestroy()
        if (isBound) {
            unbindService(serviceConnection)
            isBound = false
        }
        stopService(Intent(this, HearingTestPlaybackService::class.java))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                // The keys change the level only while the interaction panel is visible and a tone
                // is playing; otherwise a toast is shown. Both branches return true, so the key is
                // consumed and the system stream volume is not changed here.
                if (binding.layoutTestingInteraction.visibility == View.VISIBLE && isPlaying()) {
                    // +10dB，不超过最大值
                    if (currentDb >= maxVolumeDb) {
                        showVolumeLimitDialog(isMax = true)
                    } else {
                        // Same step and cap as the cannot-hear button: up 10, never above 80.
                        currentDb += 10
                        if (currentDb > maxVolumeDb) currentDb = maxVolumeDb
                        restartPlayback()
                    }
                } else {
                    Toast.makeText(this, R.string.hearing_test_hint_press_start, Toast.LENGTH_SHORT).show()
                }
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (binding.layoutTestingInteraction.visibility == View.VISIBLE && isPlaying()) {
                    // -5dB，不低于最小值
                    if (currentDb <= minVolumeDb) {
                        showVolumeLimitDialog(isMax = false)
                    } else {
                        // Same step and floor as the can-hear button: down 5, never below 5.
                        currentDb -= 5
                        if (currentDb < minVolumeDb) currentDb = minVolumeDb
                        restartPlayback()
                    }
                } else {
                    Toast.makeText(this, R.string.hearing_test_hint_press_start, Toast.LENGTH_SHORT).show()
                }
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * 重启播放（保持 Service 运行），100ms 内只执行一次
     */
    fun restartPlayback() {
        // Calls within 100 ms of the last accepted one are dropped. Callers have already changed
        // currentDb or leftEar, so a dropped call leaves the tone and status text at the
        // previous values until the next accepted restart.
        if (isRestarting) return
        isRestarting = true
        // The status text is refreshed even when nothing is playing. A playing tone is stopped and
        // restarted so the service picks up the new level or ear.
        updatePlaybackStatus()
        if (isPlaying()) {
            stopTone()
            startTone()
        }
        // The guard is cleared 100 ms later by a message posted on the root view.
        binding.root.postDelayed({ isRestarting = false }, 100)
    }

    /**
     * The result is truncated toward zero: 5 dp at density 1.5 gives 7.5, which becomes 7 px.
     */
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    // ===== 更新 =====

    private fun updateSelectedFrequency() {
        // Rebinds the whole grid so each cell can redraw its selected state.
        frequencyAdapter.notifyDataSetChanged()
    }

    /**
     * 更新播放页提示文字（频率、响度、耳别，按耳别着色）
     */
    fun updatePlaybackStatus() {
        // The status is built from the live fields, so callers change those fields first and then
        // call this method.
        val earName = if (leftEar) "左耳" else "右耳"
        val freqStr = "${frequencyHz}Hz"
        val volStr = "${currentDb}dB"

        // 耳别颜色
        val colorHex = String.format("#%06X", 0xFFFFFF and getColor2(
            if (leftEar) R.color.ear_left else R.color.ear_right
        ))

        val html = "当前播放：频率为<font color='$colorHex'>${freqStr}</font>的响度为<b><font color='$colorHex'>${volStr}</font></b>的纯音，您的<b><font color='$colorHex'>${earName}</font></b>能听见声音吗？"
        // Compact HTML mode applies the font and b tags inside the single line of text.
        binding.tvCurrentPlayingStatus.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    fun updateStartButton() {
        // Playing is checked first, so the stop label wins even after both ears are complete.
        binding.btnStartTest.text = when {
            isPlaying() -> getString(R.string.hearing_test_stop_test)
            isAllEarsTested() -> getString(R.string.hearing_test_restart_test)
            else -> getString(R.string.hearing_test_start_test)
        }
    }

    fun updateButtonVisibility() {
        // The three buttons appear and disappear together, only when both ears are complete.
        val allDone = isAllEarsTested()
        binding.btnViewReport.visibility = if (allDone) View.VISIBLE else View.GONE
        binding.btnComprehensiveReport.visibility = if (allDone) View.VISIBLE else View.GONE
        binding.btnExitToCenter.visibility = if (allDone) View.VISIBLE else View.GONE
    }

    /**
     * Cancelling can leave the view at a mid-animation scale, so the scale is set back to 1 on
     * both axes.
     */
    private fun resetPulse() {
        pulseAnimator?.cancel()
        pulseAnimator = null
        binding.ivWave.scaleX = 1f
        binding.ivWave.scaleY = 1f
    }

    /**
     * 更新进度条和状态提示
     */
    fun updateProgress() {
        // Progress is for the ear now selected. The percentage uses integer division: 3 of 8 gives
        // 300 / 8, which is 37. The total is the fixed list of eight frequencies, so it is never
        // zero.
        val earKey = if (leftEar) "左耳" else "右耳"
        val completed = resultsByEar[earKey]?.size ?: 0
        val total = frequencies.size
        val percent = completed * 100 / total

        // 更新 Material ProgressBar
        binding.progressTest.max = total
        binding.progressTest.progress = completed

        // 更新状态文字
        binding.tvProgressText.text = getString(R.string.hearing_test_progress_count, completed, total)
        binding.tvProgressPercent.text = getString(R.string.hearing_test_progress_percent, percent)
        binding.tvProgressEarStatus.text = earKey

        // 完成度变色
        val tintColor = if (completed >= total) {
            getColor2(R.color.md3_tertiary)
        } else {
            getColor2(R.color.hearing_progress_incomplete)
        }
        binding.tvProgressPercent.setTextColor(tintColor)
    }

    // ===== 核心逻辑 =====

    fun isAllEarsTested(): Boolean {
        // Both ears must hold exactly as many entries as there are frequencies.
        val leftCount = resultsByEar["左耳"]?.size ?: 0
        val rightCount = resultsByEar["右耳"]?.size ?: 0
        return leftCount == frequencies.size && rightCount == frequencies.size
    }

    /**
     * 启动播放
     */
    fun startTone() {
        // Returns before any UI change, so the button label and panel stay as they were.
        if (!isBound) return

        // The values are copied before taking the service lock, so the service gets one consistent
        // set.
        val svc = playbackService
        if (svc != null) {
            val frequency = frequencyHz
            val volume = currentDb
            val leftEar = this.leftEar
            // 在 Service 中启动播放：先停掉正在进行的播放，再以新参数开启播放线程
            synchronized(svc) {
                // When a tone is already playing it is torn down under the service's lock: the
                // flag is cleared, the token is bumped, the thread is interrupted, and the track
                // is detached from the field before stop and release.
                if (svc.isPlaying) {
                    svc.isPlaying = false
                    svc.playbackToken++
                    svc.playbackThread?.interrupt()
                    svc.playbackThread = null
                    val track = svc.audioTrack
                    svc.audioTrack = null
                    track?.stop()
                    track?.release()
                }
                // The new settings are written, and then the token is bumped again and handed to
                // the new thread. For example, with the token at 4 and a tone playing, it becomes
                // 5 on the stop and 6 on the start, and the thread receives 6.
                svc.frequencyHz = frequency
                svc.volumeDb = volume
                svc.leftEar = leftEar
                svc.isPlaying = true
                svc.playbackToken++
                val generation = svc.playbackToken
                val thread = Thread(ViewActionRunner(generation, 3, svc))
                svc.playbackThread = thread
                thread.start()
            }
        }

        // The service's flag is now true, so the button shows the stop label.
        updateStartButton()
        binding.layoutTestingInteraction.visibility = View.VISIBLE

        // Any previous animator is cleared first. The new one squeezes and stretches the wave
        // image in a 1100 ms cycle that repeats until resetPulse.
        resetPulse()
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivWave,
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.72f, 1.18f, 0.85f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.04f, 0.96f, 1.02f, 1f)
        ).apply {
            duration = 1100
            repeatCount = ObjectAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    /**
     * 停止播放
     */
    fun stopTone() {
        // When unbound, this does nothing, and the panel and animation stay as they are.
        if (!isBound) return

        playbackService?.stopPlayback()
        updateStartButton()
        binding.layoutTestingInteraction.visibility = View.GONE
        resetPulse()
    }

    fun isPlaying(): Boolean {
        return playbackService?.isPlaying ?: false
    }

    /**
     * 显示音量警告（到达最大/最小音量时）
     * @param isMax true=已达最大音量，false=已达最小音量
     */
    fun showVolumeLimitDialog(isMax: Boolean) {
        // The limit value is passed into the format string, so the warning shows 80 or 5 from the
        // fields.
        val message = if (isMax) getString(R.string.hearing_volume_max_warning, maxVolumeDb) else getString(R.string.hearing_volume_min_warning, minVolumeDb)

        AlertDialog.Builder(this)
            .setTitle(R.string.dialog_warning)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_confirm) { d, _ ->
                d.dismiss()
            }
            .show()
    }

    /**
     * 确认当前频率的测试结果
     * - 记录当前音量
     * - 两耳均完成后重置为默认状态（125Hz / 20dB / 左耳）
     */
    private fun onConfirmEar() {
        val earKey = if (leftEar) "左耳" else "右耳"
        // Records the level under the current ear and frequency, replacing any earlier value for
        // that pair.
        resultsByEar[earKey]?.put(frequencyHz, currentDb)

        if (isAllEarsTested()) {
            // 两耳均完成，停止播放，显示报告+退出按钮
            stopTone()
            testStarted = false

            // Defaults are reset before the tab is selected. leftEar is already true, so the tab
            // listener sees no change and skips its own updates, which is why progress is
            // refreshed here explicitly.
            frequencyHz = 125
            currentDb = 20
            leftEar = true
            updateSelectedFrequency()
            updateStartButton()
            updateButtonVisibility()
            updateProgress()
            binding.layoutTestingInteraction.visibility = View.GONE
            binding.tabLayoutEars.selectTab(binding.tabLayoutEars.getTabAt(0))
        } else {
            // Only the level returns to 20; the frequency and the ear stay the same. The status
            // text and progress are refreshed for the next step.
            currentDb = 20
            updateStartButton()
            updateProgress()
            updatePlaybackStatus()
        }
    }

    // The report buttons go through HearingTestActionListener (save the record, then open the
    // report); this and openComprehensiveReport are no longer wired to a button.
    private fun openReport() {
        startActivity(Intent(this, HearingReportActivity::class.java).apply {
            putExtra("left_ear_results", HashMap(resultsByEar["左耳"] ?: emptyMap()))
            putExtra("right_ear_results", HashMap(resultsByEar["右耳"] ?: emptyMap()))
            putExtra("frequencies", frequencies.toIntArray())
        })
    }

    /**
     * 清除所有记录，允许重新测试
     */
    private fun exitAfterReport() {
        // The tone is stopped first. Both result maps are then emptied in place, so the two keys
        // stay and later lookups still find them.
        stopTone()
        // 统一清除所有记录
        testStarted = false
        // Clearing this flag lets the next finished pair of ears be saved again.
        pendingRestart = false
        resultsByEar["左耳"]?.clear()
        resultsByEar["右耳"]?.clear()
        currentDb = 20
        leftEar = true
        frequencyHz = 125

        updateSelectedFrequency()
        updateStartButton()
        updateButtonVisibility()
        updateProgress()
        binding.layoutTestingInteraction.visibility = View.GONE
        // leftEar is already true, so the tab listener sees no change; that is why progress and
        // the other views are refreshed explicitly above.
        binding.tabLayoutEars.selectTab(binding.tabLayoutEars.getTabAt(0))
    }

    // ===== 确保已填写姓名，否则弹窗输入 =====

    fun requireUserInfo(onSaved: (String) -> Unit) {
        val record = ActivityServices.loadAnswerRecord(this)
        // With a stored name, the callback gets the trimmed name and no dialog is shown.
        if (record.name.isNotBlank()) {
            onSaved(record.name.trim())
            return
        }
        val nameInput = EditText(this).apply {
            hint = getString2(R.string.user_info_hint_enter_name)
            inputType = android.text.InputType.TYPE_CLASS_TEXT or
                android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setPadding(dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(20))
        }
        val nameLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(24), 8, dpToPx(24), 0)
            addView(nameInput, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))
        }
        // The positive button is created with no listener and wired in onShowListener. That way a
        // blank entry can keep the dialog open instead of letting it dismiss automatically.
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.user_info_dialog_title)
            .setView(nameLayout)
            .setPositiveButton(R.string.user_info_confirm, null)
            .setNegativeButton(R.string.user_info_cancel) { d, _ -> d.dismiss() }
            .create()
        dialog.setOnShowListener { d ->
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // The input is trimmed; an empty or blank result shows a toast and leaves the
                // dialog open.
                val name = nameInput.text.toString().trim()
                if (name.isBlank()) {
                    Toast.makeText(this, R.string.user_info_hint_enter_name, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                d.dismiss()
                // copy keeps every other profile field and replaces only the name, and the profile
                // is saved before the callback runs.
                services.ActivityServices.saveProfile(this, record.copy(name = name))
                onSaved(name)
            }
        }
        dialog.show()
    }

    /**
     * 查看综合报告（传递左右耳完整数据）
     */
    private fun openComprehensiveReport() {
        startActivity(Intent(this, ComprehensiveReportActivity::class.java).apply {
            putExtra("left_ear_results", HashMap(resultsByEar["左耳"] ?: emptyMap()))
            putExtra("right_ear_results", HashMap(resultsByEar["右耳"] ?: emptyMap()))
            putExtra("total_frequencies", frequencies.size)
        })
    }

    fun showHelpDialog() {
        // The inflated layout supplies its own title, message and buttons, so the builder sets no
        // title or buttons.
        val dialogView = layoutInflater.inflate(R.layout.dialog_hearing_test_help, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        val dialog = builder.create()

        dialogView.findViewById<TextView>(R.id.tv_dialog_title).text = getString2(R.string.hearing_test_help_title)
        dialogView.findViewById<TextView>(R.id.tv_dialog_message).text = getString2(R.string.hearing_test_help_message)
        // Confirm closes the dialog and finishes the activity; cancel only closes the dialog.
        dialogView.findViewById<View>(R.id.btn_help_confirm).setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialogView.findViewById<View>(R.id.btn_help_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        // The window exists once the dialog is shown; a transparent background lets the layout's
        // own background define how the dialog looks.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

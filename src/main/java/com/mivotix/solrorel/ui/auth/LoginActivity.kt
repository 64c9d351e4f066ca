/*
 * Runs the login screen, which onCreate switches straight into experience mode so that only the
 * activation code row shows. It starts a trial authentication coroutine once a Wi-Fi, cellular or
 * Ethernet network is active. Taps, text input, dialog buttons and back presses go to external
 * listener objects that receive this activity plus an integer code. Public helpers such as
 * setSubmitLoading, showError, shakeAgreement, showExperienceHint and navigateToMain expose the UI
 * changes. loginMode and isActivationSent decide the button labels and whether onResume retries
 * authentication, while loginInProgress stops the authentication coroutine from launching more
 * than once.
 */
package com.mivotix.solrorel.ui.auth

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope

import app.entertainment.listeners.BackPressCallback
import common.ActivityServices
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.login.ui.ActivationCodeWatcher
import login.ButtonClickListener
import login.DownloadState
import app.login.ui.LoginDialogClickListener
import app.login.ui.LoginMode
import app.login.ui.PasswordTextWatcher
import app.core2.AppPrefs
import util.DisplayUtils
import com.mivotix.solrorel.MainActivity
import com.mivotix.solrorel.R
import com.mivotix.solrorel.databinding.ActivityLoginBinding

/**
 * Holds the binding and the mutable screen state as public fields so that the listener, watcher
 * and coroutine objects built with this activity can read and change them.
 */
class LoginActivity : AppCompatActivity() {
    lateinit var binding: ActivityLoginBinding

    /** 当前选择的登录模式 */
    @JvmField var loginMode: LoginMode = LoginMode.PASSWORD_LOGIN

    /** 手机号格式校验 */
    val phonePattern = Regex("^1[3-9]\\d{9}$")
    /** 验证码页面地址 */
    @JvmField val captchaUrl = "https://auth.example/solrorel_captcha.html"
    /**
     * A Job reference that may be null; nothing in this class assigns or cancels it.
     */
    var captchaHelper: Job? = null
    var captchaWebView: WebView? = null
    /**
     * Reset to false by showActivationMode and read by setSubmitLoading to choose between the
     * enter and submit labels in the ordinal 5 branch.
     */
    var isActivationSent: Boolean = false
    var isPasswordVisible: Boolean = false
    var isAgreementChecked: Boolean = false

    /** 防止重复发起试用认证 */
    var loginInProgress = false

    /**
     * Wraps the base context before any resources load, so that strings read later in onCreate use
     * the app's chosen locale. The !! throws if the system passes null.
     */
    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(context!!))
    }

    /**
     * A tap outside the focused EditText clears its focus and hides the keyboard. The event is
     * still passed to super, so the tapped view also gets it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = currentFocus
            if (currentFocus is EditText) {
                val rect = Rect()
                currentFocus.getGlobalVisibleRect(rect)
                // Both rects use screen coordinates, because getGlobalVisibleRect is compared with
                // rawX and rawY rather than the view-relative x and y.
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    currentFocus.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pairs a light status bar background with dark status bar icons, which
        // isAppearanceLightStatusBars set to true requests.
        window.statusBarColor = ContextCompat.getColor(this, R.color.window_background)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 标签切换
        binding.tabPassword.setOnClickListener(ButtonClickListener(this, 7))
        // Every clickable view shares the ButtonClickListener type and is told apart only by its
        // integer code. The four tabs use 7, 10, 11 and 12, so each code must stay unique across
        // this screen.
        binding.tabSms.setOnClickListener(ButtonClickListener(this, 10))
        binding.tabTrial.setOnClickListener(ButtonClickListener(this, 11))
        binding.tabExperience.setOnClickListener(ButtonClickListener(this, 12))

        // 返回按钮
        binding.btnBack.setOnClickListener(ButtonClickListener(this, 0))

        // 忘记密码
        binding.btnForgotPassword.setOnClickListener(ButtonClickListener(this, 1))

        // 模式切换
        binding.btnSwitchMode.setOnClickListener(ButtonClickListener(this, 2))

        // 密码显隐
        binding.btnTogglePassword.setOnClickListener(ButtonClickListener(this, 3))

        // 发送验证码
        binding.btnSendCode.setOnClickListener(ButtonClickListener(this, 4))

        // 主按钮提交
        binding.btnSubmit.setOnClickListener(ButtonClickListener(this, 5))

        // 游客按钮
        binding.btnGuest.setOnClickListener(ButtonClickListener(this, 8))

        // 验证码弹窗关闭
        binding.btnCaptchaClose.setOnClickListener(ButtonClickListener(this, 9))

        // 输入变化监听
        val inputWatcher = PasswordTextWatcher(this, 1)
        // One watcher instance with code 1 serves the phone, code and activation fields, so it
        // reacts to edits in any of the three.
        binding.etPhone.addTextChangedListener(inputWatcher)
        binding.etCode.addTextChangedListener(inputWatcher)
        binding.etActivationCode.addTextChangedListener(inputWatcher)

        val pwdChecker = PasswordTextWatcher(this, 0)
        binding.etPassword.addTextChangedListener(pwdChecker)
        binding.etNewPassword.addTextChangedListener(pwdChecker)

        // etActivationCode carries two watchers, the shared code 1 watcher and this one, and both
        // run on each edit in the order they were added.
        binding.etActivationCode.addTextChangedListener(ActivationCodeWatcher(this))

        // 进入体验模式
        showActivationMode()

        // 检测网络并请求试用
        checkNetworkAndAuthenticate()

        // 服务协议可点击
        val agreementText = getString(R.string.login_agreement_text_click)
        val agreementSpannable = SpannableString(agreementText)
        // LinkMovementMethod is what makes the spans added here respond to taps. A highlightColor
        // of 0 is fully transparent, so no highlight block flashes behind a tapped link.
        ActivityServices.applyAgreementLinks(agreementSpannable, agreementText, ContextCompat.getColor(this, R.color.accent_blue), this)
        binding.tvAgreement.text = agreementSpannable
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = 0
        binding.tvAgreement.setOnClickListener(ButtonClickListener(this, 6))

        // 首次进入弹出隐私协议弹窗
        if (!AppPrefs.getPrefs(this).getBoolean("privacy_agreed", false)) {
            // Shown only while the "privacy_agreed" preference is missing or false; setting that
            // flag is left to the dialog's button listeners.
            val view = TextView(this)
            val privacySpannable = SpannableString("在使用「脑轻松」前，请您阅读并同意《用户协议》和《隐私政策》。我们非常重视您的个人信息与隐私安全。")
            ActivityServices.applyAgreementLinks(privacySpannable, "在使用「脑轻松」前，请您阅读并同意《用户协议》和《隐私政策》。我们非常重视您的个人信息与隐私安全。", ContextCompat.getColor(this, R.color.accent_blue), this)
            view.text = privacySpannable
            view.movementMethod = LinkMovementMethod.getInstance()
            view.highlightColor = 0
            view.textSize = 15f
            view.setTextColor(-0xcccccd)
            val density = view.resources.displayMetrics.density
            // Padding is converted from dp to pixels, so at density 2.0 it becomes 48 px left and
            // right, 24 px on top and 16 px at the bottom.
            val horizontalPadding = (24 * density).toInt()
            view.setPadding(horizontalPadding, (density * 12).toInt(), horizontalPadding, (density * 8).toInt())

            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle(getString(R.string.version_dialog_exit_app))
            alertDialog.setView(view)
            alertDialog.setNegativeButton(getString(R.string.app_shaonalousi),
                LoginDialogClickListener(this, 1)
            )
            alertDialog.setPositiveButton(getString(R.string.apds_corded),
                LoginDialogClickListener(this, 2)
            )
            // Not cancelable, so back presses and outside taps cannot dismiss it; it closes only
            // through the buttons with LoginDialogClickListener codes 1 and 2.
            alertDialog.setCancelable(false)
            alertDialog.show()
        }

        // 拦截系统返回手势
        onBackPressedDispatcher.addCallback(this, BackPressCallback(5, this))

        // ===== 入场动画：Logo 弹性浮入 → 标题/副标题浮入 → 登录卡片浮入 =====
        val logoBox = binding.logoContainer
        val title = binding.tvTitle
        val subtitle = binding.tvSubtitle
        val loginCard = binding.loginCard

        // These offsets are raw pixels, not dp, so the visible distance shrinks on denser screens.
        val initTranslateY = 24f  // 文字浮动起始偏移量 (px)

        // 初始态：Logo 缩小 + 透明
        logoBox.alpha = 0f
        logoBox.scaleX = 0.6f
        logoBox.scaleY = 0.6f

        // 初始态：文字透明 + 下移
        title.alpha = 0f
        title.translationY = initTranslateY
        subtitle.alpha = 0f
        subtitle.translationY = initTranslateY

        // 初始态：卡片透明 + 下移
        loginCard.alpha = 0f
        // The card starts 64 px lower than the text. With its 260 ms delay and 420 ms duration,
        // the whole entrance ends about 680 ms after onCreate.
        loginCard.translationY = 64f

        // 动画1：Logo 弹性缩放浮入 (OvershootInterpolator 带回弹效果)
        logoBox.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(380)
            .setInterpolator(OvershootInterpolator())
            .start()

        // 动画2：标题浮入 (startDelay=120ms)
        title.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(300)
            .setStartDelay(120)
            .start()

        // 动画3：副标题浮入 (startDelay=200ms)
        subtitle.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(300)
            .setStartDelay(200)
            .start()

        // 动画4：登录卡片浮入 (startDelay=260ms, 略长延时收尾)
        loginCard.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(420)
            .setInterpolator(DecelerateInterpolator())
            .setStartDelay(260)
            .start()
    }

    override fun onDestroy() {
        // The "Android" JavaScript bridge is removed from the captcha WebView before the activity
        // is torn down, so page scripts cannot reach it any more.
        captchaWebView?.removeJavascriptInterface("Android")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // 从后台返回时重新检测网络连接
        if (loginMode == LoginMode.EXPERIENCE) {
            // Retries only in experience mode. Because of the loginInProgress guard, this does
            // nothing once an attempt has been launched, and nothing in this class sets that flag
            // back to false.
            checkNetworkAndAuthenticate()
        }
    }

    /** 统一模式样式 + 显示**激活码**输入行 */
    fun showActivationMode() {
        // The mode is set first, so the tab styling at the end always marks only the experience
        // tab as active, even though all four tabs are hidden.
        loginMode = LoginMode.EXPERIENCE
        resetRowBackgrounds()
        // 隐藏Tab和顶部导航，展开激活行
        binding.tabPassword.visibility = View.GONE
        binding.tabSms.visibility = View.GONE
        binding.tabTrial.visibility = View.GONE
        binding.tabExperience.visibility = View.GONE
        binding.tabGroup.visibility = View.GONE
        binding.btnBack.visibility = View.GONE
        // 隐藏其他输入行
        binding.rowPhone.visibility = View.GONE
        binding.rowPassword.visibility = View.GONE
        binding.btnForgotPassword.visibility = View.GONE
        binding.rowCode.visibility = View.GONE
        binding.rowNewPassword.visibility = View.GONE
        binding.rowActivation.visibility = View.VISIBLE
        isActivationSent = false
        binding.tvTitle.setText(R.string.login_experience_title)
        binding.tvSubtitle.setText(R.string.login_experience_subtitle)
        binding.btnSubmit.setText(R.string.login_experience_submit)
        binding.btnSwitchMode.visibility = View.GONE
        // 检测网络并请求试用
        checkNetworkAndAuthenticate()
        binding.tvTrialHint.visibility = View.GONE
        // 更新各选项卡的选中样式
        val smsActive = loginMode == LoginMode.SMS_LOGIN
        val pwdActive = loginMode == LoginMode.PASSWORD_LOGIN
        val trialActive = loginMode == LoginMode.TRIAL_LOGIN
        val expActive = loginMode == LoginMode.EXPERIENCE

        fun buildTab(tv: TextView, active: Boolean) {
            if (active) {
                tv.setBackgroundResource(R.drawable.bg_tab_active)
                tv.setTextColor(ContextCompat.getColor(this, R.color.button_text))
            } else {
                tv.setBackgroundResource(android.R.color.transparent)
                tv.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
            }
        }

        buildTab(binding.tabSms, smsActive)
        buildTab(binding.tabPassword, pwdActive)
        buildTab(binding.tabTrial, trialActive)
        buildTab(binding.tabExperience, expActive)
    }

    /** 服务协议行左右抖动 */
    fun shakeAgreement() {
        // Keyframes shrink from 16 to 10 to 4 px on each side. Eight values spread evenly over 400
        // ms give seven steps of about 57 ms each.
        ObjectAnimator.ofFloat(binding.agreementRow, "translationX", 0f, -16f, 16f, -10f, 10f, -4f, 4f, 0f).apply {
            duration = 400
            start()
        }
    }

    /** 重置所有行颜色 */
    fun resetRowBackgrounds() {
        // Also hides the error text, so any mode switch clears a previous error message as well as
        // the red row backgrounds.
        binding.tvError.visibility = View.GONE
        binding.rowPhone.setBackgroundResource(R.drawable.bg_frosted_input)
        binding.rowPassword.setBackgroundResource(R.drawable.bg_frosted_input)
        binding.rowCode.setBackgroundResource(R.drawable.bg_frosted_input)
        binding.rowNewPassword.setBackgroundResource(R.drawable.bg_frosted_input)
        binding.rowActivation.setBackgroundResource(R.drawable.bg_frosted_input)
    }

    /** 设置按钮加载状态 */
    fun setSubmitLoading(loading: Boolean) {
        binding.btnSubmit.isEnabled = !loading
        binding.btnSubmit.alpha = if (loading) 0.6f else 1.0f
        // While loading, the button is disabled and dimmed to 60% alpha. Otherwise the label is
        // picked by LoginMode ordinal, so reordering that enum's constants changes which label
        // each mode gets.
        binding.btnSubmit.text = if (loading) {
            getString(R.string.login_btn_loading)
        } else when (loginMode.ordinal) {
            // 按模式序号选择按钮文字
            1 -> getString(R.string.login_btn_sms)
            2 -> getString(R.string.login_btn_register)
            3 -> getString(R.string.login_btn_reset_password)
            4 -> getString(R.string.login_btn_trial)
            5 -> getString(if (isActivationSent) R.string.login_experience_enter else R.string.login_experience_submit)
            else -> getString(R.string.login_btn_password)
        }
    }

    /** 显示错误提示文字 */
    fun showError(msg: String) {
        binding.tvError.setText(msg)
        binding.tvError.visibility = View.VISIBLE
    }

    companion object {
        const val NONE_CODE = 0

        /** 获取设备序列号，取不到时返回空串 */
        @JvmStatic
        fun getDeviceSerial(activity: LoginActivity): String {
            var serial = ""
            var prop: String? = null
            try {
                // Reads the system property through reflection because SystemProperties is not a
                // public API. Any failure, including a missing class or method, leaves prop null
                // and falls through to Build.getSerial.
                prop = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String::class.java)
                    .invoke(null, "ro.serialno") as? String
            } catch (e: Throwable) {
                e.message
            }
            if (DisplayUtils.isValidSerial(prop)) {
                serial = prop!!.trim()
            } else {
                var buildSerial: String? = ""
                try {
                    // Build.getSerial throws SecurityException when the app lacks permission, and
                    // that is caught here. The result is "" when neither source passes
                    // isValidSerial, and a valid value is trimmed first.
                    buildSerial = Build.getSerial()
                } catch (e: Throwable) {
                }
                if (DisplayUtils.isValidSerial(buildSerial)) {
                    serial = buildSerial!!.trim()
                }
            }
            return serial
        }

        /** 体验模式下隐藏激活码输入行并显示试用时长 */
        @JvmStatic
        fun showExperienceHint(activity: LoginActivity, minutes: Int) {
            // Does nothing outside experience mode. For example, with minutes = 30 the subtitle
            // string is formatted with 30, the activation row is hidden and the button reads as
            // enter.
            if (activity.loginMode != LoginMode.EXPERIENCE) return
            // 隐藏激活码输入行，直接进入
            activity.binding.rowActivation.visibility = View.GONE
            // 更新副标题为试用时长
            activity.binding.tvSubtitle.text = activity.getString(R.string.login_experience_trial_subtitle, minutes)
            // 更新按钮为进入
            activity.binding.btnSubmit.setText(R.string.login_experience_enter)
        }
    }

    /** 网络可用时请求试用认证（只发起一次） */
    fun checkNetworkAndAuthenticate() {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        if (activeNetwork != null) {
            val caps = cm.getNetworkCapabilities(activeNetwork)
            // Only an active network with Wi-Fi, cellular or Ethernet transport counts as online;
            // a network without any of these is ignored silently and nothing retries until the
            // next call.
            if (caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                if (!loginInProgress) {
                    loginInProgress = true
                    val deviceId = getAndroidId()
                    // DownloadState is the coroutine body, given this activity and the device ID.
                    // lifecycleScope cancels it if the activity is destroyed before it finishes.
                    lifecycleScope.launch(block = DownloadState(this, deviceId))
                }
            }
        }
    }

    /** 获取 Android ID 作为设备标识，为空时回退到包名 */
    fun getAndroidId(): String {
        // ANDROID_ID can come back null, so it is turned into "" first and then caught by the
        // blank check below.
        val id = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        // Never returns blank: with no Android ID the value becomes the package name plus "-true",
        // e.g. "com.mivotix.solrorel-true".
        return if (id.isBlank()) packageName + "-true" else id
    }

    fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Calling finish removes the login screen from the back stack, so pressing back in
        // MainActivity does not return here.
        finish()
    }

    fun showConfirmDialog() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(R.string.update_dismiss)
        alertDialog.setMessage(R.string.update_later)
        // A null listener just dismisses the dialog; only the positive button, with
        // LoginDialogClickListener code 0, triggers further action. Unlike the privacy dialog,
        // this one stays cancelable.
        alertDialog.setNegativeButton(R.string.login_error_network, null)
        alertDialog.setPositiveButton(R.string.signup_agreement_click,
            LoginDialogClickListener(this, 0)
        )
        alertDialog.show()
    }

    fun showToast(toastStringId: Int) {
        // Takes a string resource ID rather than text, so callers pass R.string values.
        Toast.makeText(this, toastStringId, Toast.LENGTH_SHORT).show()
    }
}

/*
 * Handles every click on the login screen, with one listener per button telling them apart by the
 * kind number. Mode buttons rewrite the activity's loginMode and, through showMode, the
 * visibility, text and tab highlight of its rows. Submit validates the fields the current mode
 * needs, marking the first bad row and stopping. Only after that does it post a JSON body to an
 * auth path, on a coroutine tied to the activity's lifecycle.
 */
package login

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.activation.AuthResult
import app.activation.PostJsonRequest
import app.login.ui.CaptchaBridge
import app.login.ui.CaptchaResultRunnable
import app.login.ui.LoginMode
import app.login.ui.loginResultCoroutine
import app.ui.search.AppWebViewClient
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.auth.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The login screen's buttons, by kind: 0 back, 1 forgot password, 2 register/login switch, 3 show or
 * hide the password, 4 send the SMS code (after the captcha), 5 submit, 6 agreement text, 7 password
 * tab, 8 switch between the experience entry and account login, 9 close the captcha, 10 SMS tab,
 * 11 trial tab, 12 experience tab.
 */
class ButtonClickListener(
    private val activity: LoginActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // Back from register or reset returns to password login; from any other mode it goes
            // to the experience entry.
            0 -> if (activity.loginMode == LoginMode.REGISTER || activity.loginMode == LoginMode.FORGOT_PASSWORD) {
                showMode(LoginMode.PASSWORD_LOGIN)
            } else {
                activity.showActivationMode()
            }
            1 -> showMode(LoginMode.FORGOT_PASSWORD)
            2 -> showMode(if (activity.loginMode == LoginMode.REGISTER) LoginMode.PASSWORD_LOGIN else LoginMode.REGISTER)
            3 -> togglePassword()
            4 -> sendCode()
            5 -> submit()
            6 -> {
                // Tapping the agreement text flips the checkbox and copies its new state into the
                // activity's flag.
                activity.binding.cbAgree.isChecked = !activity.binding.cbAgree.isChecked
                activity.isAgreementChecked = activity.binding.cbAgree.isChecked
            }
            7 -> showMode(LoginMode.PASSWORD_LOGIN)
            8 -> if (activity.loginMode == LoginMode.EXPERIENCE) showMode(LoginMode.PASSWORD_LOGIN) else activity.showActivationMode()
            // Closing hands CaptchaResultRunnable a -2 code with empty strings and runs it at once
            // on this thread.
            9 -> CaptchaResultRunnable(activity, -2, "", "").run()
            10 -> showMode(LoginMode.SMS_LOGIN)
            11 -> showMode(LoginMode.TRIAL_LOGIN)
            12 -> activity.showActivationMode()
        }
    }

    /** Shows the rows, tabs and texts of an account mode (the experience entry has LoginActivity.showActivationMode). */
    private fun showMode(mode: LoginMode) {
        // Sets the mode first, then clears the row error backgrounds left by markError. The rest
        // only shows or hides views and sets texts, so repeating the current mode just redraws it.
        activity.loginMode = mode
        activity.resetRowBackgrounds()
        val b = activity.binding
        // Tabs show only in the three login modes; register and reset hide them.
        val tabbed = mode == LoginMode.PASSWORD_LOGIN || mode == LoginMode.SMS_LOGIN || mode == LoginMode.TRIAL_LOGIN
        for (tab in listOf(b.tabGroup, b.tabPassword, b.tabSms, b.tabTrial, b.tabExperience)) {
            tab.visibility = if (tabbed) View.VISIBLE else View.GONE
        }
        b.btnBack.visibility = View.VISIBLE
        b.rowPhone.visibility = View.VISIBLE
        b.rowPassword.visibility = visibleIf(mode == LoginMode.PASSWORD_LOGIN || mode == LoginMode.REGISTER)
        b.btnForgotPassword.visibility = visibleIf(mode == LoginMode.PASSWORD_LOGIN)
        // The code row is shown in every mode passed here except password login, so register and
        // reset included.
        b.rowCode.visibility = visibleIf(mode != LoginMode.PASSWORD_LOGIN)
        b.rowNewPassword.visibility = visibleIf(mode == LoginMode.FORGOT_PASSWORD)
        b.rowActivation.visibility = View.GONE
        b.tvTrialHint.visibility = visibleIf(mode == LoginMode.TRIAL_LOGIN)
        b.btnSwitchMode.visibility = visibleIf(mode == LoginMode.PASSWORD_LOGIN || mode == LoginMode.REGISTER)
        // The button reads 'switch to login' in register mode and 'switch to register' otherwise,
        // though it is visible only in password login and register.
        b.btnSwitchMode.setText(if (mode == LoginMode.REGISTER) R.string.login_switch_to_login else R.string.login_switch_to_register)
        val (title, subtitle) = when (mode) {
            LoginMode.SMS_LOGIN -> R.string.login_title_sms to R.string.login_subtitle_sms
            LoginMode.REGISTER -> R.string.login_title_register to R.string.login_subtitle_register
            LoginMode.FORGOT_PASSWORD -> R.string.login_title_reset to R.string.login_subtitle_reset
            LoginMode.TRIAL_LOGIN -> R.string.login_title_trial to R.string.login_subtitle_trial
            else -> R.string.login_title_password to R.string.login_subtitle_password
        }
        b.tvTitle.setText(title)
        b.tvSubtitle.setText(subtitle)
        // Passes false to setSubmitLoading on every mode change, the opposite of what send passes
        // before posting.
        activity.setSubmitLoading(false)
        markTab(b.tabPassword, mode == LoginMode.PASSWORD_LOGIN)
        markTab(b.tabSms, mode == LoginMode.SMS_LOGIN)
        markTab(b.tabTrial, mode == LoginMode.TRIAL_LOGIN)
        // The experience tab is never highlighted here, since that mode is shown by the activity's
        // own method.
        markTab(b.tabExperience, false)
    }

    private fun visibleIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE

    private fun markTab(tab: TextView, active: Boolean) {
        if (active) {
            tab.setBackgroundResource(R.drawable.bg_tab_active)
            tab.setTextColor(ContextCompat.getColor(activity, R.color.button_text))
        } else {
            tab.setBackgroundResource(android.R.color.transparent)
            tab.setTextColor(ContextCompat.getColor(activity, R.color.text_primary))
        }
    }

    private fun togglePassword() {
        activity.isPasswordVisible = !activity.isPasswordVisible
        // One shared flag drives both password fields and the toggle button's selected state.
        // After each swap the cursor is moved to the end of the text.
        val method = if (activity.isPasswordVisible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        for (field in listOf(activity.binding.etPassword, activity.binding.etNewPassword)) {
            field.transformationMethod = method
            field.setSelection(field.text.length)
        }
        activity.binding.btnTogglePassword.isSelected = activity.isPasswordVisible
    }

    /** Checks the phone, then opens the captcha; CaptchaBridge sends the code once the captcha is passed. */
    private fun sendCode() {
        // No captcha opens without a valid phone; checkedPhone has already marked the row.
        checkedPhone() ?: return
        val b = activity.binding
        // The web view is built once, with JavaScript on and the bridge registered as the
        // "Android" object. It is kept on the activity for later presses.
        val webView = activity.captchaWebView ?: WebView(activity).also {
            it.settings.javaScriptEnabled = true
            it.webViewClient = AppWebViewClient(activity, 1)
            it.addJavascriptInterface(CaptchaBridge(activity), "Android")
            b.captchaWebViewContainer.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            activity.captchaWebView = it
        }
        b.captchaOverlay.visibility = View.VISIBLE
        webView.loadUrl(activity.captchaUrl)
    }

    private fun submit() {
        val b = activity.binding
        // Checks run in order: agreement, then network, then the mode's fields. The first failure
        // stops the submit without posting.
        if (!b.cbAgree.isChecked) {
            activity.shakeAgreement()
            activity.showError(activity.getString(R.string.login_error_agreement))
            return
        }
        if (!networkUsable()) {
            activity.showConfirmDialog()
            return
        }
        when (activity.loginMode) {
            LoginMode.EXPERIENCE -> {
                // Once the activation has been sent, another submit goes straight to the main
                // screen.
                if (activity.isActivationSent) {
                    activity.navigateToMain()
                    return
                }
                // Only letters and digits count, so separators are ignored: "ABCD-EFGH-1234-5678"
                // leaves 16 characters and passes. Any other count marks the row.
                val code = b.etActivationCode.text.toString().filter { it.isLetterOrDigit() }
                if (code.length != 16) {
                    markError(b.rowActivation, activity.getString(R.string.invalid_activation_code))
                    return
                }
                send(DownloadState.ACTIVATE_PATH, JSONObject()
                    .put("device_id", activity.getAndroidId())
                    .put("serial", LoginActivity.getDeviceSerial(activity))
                    .put("activation_code", code))
            }
            LoginMode.PASSWORD_LOGIN -> {
                // Each branch checks phone, then code, then password, stopping at the first bad
                // field, so only one row is marked per submit.
                val phone = checkedPhone() ?: return
                val password = checkedPassword(b.etPassword, b.rowPassword) ?: return
                send("auth/login", JSONObject().put("phone", phone).put("password", password))
            }
            LoginMode.SMS_LOGIN -> {
                val phone = checkedPhone() ?: return
                val code = checkedCode() ?: return
                send("auth/login/sms", JSONObject().put("phone", phone).put("code", code))
            }
            LoginMode.REGISTER -> {
                val phone = checkedPhone() ?: return
                val code = checkedCode() ?: return
                val password = checkedPassword(b.etPassword, b.rowPassword) ?: return
                send("auth/register", JSONObject().put("phone", phone).put("code", code).put("password", password))
            }
            LoginMode.FORGOT_PASSWORD -> {
                val phone = checkedPhone() ?: return
                val code = checkedCode() ?: return
                val password = checkedPassword(b.etNewPassword, b.rowNewPassword) ?: return
                send("auth/password/reset", JSONObject().put("phone", phone).put("code", code).put("new_password", password))
            }
            LoginMode.TRIAL_LOGIN -> {
                val phone = checkedPhone() ?: return
                val code = checkedCode() ?: return
                send("auth/trial/login", JSONObject().put("phone", phone).put("code", code).put("device_id", activity.getAndroidId()))
            }
        }
    }

    /** Posts to the auth server and hands the answer to loginResultCoroutine, which leaves or shows the error. */
    private fun send(path: String, body: JSONObject) {
        // Loading starts on the main thread before the coroutine runs. Only the request moves to
        // the IO dispatcher, and the coroutine is cancelled with the activity's lifecycle.
        activity.setSubmitLoading(true)
        activity.lifecycleScope.launch {
            loginResultCoroutine({
                // invokeSuspend(Unit) is called directly and its result cast to AuthResult, so a
                // result of another type throws ClassCastException inside this block.
                withContext(Dispatchers.IO) { PostJsonRequest(path, body, null).invokeSuspend(Unit) as AuthResult }
            }, activity)
        }
    }

    private fun checkedPhone(): String? {
        // The phone is trimmed before the empty and pattern checks, so surrounding spaces neither
        // fail it nor get sent.
        val phone = activity.binding.etPhone.text.toString().trim()
        return when {
            phone.isEmpty() -> markError(activity.binding.rowPhone, activity.getString(R.string.login_error_phone_empty))
            !activity.phonePattern.matches(phone) -> markError(activity.binding.rowPhone, activity.getString(R.string.login_error_phone_invalid))
            else -> phone
        }
    }

    private fun checkedCode(): String? {
        val code = activity.binding.etCode.text.toString().trim()
        // The code is trimmed too; only emptiness is checked, not length or format.
        return if (code.isEmpty()) markError(activity.binding.rowCode, activity.getString(R.string.login_error_code_empty)) else code
    }

    private fun checkedPassword(field: EditText, row: View): String? {
        // Passwords are not trimmed, so spaces count towards the six-character minimum: "abc de"
        // (6 chars) passes, while "abcde" fails.
        val password = field.text.toString()
        return when {
            password.isEmpty() -> markError(row, activity.getString(R.string.login_error_password_empty))
            password.length < 6 -> markError(row, activity.getString(R.string.password_too_short))
            else -> password
        }
    }

    /**
     * Always returns null, so callers can use markError as the failed branch of a check and return
     * at once through ?:.
     */
    private fun markError(row: View, message: String): String? {
        activity.showError(message)
        row.setBackgroundResource(R.drawable.login_input_error_bg)
        return null
    }

    /** Wi-Fi, cellular or Ethernet, as LoginActivity.checkNetworkAndAuthenticate counts it. */
    private fun networkUsable(): Boolean {
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as unusable.
        val caps = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) } ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }
}

/*
 * Runs the given login call, clears the submit loading state and the in-progress flag, and then
 * either finishes according to the activity's login mode or shows an error. On success the mode
 * decides what is stored and whether the screen is left. On failure the server message is reworded
 * before it is shown.
 */
package app.login.ui

import app.activation.ActivationStore
import app.activation.AuthResult
import app.activation.AuthStore
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.auth.LoginActivity

internal suspend fun loginResultCoroutine(
    doLogin: suspend () -> AuthResult,
    activity: LoginActivity,
) {
    val result = doLogin()

    // Loading is cleared before branching, so both the success path and the failure path leave the
    // form usable again.
    activity.setSubmitLoading(false)
    activity.loginInProgress = false

    if (result.success) {
        // A password reset stays on this screen, the experience entry stores only the activation,
        // and every other mode saves a session before leaving.
        when (activity.loginMode) {
            LoginMode.FORGOT_PASSWORD -> {
                activity.showToast(R.string.success_activation_login)
                activity.showActivationMode()
            }
            LoginMode.EXPERIENCE -> {
                ActivationStore.instance.saveActivation(
                    activity, result.expireAt, result.daysLeft
                )
                // A missing day count is shown as 0.
                val daysMsg = activity.getString(R.string.activation_days_left, result.daysLeft ?: 0)
                android.widget.Toast.makeText(activity, daysMsg, android.widget.Toast.LENGTH_SHORT).show()
                activity.navigateToMain()
            }
            else -> {
                AuthStore.instance.saveSession(
                    activity, result.accessToken, result.refreshToken, result.user
                )
                val msg = when (activity.loginMode) {
                    LoginMode.REGISTER -> R.string.success_register
                    LoginMode.TRIAL_LOGIN -> R.string.login_success_then_activation
                    else -> R.string.success_login
                }
                activity.showToast(msg)
                activity.navigateToMain()
            }
        }
    } else {
        val serverMsg = result.message ?: activity.getString(R.string.network_error)
        // One exact server message is swapped for a different wording, and any other text passes
        // through; a null message has already fallen back to the network-error string.
        val fixedMsg = if (serverMsg == "该手机号未注册或未设置密码") {
            "该手机号未注册，请前往新用户注册"
        } else serverMsg
        // Any message saying the number is already registered or already exists is replaced by a
        // single fixed hint.
        val userFriendly = when {
            fixedMsg.contains("已注册") || fixedMsg.contains("已存在") || fixedMsg.contains("请直接登录")
                -> "该手机号已注册，请重新获取验证码后登录（密码可留空）"
            else -> fixedMsg
        }
        activity.showError(userFriendly)
    }
}

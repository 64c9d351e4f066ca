/*
 * Posts the phone number, the captcha ticket and rand_str to the SMS send endpoint, then either
 * starts the button countdown or shows the failure message in a toast. The free function does the
 * work, and the class wraps it as a suspend lambda over a CoroutineScope so that it can be
 * launched as a block.
 */
package app.login.ui

import androidx.lifecycle.lifecycleScope
import app.activation.AuthResult
import app.activation.PostJsonRequest
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.auth.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun sendSmsCodeCoroutine(
    phone: String,
    ticket: String,
    randStr: String,
    activity: LoginActivity,
) {
    val json = JSONObject()
        .put("phone", phone)
        .put("ticket", ticket)
        .put("rand_str", randStr)

    // The request runs on the IO dispatcher and its untyped result is cast to AuthResult; a result
    // of any other type throws.
    val result = withContext(Dispatchers.IO) {
        PostJsonRequest("auth/sms/send", json, null).invokeSuspend(Unit) as AuthResult
    }

    if (result.success) {
        activity.showToast(R.string.sms_code_sent)
        // Any earlier countdown job is cancelled first, so two countdowns never write the button
        // text at the same time.
        activity.captchaHelper?.cancel()
        activity.captchaHelper = activity.lifecycleScope.launch {
            countdownCoroutine(activity)
        }
    } else {
        android.widget.Toast.makeText(
            activity,
            result.message ?: activity.getString(R.string.network_error),
            android.widget.Toast.LENGTH_SHORT
        ).show()
    }
}

/** The send as a coroutine block, as CaptchaResultRunnable launches it from Java. */
class SendSmsCodeCoroutine(
    private val phone: String,
    private val ticket: String,
    private val randStr: String,
    private val activity: LoginActivity,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = sendSmsCodeCoroutine(phone, ticket, randStr, activity)
}

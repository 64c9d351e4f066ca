/*
 * Disables the send-code button and shows a countdown on it from 60 to 1, one second per step,
 * then restores the get-code label, the primary color and the enabled state; if the coroutine is
 * cancelled during a delay, the button stays disabled.
 */
package app.login.ui

import androidx.core.content.ContextCompat
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.auth.LoginActivity
import kotlinx.coroutines.delay

internal suspend fun countdownCoroutine(activity: LoginActivity) {
    activity.binding.btnSendCode.isEnabled = false
    activity.binding.btnSendCode.setTextColor(ContextCompat.getColor(activity, R.color.brain_text_tertiary))

    for (i in 60 downTo 1) {
        activity.binding.btnSendCode.text =
            activity.getString(R.string.label_countdown_seconds, i)
        delay(1000L)
    }

    activity.binding.btnSendCode.text = activity.getString(R.string.label_get_code)
    activity.binding.btnSendCode.setTextColor(
        ContextCompat.getColor(activity, R.color.brain_primary_blue)
    )
    activity.binding.btnSendCode.isEnabled = true
}

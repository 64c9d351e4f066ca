package login

import app.activation.ActivationStore
import app.activation.AuthResult
import app.activation.PostJsonRequest
import com.mivotix.solrorel.ui.auth.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The experience entry by device id, launched by LoginActivity.checkNetworkAndAuthenticate: asks the
 * auth server whether this device is activated. If it is, the activation is saved, the code row is
 * hidden and the submit button reads "enter"; if not, the screen keeps asking for an activation code.
 * Clears loginInProgress when the answer is in, so a later check can ask again.
 */
class DownloadState(
    private val activity: LoginActivity,
    private val deviceId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val body = JSONObject()
            .put("device_id", deviceId)
            .put("serial", LoginActivity.getDeviceSerial(activity))
        val result = withContext(Dispatchers.IO) {
            PostJsonRequest(ACTIVATE_PATH, body, null).invokeSuspend(Unit) as AuthResult
        }
        activity.loginInProgress = false
        if (result.success && result.activated == true) {
            ActivationStore.instance.saveActivation(activity, result.expireAt, result.daysLeft)
            activity.isActivationSent = true
            LoginActivity.showExperienceHint(activity, (result.expiresIn ?: 0) / 60)
        }
    }

    companion object {
        /** Device activation: {device_id, serial} and, when the user types one, activation_code. */
        const val ACTIVATE_PATH = "auth/device/activate"
    }
}

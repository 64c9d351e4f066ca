package app.settings

import app.activation.PostJsonRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Calls the logout API with the refresh token; any failure is ignored

class LogoutCall(private val refreshToken: String) {
    suspend fun run() {
        // Catches Throwable, so any failure of the request is swallowed and never reaches the
        // caller.
        try {
            val body = JSONObject().put("refresh_token", refreshToken)
            withContext(Dispatchers.IO) {
                PostJsonRequest("auth/logout", body, null).invokeSuspend(Unit)
            }
        } catch (e: Throwable) {
        }
    }
}

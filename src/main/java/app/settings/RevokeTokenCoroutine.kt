package app.settings

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Revokes the refresh token on log out (LogoutCall), as a coroutine block that SettingsDialogListener launches from Java. */
class RevokeTokenCoroutine(
    private val refreshToken: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = LogoutCall(refreshToken).run()
}

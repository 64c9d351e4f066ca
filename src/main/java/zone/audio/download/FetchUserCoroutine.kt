/*
 * Refreshes the signed-in user on the profile screen by running an auth request on the IO
 * dispatcher. Only a successful result that carries a user is saved to the session store and
 * rendered. A small suspend-lambda class delegates to this function.
 */
package zone.audio.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun com.mivotix.solrorel.ui.profile.ProfileFragment.fetchUser() {
    // 拉 /auth/me 刷新用户信息;失败不影响页面
    try {
        val res = withContext(Dispatchers.IO) { app.activation.AuthUrlRequest("auth/me", null).invokeSuspend(Unit) as app.activation.AuthResult }
        val fresh = res.user
        if (res.success && fresh != null) {
            // The view may be gone by the time the IO call returns; this return skips both the
            // cache write and the render.
            if (_binding == null) return
            // 写回本地缓存并重渲染卡片
            app.activation.AuthStore.instance.saveSession(requireContext(), null, null, fresh)
            renderUser(fresh)
        }
    } catch (e: Throwable) {
        // Any failure, including a failed cast of the result, is swallowed here; the message is
        // read and then discarded.
        e.message
    }
}

/** fetchUser as a coroutine block, as ProfileFragment launches it from Java. */
class FetchUserCoroutine(
    private val fragment: com.mivotix.solrorel.ui.profile.ProfileFragment,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.fetchUser()
}

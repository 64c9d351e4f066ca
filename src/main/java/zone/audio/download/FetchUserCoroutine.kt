package zone.audio.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun com.mivotix.solrorel.ui.profile.ProfileFragment.fetchUser() {
    // 拉 /auth/me 刷新用户信息;失败不影响页面
    try {
        val res = withContext(Dispatchers.IO) { app.activation.ApiClient.get("auth/me") }
        val fresh = res.user
        if (res.success && fresh != null) {
            // The view may be destroyed during the IO call; if so, neither cache nor render the
            // fresh user.
            if (_binding == null) return
            // 写回本地缓存并重渲染卡片
            app.activation.AuthStore.saveSession(requireContext(), null, null, fresh)
            renderUser(fresh)
        }
    } catch (e: Throwable) {
        e.message
    }
}

/*
 * Application start-up, run on the main thread before any activity exists. It gives ApiClient and
 * AudioCopyManager the application context and runs SecurityGuard's first check. It then applies
 * the stored dark-mode choice as AppCompat's default night mode, so the first activity already
 * starts in it. Audio warm-up runs afterwards on an IO coroutine and does not hold up start-up.
 */
package com.mivotix.solrorel

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import app.activation.ApiClient
import app.audio.CacheInitializer
import app.core2.AppPrefs
import app.core2.AudioCopyManager
import app.ui.ThemeLifecycleCallbacks
import com.mivotix.solrorel.security.SecurityGuard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 应用入口：设置全局上下文、夜间模式与主题回调，并在后台预热音频清单。
 */
class SolroRelApp : Application() {

    /** 当前生效的深色模式；ThemeLifecycleCallbacks 在偏好变化时更新并重建界面 */
    @JvmField
    var darkMode = false

    /**
     * SupervisorJob keeps one failed child from cancelling the scope's other work.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        ApiClient.appContext = applicationContext
        AudioCopyManager.context = applicationContext
        SecurityGuard.init(this)
        darkMode = AppPrefs.isDarkMode(this)
        AppCompatDelegate.setDefaultNightMode(
            if (darkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
        registerActivityLifecycleCallbacks(ThemeLifecycleCallbacks(this))
        // 预热失败时静默忽略
        appScope.launch { runCatching { CacheInitializer(this@SolroRelApp).run() } }
    }
}

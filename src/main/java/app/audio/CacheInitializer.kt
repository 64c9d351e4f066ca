/*
 * Refreshes the zone manifest through ZoneCache only when online playback is enabled, ignoring the
 * returned success flag.
 */
package app.audio

import app.core2.AppPrefs
import com.mivotix.solrorel.SolroRelApp

/**
 * 缓存初始化器。
 *
 * 后台预热加载 manifest 数据到内存和磁盘。
 * 加载失败时静默忽略，不影响用户正常使用。
 */
class CacheInitializer(private val app: SolroRelApp) {

    suspend fun run() {
        if (AppPrefs.isOnlinePlayEnabled(app)) {
            ZoneCache.refreshManifest(app)
        }
    }
}

package zone.audio.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.core2.AppPrefs
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Samples download progress once a second and publishes a speed and a remaining-time estimate into
 * the shared DownloadState. Every third sample it also checks whether the download must be
 * aborted. The loop ends when the coroutine is cancelled or when state.downloading turns false. On
 * abort it records a message resource in state.errorMessage and cancels state.fileJob.
 */
internal suspend fun CoroutineScope.monitorSpeed(
        state: DownloadState,
        activity: SchemeDownloadActivity,
    ) {
        var lastBytes = state.downloadedBytes.get()
        var lastTime = System.currentTimeMillis()
        var tick = 0
        while (isActive) {
            delay(1000)
            if (!state.downloading) return
            val now = System.currentTimeMillis()
            val currentBytes = state.downloadedBytes.get()
            // Clamped to at least 1 ms so the division below can never divide by zero.
            val elapsed = (now - lastTime).coerceAtLeast(1)
            // Bytes per second: for example, 600,000 new bytes over 1,200 ms gives 500,000; a
            // negative delta is clamped to 0.
            val speed = ((currentBytes - lastBytes) * 1000 / elapsed).coerceAtLeast(0)
            state.reportedBytes = speed
            // Remaining seconds: 10,000,000 bytes left at 500,000 per second stores 20, while -1
            // marks the estimate as unknown when no progress was made.
            state.lastReportedTime = if (speed > 0) {
                (state.totalBytes - currentBytes) / speed
            } else {
                -1
            }
            tick++
            // 下载中途切到蜂窝网络或剩余空间不足时主动取消
            // 每 3 秒检查一次
            if (tick % 3 == 0) {
                val wifiOnly = AppPrefs.getPrefs(activity.applicationContext)
                    .getBoolean("download_wifi_only", true)
                // Checked only when the wifi-only preference is on, which is the default; a
                // missing network or missing capabilities counts as not cellular.
                val onCellular = wifiOnly && run {
                    val cm = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val net = cm.activeNetwork
                    val caps = if (net != null) cm.getNetworkCapabilities(net) else null
                    val cellular = net != null && caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    cellular
                }
                // The free-space query is skipped when the cellular check already forces an abort.
                val freeSpace = if (onCellular) -1L else SchemeDownloadActivity.getFreeSpace(activity)
                val abortReason = when {
                    onCellular -> R.string.download_cancelled_wifi_lost
                    freeSpace < 314_572_800L -> R.string.download_cancelled_low_storage // 300MB
                    else -> 0
                }
                if (abortReason != 0) {
                    state.errorMessage = abortReason
                    state.fileJob?.cancel(null)
                    return
                }
            }
            // The baseline advances only when no abort happened, so each speed covers exactly the
            // last interval.
            lastBytes = currentBytes
            lastTime = now
        }
    }

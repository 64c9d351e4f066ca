package zone.audio.download

import app.activation.OrderPager
import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity

/**
 * Fetches the latest order status, ignoring any failure, and then refreshes the activity's lock
 * state in either case.
 */
internal suspend fun SchemeDownloadActivity.reloadScheme() {
        // 拉取最新状态,失败时忽略
        try {
            OrderPager.fetchStatus(this)
        } catch (e: Throwable) {
        }
        refreshLockState()
    }

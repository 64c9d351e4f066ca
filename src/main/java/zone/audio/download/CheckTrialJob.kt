/*
 * Runs the activation guard and ignores any failure it throws, then unlocks content and fetches
 * audios only when TrialManager allows scheme downloads for the activity.
 */
package zone.audio.download

import app.activation.OrderPager
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity
import com.mivotix.solrorel.utils.TrialManager

/**
 * 检查试用协程
 */
class CheckTrialJob(
    private val activity: ZoneAudioDownloadActivity
) {
    suspend fun execute() {
        // 激活校验失败时忽略异常，继续按试用状态处理
        runCatching {
            OrderPager.checkInActivationGuard(activity)
        }
        if (TrialManager.canDownloadSchemes(activity)) {
            activity.unlockContent()
            activity.fetchAudios()
        }
    }
}

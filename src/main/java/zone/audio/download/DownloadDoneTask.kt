/*
 * Run as a Runnable, it marks the download as stopped and then has the activity redraw its
 * download-all controls.
 */
package zone.audio.download

import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity

/** 取消后在主线程结算状态。 */
internal class DownloadDoneTask(
    private val state: DownloadState,
    private val activity: SchemeDownloadActivity,
) : Runnable {
    override fun run() {
        state.downloading = false
        activity.refreshDownloadAll()
    }
}

/*
 * Shows the loading view at 100 with a success title and the item count, pauses 300 ms, then
 * displays the audio list.
 */
package zone.audio.download

import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity
import kotlinx.coroutines.delay

/**
 * 显示下载结果协程
 */
class ShowDownloadResultJob(
    private val activity: ZoneAudioDownloadActivity,
    private val result: ArrayList<AudioItem>
) {
    suspend fun execute() {
        activity.showLoading(
            100,
            activity.getString(R.string.fetch_audios_success),
            activity.getString(R.string.fetch_audios_done_with_count, result.size)
        )
        delay(300L)
        activity.showAudioList()
    }
}

/*
 * Turns a resolved streaming source into a looping MediaPlayer on the main thread, after checking
 * the activity, the request id and audio availability. After prepareAsync, preparation finishes
 * asynchronously and MediaPreparedListener is called, while PlayerErrorHandler receives player
 * errors. If setup throws, it shows a network or decode message, releases the player, closes the
 * source and resets the activity's playback state.
 */
package app.acoustic.player

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaDataSource
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.acoustic.PlayerActivity

/**
 * 在主线程用解析得到的 [MediaDataSource] 创建并启动循环播放的 MediaPlayer。
 * 界面已销毁或请求已过期时只关闭数据源。
 */
internal class PlaybackStarter(
    private val activity: PlayerActivity,
    private val requestId: Int,
    private val sourceName: String,
    private val dataSource: android.media.MediaDataSource,
    private val onStarted: () -> Unit,
) {

    /**
     * Every early return skips onStarted and closes the data source first, because no player will
     * take it over.
     */
    fun start() {
        if (activity.isDestroyed || activity.isFinishing) {
            closeDataSource()
            return
        }

        if (requestId != activity.playRequestId.get()) {
            // 被新请求抢占，结果丢弃
            closeDataSource()
            return
        }

        // Unlike the two checks above, this one also clears the loading state, because the request
        // is still the current one.
        if (!PlayerActivity.isAudioAvailable(activity, sourceName)) {
            val error = activity.getString(R.string.error_missing_zone, sourceName)
            activity.showMessage(error)
            activity.isLoading = false
            activity.hideLoading()
            closeDataSource()
            return
        }

        // 标记当前由 MediaPlayer 播放
        activity.playbackEngine = PlaybackEngine.MEDIA_PLAYER

        val player = MediaPlayer()

        // 设置音频属性：媒体用途、音乐内容
        try {
            player.setAudioAttributes(AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build())
        } catch (e: Exception) {
            // 设置失败时改用旧式音乐音频流
            player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        }

        player.isLooping = true

        // stopCurrentPlayer runs before the new player is stored in activity.mediaPlayer.
        activity.stopCurrentPlayer()

        player.setOnErrorListener(PlayerErrorHandler(activity, sourceName, 1))

        player.setOnPreparedListener(MediaPreparedListener(activity, sourceName, 1))

        try {
            player.setDataSource(dataSource)
            player.prepareAsync()
            // setDataSource 与 prepareAsync 成功后才保存播放器引用
            activity.mediaPlayer = player
        } catch (e: Exception) {
            activity.onPlayerInitFailed()

            // 流式模式下网络不可用时提示网络，否则提示播放失败
            run {
                // In STREAM mode, no active network, or one without Wi-Fi, cellular or Ethernet
                // transport, shows the no-network prompt instead of the decode message. Every
                // other source type gets the decode message.
                if (activity.sourceType == "STREAM") {
                    val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = connectivityManager.activeNetwork
                    if (activeNetwork == null) {
                        activity.showNoNetworkPrompt()
                        return@run
                    }
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    if (networkCapabilities == null ||
                        !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                        !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                        !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        activity.showNoNetworkPrompt()
                        return@run
                    }
                }

                // Failures from getString or showMessage are swallowed so the cleanup below still
                // runs.
                try {
                    val errorMsg = activity.getString(R.string.toast_decode_playback_fail, sourceName)
                    activity.showMessage(errorMsg)
                } catch (t: Throwable) {
                }
            }

            // 初始化失败：释放播放器并重置状态
            try { player.release() } catch (ignored: Exception) {}
            // The player was never stored on the activity, so this block releases it and the data
            // source itself.
            closeDataSource()
            activity.playbackEngine = null
            try { activity.resetPlaybackState() } catch (ignored: Throwable) {}
            try { activity.updatePlayControls() } catch (ignored: Throwable) {}
        }

        // Reached after both success and a handled setup failure, so onStarted runs for every call
        // that passed the three early checks.
        activity.isLoading = false
        activity.updatePlaybackUi()

        onStarted()
    }

    /**
     * Close errors are ignored. This is called once on each exit path that does not hand the
     * source to a player.
     */
    private fun closeDataSource() {
        try { dataSource.close() } catch (t: Throwable) {}
    }
}

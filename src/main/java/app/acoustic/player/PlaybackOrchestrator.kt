/*
 * Resolves the named source off the main thread, then hands the result to one of three main-thread
 * starters. A media data source is used in preference to a file, and with neither the network
 * dialog is shown. The request id goes along to each of them so that stale results can still be
 * dropped there.
 */
package app.acoustic.player

import com.mivotix.solrorel.ui.acoustic.PlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 包装循环播放入口里 IO resolve + Main 切换 + resolve 结果分发 的整块逻辑。
 */
internal class PlaybackOrchestrator(
    private val activity: PlayerActivity,
    private val sourceName: String,
    private val requestId: Int,
    private val onStarted: () -> Unit,
) {

    suspend fun run() {
        // SourceLoader already switches to IO itself, so this outer IO context only nests the same
        // dispatcher.
        val resolved = withContext(Dispatchers.IO) { SourceLoader(activity, sourceName).load() }
        val file = resolved.file
        val dataSource = resolved.mediaDataSource

        if (dataSource != null) {
            // 流式 resolve 结果，创建 MediaPlayer 需要在 UI 线程
            withContext(Dispatchers.Main) {
                PlaybackStarter(activity, requestId, sourceName, dataSource, onStarted).start()
            }
        } else if (file == null) {
            // 没有可用来源：在 UI 线程检查网络并弹 Dialog
            withContext(Dispatchers.Main) {
                NetworkDialogTask(activity, requestId, sourceName, resolved).show()
            }
        } else {
            // 得到本地文件：在 UI 线程开始播放
            withContext(Dispatchers.Main) {
                PlaybackStartContinuation(activity, requestId, sourceName, file, onStarted, null).invoke(this, null)
            }
        }
    }
}

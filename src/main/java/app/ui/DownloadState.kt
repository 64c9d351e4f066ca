/*
 * Wraps the splash startup as a coroutine block: invoke starts block with the given scope as
 * receiver and the given continuation, and block runs startup. Startup performs three
 * IO-dispatched steps one after another, each withContext suspending until its step ends, then
 * calls route.
 */
package app.ui

import app.core2.CopyAudioFilesJob
import com.mivotix.solrorel.SplashActivity
import com.mivotix.solrorel.utils.TrialManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 启动页的启动协程（SplashContent 的 LaunchedEffect 运行它）：记录首次启动，导入旧版音频，
 * 复制试用音频，然后由 SplashActivity 决定进入主界面或登录页。
 */
class DownloadState(
    private val activity: SplashActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val block: suspend CoroutineScope.() -> Unit = { startup() }

    /**
     * Returns COROUTINE_SUSPENDED while startup is waiting, or its result if it finishes without
     * suspending.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        block.startCoroutineUninterceptedOrReturn(scope, continuation)

    @Suppress("UNCHECKED_CAST")
    private suspend fun startup() {
        val context = activity.applicationContext
        withContext(Dispatchers.IO) { TrialManager.recordFirstLaunchIfNeeded(context) }
        // 旧版音频导入（试用版内部直接跳过）
        withContext(Dispatchers.IO, CopyAudioFilesJob(context, ImportProgressCallback(activity), null)
            as suspend CoroutineScope.() -> Any?)
        withContext(Dispatchers.IO, CopyTrialAudiosCoroutine(activity, null) as suspend CoroutineScope.() -> Any?)
        // Runs on the launching coroutine's context again, not IO, and only after all three steps
        // have returned.
        activity.route()
    }
}

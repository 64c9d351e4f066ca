/*
 * A coroutine body that invokes run when launched. run saves the test record on the IO dispatcher,
 * then sets the activity's pendingRestart flag and calls onComplete. The caller's coroutine
 * context decides which thread those last two steps use.
 */
package app.test.ui

import com.mivotix.solrorel.ui.test.HearingTestProcessActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程上保存测试记录，完成后设置 pendingRestart 标志并回调 [onComplete]。
 */
internal class ResultDisplayTask(
    private val activity: HearingTestProcessActivity,
    private val title: String,
    private val entries: ArrayList<Any>,
    private val details: ArrayList<Any>,
    private val onComplete: () -> Unit,
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    // Launched from Java as a coroutine body (HearingTestSubmitCallback).
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run()
    {
        withContext(Dispatchers.IO) {
            // withContext suspends until saveRecordTask returns, so the following steps wait for
            // the save.
            saveRecordTask(activity, title, entries as ArrayList<Int>, details as ArrayList<Int>)
        }
        // Reached only after the save returns normally; if it throws, the flag is not set and
        // onComplete is not called.
        activity.pendingRestart = true
        onComplete.invoke()
    }
}

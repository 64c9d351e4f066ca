/*
 * Downloads every task in a plan concurrently, with at most four running at once, and then reports
 * completion on the main thread. Each task becomes an async child that calls downloadSource with
 * one shared semaphore and one shared results map. If the batch is cancelled, DownloadDoneTask
 * settles the state before the cancellation is rethrown.
 */
package zone.audio.download

import android.widget.Toast
import app.cache.FileCache
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.batchDownload(
        plan: DownloadPlan,
        state: DownloadState,
        activity: SchemeDownloadActivity,
    ) {
        val results = ConcurrentHashMap<String, FileCache>()
        val semaphore = Semaphore(4) // 限制 4 并发
        try {
            val jobs = plan.tasks.map { task ->
                async { semaphore.downloadSource(activity, state, results, task.first, task.second) }
            }
            jobs.awaitAll()
        } catch (e: CancellationException) {
            // NonCancellable lets this switch to the main thread run even though the coroutine is
            // already cancelled, and rethrowing afterwards keeps the cancellation propagating.
            withContext(NonCancellable + Dispatchers.Main) { DownloadDoneTask(state, activity).run() }
            throw e
        }
        // Reached only after every job succeeds, so the progress job is stopped before the final
        // progress update and toast.
        state.progressJob?.cancel(null)
        withContext(Dispatchers.Main) {
            DownloadProgressToast(state, activity, null).invoke(this, null)
            Toast.makeText(activity, activity.getString(R.string.preload_complete_tip, SchemeDownloadActivity.formatSize(state.downloadedBytes.get())), Toast.LENGTH_SHORT).show()
        }
    }

/*
 * Loads download storage stats on the IO dispatcher and writes a size label into the settings
 * screen.
 */
package app.settings

import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.settings.SettingsActivity
import app.core2.ImportResult
import app.core2.StorageStat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reads the download cache size in background then updates UI

class CacheSizeUpdater(private val activity: SettingsActivity) : suspend (CoroutineScope) -> Unit {
    // Launched from Java as a coroutine block: (activity, completion).
    constructor(activity: SettingsActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val stat = withContext(Dispatchers.IO) {
            // Runs the load body directly with no completion and casts its result, so a result of
            // any other type throws inside withContext.
            SettingsLoadCoroutine(activity, null).invokeSuspend(Unit) as StorageStat
        }
        // Only a positive byte count shows the formatted size, for example 2048 bytes; zero shows
        // the empty text. The view is written after withContext returns, back in the caller's
        // context.
        activity.binding.tvClearDownloadsValue.text = if (stat.byteCount > 0L) {
            activity.getString(R.string.clear_downloads_value_with_size, SettingsActivity.formatSize(activity, stat.byteCount))
        } else {
            activity.getString(R.string.clear_downloads_value_empty)
        }
    }
}

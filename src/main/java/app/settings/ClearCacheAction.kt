/*
 * Clears downloads on the IO dispatcher and reports the outcome in a long toast. It then refreshes
 * the downloads section, whether clearing succeeded or failed.
 */
package app.settings

import android.widget.Toast
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.settings.SettingsActivity
import app.core2.ImportResult
import app.core2.StorageStat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Clears download cache and shows result toast

class ClearCacheAction(private val activity: SettingsActivity) : suspend (CoroutineScope) -> Unit {
    // Launched from Java as a coroutine block: (activity, completion).
    constructor(activity: SettingsActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // withContext rethrows any exception from the clear body, so the failure reaches the
            // catch below.
            val result = withContext(Dispatchers.IO) {
                CacheClearCoroutine(activity, null).invokeSuspend(Unit) as ImportResult
            }
            // Zero files gives the nothing-to-clear text. Otherwise the count and the formatted
            // byte size fill the success message, for example 3 files and 1536 bytes.
            val message = if (result.fileCount == 0) {
                activity.getString(R.string.clear_downloads_nothing)
            } else {
                activity.getString(
                    R.string.clear_downloads_success_message,
                    result.fileCount,
                    SettingsActivity.formatSize(activity, result.byteCount)
                )
            }
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            // A null exception message is passed as an empty string.
            Toast.makeText(activity, activity.getString(R.string.clear_downloads_failed, e.message ?: ""), Toast.LENGTH_LONG).show()
        }
        // This call sits outside the try, so the section reloads after both the success toast and
        // the failure toast.
        activity.refreshDownloadsSection()
    }
}

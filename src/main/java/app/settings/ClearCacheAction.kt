package app.settings

import android.widget.Toast
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.settings.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Clears download cache and shows result toast

class ClearCacheAction(private val activity: SettingsActivity) {
    suspend fun run() {
        try {
            val result = withContext(Dispatchers.IO) {
                DownloadsCleaner(activity).run()
            }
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
            // Any exception from the cleanup lands here, and a null message is shown as an empty
            // string.
            Toast.makeText(activity, activity.getString(R.string.clear_downloads_failed, e.message ?: ""), Toast.LENGTH_LONG).show()
        }
        // Runs after both success and failure, so the shown size always follows the attempt.
        activity.refreshDownloadsSize()
    }
}

package app.settings

import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.settings.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reads the download cache size in background then updates UI

class CacheSizeUpdater(private val activity: SettingsActivity) {
    suspend fun run() {
        val stat = withContext(Dispatchers.IO) {
            CacheSizeLoader(activity).run()
        }
        // Only byteCount is checked, so zero-length files still show the empty label.
        activity.binding.tvClearDownloadsValue.text = if (stat.byteCount > 0L) {
            activity.getString(R.string.clear_downloads_value_with_size, SettingsActivity.formatSize(activity, stat.byteCount))
        } else {
            activity.getString(R.string.clear_downloads_value_empty)
        }
    }
}

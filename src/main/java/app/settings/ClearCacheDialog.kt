package app.settings

import android.app.AlertDialog
import android.widget.Toast
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.settings.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearCacheDialog(private val activity: SettingsActivity) {
    suspend fun run() {
        // Counting files touches storage, so it runs on the IO dispatcher before any UI work.
        val stat = withContext(Dispatchers.IO) {
            DownloadStatsLoader(activity).run()
        }
        // With nothing to delete, a short toast replaces the confirmation and no dialog is shown.
        if (stat.fileCount == 0) {
            Toast.makeText(activity, R.string.clear_downloads_nothing, Toast.LENGTH_SHORT).show()
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.clear_downloads_confirm_title)
            .setMessage(
                activity.getString(
                    R.string.clear_downloads_confirm_message,
                    stat.fileCount,
                    SettingsActivity.formatSize(activity, stat.byteCount)
                )
            )
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.clear_downloads_confirm_ok, SettingsDialogListener(activity, 2))
            .show()
    }
}

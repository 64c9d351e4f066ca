/*
 * Asks before clearing downloads. It reads storage stats on the IO dispatcher, and if no files
 * exist it shows a short toast and stops. Otherwise it opens a confirm dialog that quotes the file
 * count and size.
 */
package app.settings

import android.app.AlertDialog
import android.widget.Toast
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.settings.SettingsActivity
import app.core2.ImportResult
import app.core2.StorageStat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearCacheDialog(private val activity: SettingsActivity) : suspend (CoroutineScope) -> Unit {
    // Launched from Java as a coroutine block: (activity, completion).
    constructor(activity: SettingsActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val stat = withContext(Dispatchers.IO) {
            SettingsRefreshCoroutine(activity, null).invokeSuspend(Unit) as StorageStat
        }
        // The check uses fileCount, so files that total zero bytes still open the dialog.
        if (stat.fileCount == 0) {
            Toast.makeText(activity, R.string.clear_downloads_nothing, Toast.LENGTH_SHORT).show()
            return
        }
        // Cancel has no listener and only dismisses the dialog. Confirm hands control to
        // SettingsDialogListener with the activity and 2, and this method itself clears nothing.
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

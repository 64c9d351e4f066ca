package zone.audio.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AlertDialog
import app.core2.AppPrefs
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds a download plan on the IO dispatcher and runs it through a chain of checks. Each failing
 * check shows a message, refreshes the download-all view and returns. The checks, in order, catch
 * a null plan, an empty task list, too little free space, and, when wifi-only is on, a network
 * that is neither wifi nor ethernet. Only a plan that passes every check reaches
 * showConfirmDialog.
 */
internal suspend fun SchemeDownloadActivity.startDownload() {
        // The task object is cast to a suspend block so withContext can run it; a null result is
        // treated as a manifest failure.
        val plan = withContext(Dispatchers.IO, BuildDownloadPlanTask(this, null) as suspend CoroutineScope.() -> DownloadPlan?)
        // The loading flag is cleared before any check, so every outcome below leaves it false.
        loading = false
        if (plan == null) {
            android.widget.Toast.makeText(this, R.string.download_manifest_failed, android.widget.Toast.LENGTH_LONG).show()
            refreshDownloadAll()
            return
        }
        // 清单为空时直接提示,不进确认框
        if (plan.tasks.isEmpty()) {
            android.widget.Toast.makeText(this, R.string.no_audios, android.widget.Toast.LENGTH_SHORT).show()
            refreshDownloadAll()
            return
        }
        // 空间预检(留 300MB 余量)
        val totalBytes = plan.totalBytes
        val freeSpace = SchemeDownloadActivity.getFreeSpace(this)
        val required = totalBytes + 314_572_800L
        // Example: a 1,000 MB plan with 1,200 MB free needs 1,300 MB, so the toast asks for the
        // 100 MB shortfall; a plan whose totalBytes is 0 skips this check.
        if (totalBytes > 0L && freeSpace < required) {
            val neededMb = SchemeDownloadActivity.formatSize(required - freeSpace)
            android.widget.Toast.makeText(
                this,
                getString(R.string.manifest_invalid, neededMb),
                android.widget.Toast.LENGTH_LONG,
            ).show()
            refreshDownloadAll()
            return
        }
        // 仅 WiFi 下载但当前不在 WiFi/以太网时,弹对话框确认
        if (AppPrefs.getPrefs(this).getBoolean("download_wifi_only", true)) {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val net = cm.activeNetwork
            val caps = if (net != null) cm.getNetworkCapabilities(net) else null
            // The dialog is triggered by no active network, no capabilities, no internet
            // capability, or neither a wifi nor an ethernet transport.
            if (net == null || caps == null
                || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                || !caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            ) {
                AlertDialog.Builder(this)
                    .setTitle(R.string.setting_wifi_only)
                    .setMessage(getString(R.string.setting_wifi_only_message, SchemeDownloadActivity.formatSize(totalBytes)))
                    .setNegativeButton(R.string.alert_cancel, null)
                    .setPositiveButton(R.string.confirm, SchemeConfirmListener(this, plan, 1))
                    .show()
                // The view is refreshed right away while the dialog stays open, and this call does
                // not show the normal confirm dialog.
                refreshDownloadAll()
                return
            }
        }
        SchemeDownloadActivity.showConfirmDialog(this, plan)
    }

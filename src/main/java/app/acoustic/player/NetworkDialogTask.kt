/*
 * Reports a failed source resolve on the main thread, but only for the newest play request and
 * only while the activity is alive. It clears the loading state first. It then checks the active
 * network's transports to choose between an error dialog with the resolver's diagnostic text and a
 * network prompt fragment.
 */
package app.acoustic.player

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.acoustic.PlayerActivity
import com.mivotix.solrorel.ui.dialog.NetworkPromptDialogFragment

/**
 * 包装 resolve 返回 file == null 时的网络检查 + 弹 Dialog 逻辑。
 * 网络在线时弹 AlertDialog；网络不可用时弹 [NetworkPromptDialogFragment]。
 */
internal class NetworkDialogTask(
    private val activity: PlayerActivity,
    private val requestId: Int,
    private val sourceName: String,
    private val sourceInfo: ResolveResult,
) {

    fun show() {
        // A request id that no longer matches playRequestId means a newer play has started, so
        // this stale result shows nothing and leaves the loading state alone.
        if (requestId != activity.playRequestId.get()) return

        // Skips the dialogs for an activity that is already going away.
        if (activity.isDestroyed || activity.isFinishing) return

        activity.isLoading = false
        activity.hideLoading()

        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        var isNetworkAvailable = false
        if (activeNetwork != null) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            if (networkCapabilities != null) {
                // Only Wi-Fi, cellular or Ethernet transports count as online; a network with only
                // some other transport leaves isNetworkAvailable false.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    isNetworkAvailable = true
                }
            }
        }

        if (isNetworkAvailable) {
            // 网络可用：显示解析失败信息
            val title = activity.getString(R.string.title_decode_failed, sourceName)
            val message = sourceInfo.diag

            // The positive button has no click listener, so pressing it only closes the dialog.
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(activity.getString(R.string.action_open_settings), null)
                .show()
        } else {
            // 网络不可用：提示检查网络
            NetworkPromptDialogFragment().show(activity.supportFragmentManager, "network_prompt")
        }
    }
}

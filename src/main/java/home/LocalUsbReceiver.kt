/*
 * Passes the USB manager's local broadcasts to HomeFragment, choosing the fragment method by the
 * intent action. Actions not listed here are ignored.
 */
package home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mivotix.tvns.ui.home.HomeFragment

/** Hands the USB manager's local broadcasts (connected, data, disconnected, permission) to the screen. */
class LocalUsbReceiver(private val fragment: HomeFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts are dropped, not queued: one that arrives while the fragment is detached or
        // has no view is lost.
        if (!fragment.isAdded || fragment.view == null) return
        when (intent?.action) {
            "com.mivotix.tvns.usb_data_received" -> {
                // A data broadcast without its byte extra is skipped.
                val data = intent.getByteArrayExtra("data") ?: return
                fragment.onDataReceived(data)
            }
            "com.mivotix.tvns.usb_connected" -> fragment.onConnected()
            "com.mivotix.tvns.usb_disconnected" -> fragment.onDisconnected()
            "com.mivotix.tvns.usb_permission_granted" -> fragment.refreshDeviceList()
            "com.mivotix.tvns.usb_permission_denied" -> {
                // A denied permission is logged, and the device list is still refreshed.
                fragment.appendLog("[USB] 未获得设备权限")
                fragment.refreshDeviceList()
            }
        }
    }
}

package home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mivotix.tvns.ui.home.HomeFragment

/** Refreshes the device list when the system reports a USB device attached or detached. */
class SystemUsbReceiver(private val fragment: HomeFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (!fragment.isAdded || fragment.view == null) return
        fragment.refreshDeviceList()
    }
}

/*
 * Handles the baud-rate spinner. The selected position indexes the bauds array, the choice is
 * saved under "baudRate" in the "params" preferences, and an open port is reconfigured to 8 data
 * bits, 1 stop bit and no parity at that rate.
 */
package home

import android.view.View
import android.widget.AdapterView
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.mivotix.tvns.ui.home.HomeFragment

/** Baud-rate spinner: saves the choice and applies it to the USB manager and to an open port. */
class SpinnerBaudListener(private val bauds: IntArray, private val fragment: HomeFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A position outside bauds is ignored. The value is saved before the unchanged check, so
        // reselecting the current rate still stores it but touches no port.
        val baud = bauds.getOrNull(position) ?: return
        fragment.requireContext().getSharedPreferences("params", 0).edit().putInt("baudRate", baud).apply()
        val manager = fragment.usb()
        if (manager.baudRate == baud) return
        manager.baudRate = baud
        try {
            manager.port?.setParameters(baud, UsbSerialPort.DATABITS_8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE)
        } catch (e: Exception) {
            fragment.appendLog("[波特率] 设置失败: ${e.message}")
            return
        }
        fragment.appendLog("[波特率] $baud")
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}

package serial

import com.hoho.android.usbserial.driver.UsbSerialPort
import java.io.IOException

/**
 * Reads the serial port on a background thread and hands each chunk to the listener. state: 2 while
 * running, 3 once a stop is asked for (UsbSerialManager.stopReader, under this object's lock), 4 when
 * the loop has ended.
 */
class SerialReader(private val port: UsbSerialPort, private val listener: Listener) : Runnable {

    fun interface Listener {
        fun onNewData(data: ByteArray)
    }

    @JvmField
    var state = 2

    override fun run() {
        val buffer = ByteArray(4096)
        try {
            while (synchronized(this) { state == 2 }) {
                val n = port.read(buffer, 200)
                if (n > 0 && synchronized(this) { state == 2 }) listener.onNewData(buffer.copyOf(n))
            }
        } catch (_: IOException) {
            // the port was closed
        } finally {
            synchronized(this) { state = 4 }
        }
    }
}

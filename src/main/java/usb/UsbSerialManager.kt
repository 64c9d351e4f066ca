package usb

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.entertainment.listeners.TaskDispatcher
import com.mivotix.tvns.MainActivity
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import serial.SerialReader
import java.io.IOException
import java.util.concurrent.Executors

class UsbSerialManager(private val activity: MainActivity) {
	val usbManager = activity.getSystemService(Context.USB_SERVICE) as UsbManager
	private val executor = Executors.newSingleThreadExecutor()
	@JvmField var port: UsbSerialPort? = null
	@JvmField var connection: UsbDeviceConnection? = null
	var device: UsbDevice? = null
	@JvmField val defaultBaudRate = 4800
	@JvmField var baudRate = defaultBaudRate
	var pendingDevice: UsbDevice? = null
	private var readTask: SerialReader? = null
	
	private val dataListener = SerialReader.Listener { data -> sendBroadcast("com.mivotix.tvns.usb_data_received", data) }
	@JvmField val handler = Handler(Looper.getMainLooper())
	@JvmField val pendingTask = TaskDispatcher(7, this)
	
	private val permissionReceiver = object : BroadcastReceiver() {
		override fun onReceive(
			context: Context?, /* unused */
			intent: Intent?,
		) {
			// Receive the permission result (GRANT_USB)
			if (intent?.action == "com.mivotix.tvns.GRANT_USB") {
				// Get the permission result from the intent
				val granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
				
				// Prefer the device in the intent
				val dev = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
				// A device carried in the intent takes priority, and pendingDevice is only the
				// fallback when the intent has none.
				val devToUse = dev ?: pendingDevice
				
				// The granted extra alone is not trusted; the permission is checked again, and an
				// exception counts as not permitted.
				val permitted = devToUse != null && try {
					usbManager.hasPermission(devToUse)
				} catch (_: Exception) {
					false
				}
				
				if (granted && permitted && devToUse != null) {
					// If the device was granted, open the device connection
					openDevice(devToUse)
					pendingDevice = null
				} else {
					// This also fires when no device is known at all, not only on an explicit
					// refusal.
					sendBroadcast("com.mivotix.tvns.usb_permission_denied", null)
				}
			}
		}
	}
	
	fun connectAnyDevice(): Unit {
		// Only the first matching device is used; with no match this returns without sending any
		// broadcast.
		val candidate = listDevices().firstOrNull { it.isSelected }?.device
		if (candidate == null) {
			return
		}
		
		var hasPerm: Boolean = false
		try {
			hasPerm = usbManager.hasPermission(candidate)
		} catch (_: Exception) { /* treated as no permission */
		}
		
		pendingDevice = null
		
		if (hasPerm) {
			openDevice(candidate)
		} else {
			requestPermission(candidate)
		}
	}
	
	init {
		try {
			val permissionFilter = IntentFilter("com.mivotix.tvns.GRANT_USB")
			// From API 33 a runtime receiver must declare whether it is exported; not exported
			// keeps it to this app's own broadcasts.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				activity.registerReceiver(permissionReceiver, permissionFilter, Context.RECEIVER_NOT_EXPORTED)
			} else {
				activity.registerReceiver(permissionReceiver, permissionFilter)
			}
		} catch (_: Throwable) { /* ignore on failure */
		}
	}
	
	/** Unregisters the permission receiver and ends the reader's thread; the activity calls it when it is destroyed. */
	fun release() {
		try {
			activity.unregisterReceiver(permissionReceiver)
		} catch (_: Exception) {
		}
		executor.shutdownNow()
	}
	
	/** Return all attached devices; known neuro-stim VID/PID or product name "Neuro Stimulator" are flagged as matches. */
	fun listDevices(): ArrayList<DeviceInfo> {
		val out = ArrayList<DeviceInfo>()
		try {
			for (d in usbManager.deviceList.values) {
				// A device matches on the exact vendor/product pair or on the product name,
				// ignoring case.
				val matches = (d.vendorId == 0x067b && d.productId == 0x2303) ||
						(d.productName?.equals("Neuro Stimulator", ignoreCase = true) == true)
				out.add(
					DeviceInfo(
						d,
						d.vendorId,
						d.productId,
						d.productName,
						try {
							// A failed name read gives null instead of dropping the device.
							d.manufacturerName
						} catch (_: Exception) {
							null
						},
						matches
					)
				)
			}
		} catch (_: Throwable) { /* ignore */
		}
		// On any failure this returns whatever was gathered so far, possibly empty.
		return out
	}
	
	fun openDevice(device: UsbDevice) {
		val port = try {
			// Only the first port of the probed driver is used.
			UsbSerialProber.getDefaultProber().probeDevice(device)?.ports?.firstOrNull()
		} catch (e: Exception) {
			null
		} ?: run {
			sendBroadcast("com.mivotix.tvns.usb_disconnected", null)
			return
		}
		val conn = try {
			usbManager.openDevice(device)
		} catch (e: Exception) {
			null
		} ?: run {
			sendBroadcast("com.mivotix.tvns.usb_disconnected", null)
			return
		}
		// Try to open the port while the device connection is active and set parameters
		try {
			// The old reader is stopped and the old port closed before the new port opens.
			stopReader()
			// ensure previous port closed
			try {
				this.port?.close()
			} catch (_: Exception) {
			}
			port.open(conn)
			port.setParameters(baudRate, UsbSerialPort.DATABITS_8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE)
			// The fields are set only after open and setParameters succeed (8N1 at baudRate,
			// default 4800).
			this.port = port
			this.connection = conn
			this.device = device
			startReader()
			// For example, vendorId 1 and productId 2 give "VID=0x0001 PID=0x0002".
			val named = String.format("VID=0x%04X PID=0x%04X", device.vendorId, device.productId)
			sendBroadcast("com.mivotix.tvns.usb_connected", named.toByteArray(Charsets.UTF_8))
		} catch (e: IOException) {
			// ensure any partial open is closed
			try {
				port.close()
			} catch (_: IOException) {
			}
			this.port = null
			this.device = null
			sendBroadcast("com.mivotix.tvns.usb_disconnected", null)
		} catch (e: Exception) {
			// For unexpected errors, also attempt to close the port to release resources
			try {
				port.close()
			} catch (_: Exception) {
			}
			this.port = null
			this.device = null
			sendBroadcast("com.mivotix.tvns.usb_disconnected", null)
		}
	}
	
	fun requestPermission(device: UsbDevice) {
		val intent = Intent("com.mivotix.tvns.GRANT_USB")
		intent.setPackage(activity.packageName)
		// FLAG_MUTABLE lets the system add the device and grant extras to this intent.
		val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
		val pendingIntent = try {
			// Using deviceId as the request code gives each device its own PendingIntent.
			PendingIntent.getBroadcast(activity, device.deviceId, intent, flags)
		} catch (_: Exception) {
			null
		}
		if (pendingIntent != null) {
			try {
				usbManager.requestPermission(device, pendingIntent)
			} catch (e: Exception) {
				sendBroadcast("com.mivotix.tvns.usb_permission_denied", null)
			}
		}
	}
	
	fun sendBroadcast(action: String, data: ByteArray?) {
		val broadcast = Intent(action).putExtra("data", data)
		LocalBroadcastManager.getInstance(activity).sendBroadcast(broadcast)
	}
	
	fun startReader() {
		val p = port ?: return
		try {
			val reader = SerialReader(p, dataListener)
			// With one thread, a new reader waits until the previous one returns.
			executor.submit(reader)
			readTask = reader
		} catch (_: Exception) {
			readTask = null
		}
	}
	
	fun stopReader() {
		// Locking the reader makes the check and the change of state one step.
		readTask?.let { reader ->
			synchronized(reader) {
				// Only a reader in state 2 is moved on to state 3
				if (reader.state == 2) {
					reader.state = 3
				}
			}
			// The reference is dropped whatever the state was.
			readTask = null
		}
	}
}

/** One attached USB device as the stimulator screen lists it; isSelected marks a known stimulator. */
data class DeviceInfo(
	val device: UsbDevice,
	val vendorId: Int,
	val productId: Int,
	val name: String?,
	val manufacturerName: String?,
	val isSelected: Boolean
)

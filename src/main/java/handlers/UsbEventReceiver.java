/*
 * Routes broadcasts to the activity's USB serial manager by the kind given at construction. Kind 0
 * writes a broadcast's byte extra to the open port, and any other kind handles system attach and
 * detach. Nothing happens until the activity has a manager.
 */
package handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.mivotix.tvns.MainActivity;

import java.io.IOException;

import usb.UsbSerialManager;

/**
 * The stimulator activity's receivers. Kind 0: a local "usb_write_data" broadcast, whose bytes are
 * written to the open port. Kind 1: the system's USB attach (connect) and detach (close the port and
 * say the device is gone).
 */
public final class UsbEventReceiver extends BroadcastReceiver {
    private final MainActivity activity;
    private final int kind;

    public UsbEventReceiver(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UsbSerialManager manager = activity.stimUsbManagement;
        if (manager == null || intent == null) {
            return;
        }
        if (kind == 0) {
            byte[] data = intent.getByteArrayExtra("data");
            UsbSerialPort port = manager.port;
            if (data == null || port == null) {
                return;
            }
            try {
                // The write has a 1000 ms timeout. An IOException is reported as a disconnect
                // rather than rethrown, and the port is left as it is.
                port.write(data, 1000);
            } catch (IOException e) {
                manager.sendBroadcast("com.mivotix.tvns.usb_disconnected", null);
            }
            return;
        }
        String action = intent.getAction();
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            // An attach that arrives while a port is already open is ignored.
            if (manager.port == null) {
                manager.connectAnyDevice();
            }
        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            // The reader is stopped before the port is closed. Port and connection are cleared
            // even when close fails, so a later attach can connect again.
            manager.stopReader();
            try {
                if (manager.port != null) {
                    manager.port.close();
                }
            } catch (IOException ignored) {
                // the device is gone anyway
            }
            manager.port = null;
            manager.connection = null;
            manager.sendBroadcast("com.mivotix.tvns.usb_disconnected", null);
        }
    }
}

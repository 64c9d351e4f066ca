// Stand-in for com.hoho.android.usbserial.driver.UsbSerialProber (usb-serial-for-android), which no
// registry serves. Not the library's code: every device it is given is driven by the one simulated
// port (SimulatedSerialPort), so the app finds a serial port on whatever USB device is attached.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.util.Collections;
import java.util.List;

public final class UsbSerialProber {
    private static final UsbSerialProber DEFAULT = new UsbSerialProber();

    public static UsbSerialProber getDefaultProber() {
        return DEFAULT;
    }

    /** The driver for device, or null for no device. */
    public UsbSerialDriver probeDevice(final UsbDevice device) {
        if (device == null) {
            return null;
        }
        return new UsbSerialDriver() {
            @Override
            public List<UsbSerialPort> getPorts() {
                return Collections.<UsbSerialPort>singletonList(SimulatedSerialPort.get());
            }
        };
    }
}

// Stand-in for com.hoho.android.usbserial.driver.UsbSerialDriver (usb-serial-for-android), which no
// registry serves. Not the library's code: only the members this app calls.
package com.hoho.android.usbserial.driver;

import java.util.List;

public interface UsbSerialDriver {
    List<UsbSerialPort> getPorts();
}

// Stand-in for com.hoho.android.usbserial.driver.UsbSerialPort (usb-serial-for-android), which no
// registry serves. Not the library's code: only the members this app calls, written from its calls.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.Closeable;
import java.io.IOException;

public interface UsbSerialPort extends Closeable {
    int DATABITS_8 = 8;
    int STOPBITS_1 = 1;
    int PARITY_NONE = 0;

    void open(UsbDeviceConnection connection) throws IOException;

    @Override
    void close() throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /** Writes all of src, or throws. */
    void write(byte[] src, int timeoutMillis) throws IOException;

    /** Reads what has arrived into dest, waiting at most timeoutMillis; returns the count, 0 when nothing came. */
    int read(byte[] dest, int timeoutMillis) throws IOException;
}

// Stand-in device for com.hoho.android.usbserial (usb-serial-for-android), which no registry serves.
// Not the library's code: one simulated serial port. It keeps every write, and a read returns
// nothing unless a test has fed bytes with feed().
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SimulatedSerialPort implements UsbSerialPort {
    private static final SimulatedSerialPort INSTANCE = new SimulatedSerialPort();

    private final List<byte[]> writes = new ArrayList<>();
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private boolean open;
    private int baudRate;

    private SimulatedSerialPort() {
    }

    public static SimulatedSerialPort get() {
        return INSTANCE;
    }

    @Override
    public synchronized void open(UsbDeviceConnection connection) throws IOException {
        if (connection == null) {
            throw new IOException("no connection");
        }
        open = true;
    }

    @Override
    public synchronized void close() throws IOException {
        open = false;
        notifyAll();
    }

    @Override
    public synchronized void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
        if (!open) {
            throw new IOException("port not open");
        }
        this.baudRate = baudRate;
    }

    @Override
    public synchronized void write(byte[] src, int timeoutMillis) throws IOException {
        if (!open) {
            throw new IOException("port not open");
        }
        writes.add(src.clone());
    }

    @Override
    public synchronized int read(byte[] dest, int timeoutMillis) throws IOException {
        if (!open) {
            throw new IOException("port not open");
        }
        if (incoming.size() == 0) {
            try {
                wait(Math.max(1, timeoutMillis));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return 0;
            }
        }
        if (!open) {
            throw new IOException("port closed");
        }
        byte[] all = incoming.toByteArray();
        int n = Math.min(all.length, dest.length);
        System.arraycopy(all, 0, dest, 0, n);
        incoming.reset();
        incoming.write(all, n, all.length - n);
        return n;
    }

    // ---- for tests ----

    /** Bytes the device sends back; the next read returns them. */
    public synchronized void feed(byte[] bytes) {
        incoming.write(bytes, 0, bytes.length);
        notifyAll();
    }

    /** Every write so far, oldest first. */
    public synchronized List<byte[]> writes() {
        return new ArrayList<>(writes);
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized int baudRate() {
        return baudRate;
    }

    /** Back to a closed port with nothing written or fed. */
    public synchronized void reset() {
        writes.clear();
        incoming.reset();
        open = false;
        baudRate = 0;
        notifyAll();
    }
}

/*
 * A single-screen activity that hosts the home fragment and owns the USB serial link for its
 * lifetime. onCreate installs a crash handler, builds the serial manager with the saved baud rate,
 * and registers a system receiver for device attach and detach plus a local receiver for write
 * requests. It then shows the fragment and tries to connect. onDestroy cancels pending work,
 * closes the port, broadcasts the disconnect, releases the manager and unregisters both receivers.
 */
package com.mivotix.tvns;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import handlers.CrashHandler;
import handlers.UsbEventReceiver;

import usb.UsbSerialManager;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.usb.UsbManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.mivotix.tvns.ui.home.HomeFragment;
import com.hoho.android.usbserial.driver.UsbSerialPort;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public final class MainActivity extends AppCompatActivity {
    public static final int $stable;

    public UsbSerialManager stimUsbManagement;
    /**
     * The two receivers differ only in the int argument. This one is registered for local write
     * requests, the next for device attach and detach.
     */
    public final UsbEventReceiver writeReceiver = new UsbEventReceiver(this, 0);
    public final UsbEventReceiver attachReceiver = new UsbEventReceiver(this, 1);

    static {
        $stable = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The instanceof check stops a recreated activity from wrapping one CrashHandler in
        // another. The previous default handler is passed in.
        if (!(defaultHandler instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(defaultHandler));
        }
        setContentView(R.layout.tvns_activity_main);
        // 初始化USB串口管理
        stimUsbManagement = new UsbSerialManager(this);
        // 读取保存的波特率
        SharedPreferences params = getSharedPreferences("params", MODE_PRIVATE);
        // Falls back to the manager's default when no rate has been saved.
        int baudRate = params.getInt("baudRate", stimUsbManagement.defaultBaudRate);
        stimUsbManagement.baudRate = baudRate;
        // 注册USB事件广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // Registered on the activity context, so it must be unregistered in onDestroy, which it
        // is.
        registerReceiver(attachReceiver, intentFilter);
        // 注册 LocalBroadcast 接收写数据指令
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(writeReceiver, new IntentFilter("com.mivotix.tvns.usb_write_data"));
        // 开启Fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container before adding the new home
        // fragment.
        transaction.replace(
                R.id.container,
                new HomeFragment(),
                null
        );
        transaction.commit();
        // 自动连接USB设备
        stimUsbManagement.connectAnyDevice();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        UsbSerialManager manager = stimUsbManagement;
        // Pending delayed work is cancelled first so it does not run during or after teardown.
        manager.handler.removeCallbacks(manager.pendingTask);
        manager.stopReader();
        try {
            UsbSerialPort port = manager.port;
            if (port != null) {
                port.close();
            }
        } catch (IOException e) {
            // 关闭失败时忽略
        }
        // The references are cleared even when close failed.
        manager.port = null;
        manager.connection = null;
        // The disconnect broadcast goes out before the manager is released.
        manager.sendBroadcast("com.mivotix.tvns.usb_disconnected", null);
        manager.release();
        unregisterReceiver(attachReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(writeReceiver);
    }

}

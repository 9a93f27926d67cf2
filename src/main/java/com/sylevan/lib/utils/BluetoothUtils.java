/*
 * Gives the Bluetooth library the Context held by its own SysApplication class, and can switch the
 * phone's Bluetooth off through the system BluetoothManager.
 */
package com.sylevan.lib.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.sylevan.lib.SysApplication;

/**
 * 手机蓝牙工具类
 */
public class BluetoothUtils {

    /** 蓝牙库的 Context (SysApplication.onCreate 时设置) */
    public static Context getContext() {
        return SysApplication.getContext();
    }

    /** 关闭手机蓝牙 */
    public static void closeBluetooth() {
        Context context = getContext();
        // Returns quietly when that Context has not been set yet; a missing adapter or one that is
        // already off is skipped the same way.
        if (context == null) {
            return;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter != null && adapter.isEnabled()) {
            // disable starts switching Bluetooth off and returns before the radio is actually off.
            adapter.disable();
        }
    }
}

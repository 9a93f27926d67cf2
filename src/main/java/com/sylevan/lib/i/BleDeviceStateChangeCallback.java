/*
 * Reports a device's connection state and whether writes to it were enabled.
 */
package com.sylevan.lib.i;

/**
 * 描述：蓝牙设备连接状态改变
 */

public interface BleDeviceStateChangeCallback {
    public void onStateChange(String mac, int state);

    public void onEnableWriteToDevice(String mac, boolean isSuccess);

}

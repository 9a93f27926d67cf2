/*
 * Mutable pair of a bound band device and whether it is connected; device starts null and
 * connected starts false until the setters run.
 */
package com.brirevel.moofit.module.mine.entity;

import com.sylevan.onecoder.ble.common.baseclass.BaseBleDevice;

/**
 * 已绑定的设备与其连接状态
 */
public class DeviceEntity {
    private BaseBleDevice device;
    private boolean connected;

    public BaseBleDevice getDevice() {
        return device;
    }

    public void setDevice(BaseBleDevice device) {
        this.device = device;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}

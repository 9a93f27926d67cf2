/*
 * Holds a device type code and a device name, exposed only through getters, with no setters.
 */
package com.brirevel.moofit.module.hardware.entity;

/**
 * 设备名称：deviceType 1 手环，2 心率带，6 体重秤
 */
public class SingleDeviceName {
    private int deviceType;
    private String deviceName;

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }
}

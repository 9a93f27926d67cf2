/*
 * Carries one Bluetooth scan result: the device, signal strength and raw advertisement bytes from
 * the constructor, plus a device type that callers set afterwards. Only the device and the type
 * can be changed later. The no-argument constructor leaves every field null or zero.
 */
package com.sylevan.lib.bean;

import android.bluetooth.BluetoothDevice;

/**
 * 扫描到的蓝牙设备：设备、信号强度、广播数据和按名称判断出的设备类型
 */
public class BluetoothBean {
    private BluetoothDevice bleDevice;
    private int rssi;
    private byte[] scanRecord;
    private int deviceType;

    public BluetoothBean() {
    }

    public BluetoothBean(BluetoothDevice bleDevice, int rssi, byte[] scanRecord) {
        this.bleDevice = bleDevice;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BluetoothDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public int getRssi() {
        return rssi;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}

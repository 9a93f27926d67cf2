/*
 * Pairs a Bluetooth device with its signal strength (rssi) and a type code. Equality and hashCode
 * depend only on the device, so the same device seen again with a different rssi counts as one
 * element in hash sets. Natural ordering puts the strongest signal first.
 */
package com.brirevel.moofit.module.mine.entity;

import android.bluetooth.BluetoothDevice;

public class BlueTooth implements Comparable {
    private BluetoothDevice device;
    private int rssi;
    private int deviceType;

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BlueTooth blueTooth = (BlueTooth) o;
        // equals depends only on the device, which matches hashCode, so rssi and deviceType are
        // ignored when matching entries.
        return device != null ? device.equals(blueTooth.device) : blueTooth.device == null;
    }

    @Override
    public int hashCode() {
        return device != null ? device.hashCode() : 0;
    }

    // 按信号强度从强到弱排序
    @Override
    public int compareTo(Object another) {
        int result = 0;
        if(null != another){
            BlueTooth blueTooth = (BlueTooth) another;
            int rssi = blueTooth.getRssi();
            if(rssi != this.rssi){
                result = (rssi > this.rssi) ? 1 : -1;
            }
        }
        return result;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}

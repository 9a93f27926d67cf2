/*
 * Describes one paired Bluetooth device by name, MAC address and a numeric type, plus a connection
 * status that starts at 0 and can change later. Identity rests on the MAC alone. equals and
 * hashCode ignore name, type and status, so hash-based collections treat two records with the same
 * address, in any letter case, as one device.
 */
package com.sylevan.onecoder.ble.common.baseclass;

import android.bluetooth.BluetoothDevice;

/**
 * 已绑定的蓝牙设备：名称、MAC、设备类型和连接状态 (以 JSON 保存)
 */
public class BaseBleDevice {
    private String name;
    private String macAddress;
    private int deviceType;
    private int connectStatus;
    /**
     * Starts true; no method here changes it.
     */
    private boolean autoOpenChannel = true;

    public BaseBleDevice(String name, String macAddress, int deviceType) {
        this.name = name;
        this.macAddress = macAddress;
        this.deviceType = deviceType;
    }

    public String getName() {
        return name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public boolean isAutoOpenChannel() {
        return autoOpenChannel;
    }

    /**
     * 同一个 MAC 即同一设备；也可与扫描到的 BluetoothDevice 比较
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        String otherMac = null;
        if (o instanceof BaseBleDevice) {
            otherMac = ((BaseBleDevice) o).macAddress;
        } else if (o instanceof BluetoothDevice) {
            otherMac = ((BluetoothDevice) o).getAddress();
        }
        // A null own MAC, a null argument, or an argument of any other type gives false.
        return macAddress != null && macAddress.equalsIgnoreCase(otherMac);
    }

    @Override
    public int hashCode() {
        // Upper-casing matches the case-blind equals, so AA:BB and aa:bb hash alike.
        return macAddress == null ? 0 : macAddress.toUpperCase().hashCode();
    }

    @Override
    public String toString() {
        return "BaseBleDevice{" +
                "name='" + name + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", deviceType=" + deviceType +
                ", connectStatus=" + connectStatus +
                '}';
    }
}

/*
 * Addresses one BLE communication channel by MAC address and characteristic UUID, and carries
 * service and descriptor UUIDs alongside. Only MAC and characteristic UUID take part in equals and
 * hashCode, so two instances that differ only in service or client UUID are equal and land on the
 * same hash key. Every field starts as an empty string, so any field a constructor leaves unset is
 * non-null.
 */
package com.sylevan.lib.bean;

/**
 * 蓝牙通信需要使用到的通道信息（mac地址和特征uuid等）
 */
public class BleMeassageInfo {



    /**
     * 蓝牙mac地址
     */
    private String macAddress = "";

    /**
     * 蓝牙设备通信的 服务uuid 暂时不管
     */
    private String serverUUID = "";

    /**
     * 蓝牙设备通信的 特征uuid,特征值的 key
     */
    private String charcaterUUID = "";


    /**
     * 操作特征值的描述符，暂时不管
     */
    private String clientUUID = "";


    /**
     * Sets only the MAC address; both UUID fields used for equality keep their non-null defaults.
     */
    public BleMeassageInfo(String macAddress) {
        this.macAddress = macAddress;
    }

    public BleMeassageInfo(String macAddress, String charcaterUUID) {
        this.macAddress = macAddress;
        this.charcaterUUID = charcaterUUID;
    }

    public BleMeassageInfo(String macAddress, String serverUUID, String charcaterUUID, String clientUUID) {
        this.macAddress = macAddress;
        this.serverUUID = serverUUID;
        this.charcaterUUID = charcaterUUID;
        this.clientUUID = clientUUID;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getServerUUID() {
        return serverUUID;
    }

    public void setServerUUID(String serverUUID) {
        this.serverUUID = serverUUID;
    }

    public String getCharcaterUUID() {
        return charcaterUUID;
    }

    public void setCharcaterUUID(String charcaterUUID) {
        this.charcaterUUID = charcaterUUID;
    }

    public String getClientUUID() {
        return clientUUID;
    }

    public void setClientUUID(String clientUUID) {
        this.clientUUID = clientUUID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BleMeassageInfo that = (BleMeassageInfo) o;

        // Null-safe comparison: a null MAC matches only another null MAC, and the characteristic
        // UUID is checked the same way.
        if (macAddress != null ? !macAddress.equals(that.macAddress) : that.macAddress != null)
            return false;
        return charcaterUUID != null ? charcaterUUID.equals(that.charcaterUUID) : that.charcaterUUID == null;

    }

    @Override
    public int hashCode() {
        // A null field contributes 0, so hashing never throws and stays consistent with equals.
        int result = macAddress != null ? macAddress.hashCode() : 0;
        result = 31 * result + (charcaterUUID != null ? charcaterUUID.hashCode() : 0);
        return result;
    }
}

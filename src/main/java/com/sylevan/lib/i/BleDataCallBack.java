/*
 * Callback interface for a device's replies, connection, service discovery, disconnection and
 * notification-enable events, each keyed by MAC address.
 */
package com.sylevan.lib.i;

/**
 * 描述：此类用于向手环发送发送数据后会收到设备的回复，此类用于回复数据后的数据回调
 */

public interface BleDataCallBack {


    public void onDataChange(String macAdress, Object object) ;
    public void onConneced(String mac);
    public void onServicesDiscovered(String mac);
    public void onDisConnected(String mac);
    public void onEnableRequestData(String mac , String uuid) ;



}

/*
 * Forwards broadcast BLE events to the callback registered for the device's MAC address. Each
 * event looks the address up in mCallBackMap using case-sensitive equals. An event for an
 * unregistered address is only logged.
 */
package com.sylevan.onecoder.ble.common.dao;

import android.util.Log;

import com.sylevan.lib.ble.BleBroadcastReceiver;
import com.sylevan.lib.i.BleDataCallBack;
import com.sylevan.onecoder.ble.common.config.DeviceAttributes;

import java.util.HashMap;
import java.util.Set;

public class BleDeviceDataReceive extends BleBroadcastReceiver {
	private static final String TAG = BleDeviceDataReceive.class.getSimpleName();
	/**
	 * Holds one callback per address; a later registration replaces the earlier one.
	 */
	private HashMap<String, BleDataCallBack> mCallBackMap =new HashMap<String, BleDataCallBack>();

	private int bagNumber = 1;

	@Override
	public void onConneced(String mac) {
		Log.i(TAG, mac + "====连接成功");
		Set<String> macList= mCallBackMap.keySet();
		// Scans all keys, but because map keys are unique, at most one callback is called.
		for (String mac1 : macList) {
			if (mac1.equals(mac)) {
				mCallBackMap.get(mac1).onConneced(mac);
			}
		}
		
	}

	@Override
	public void onDisConnected(String mac) {
		Log.w(TAG, mac + "====连接断开");
		Set<String> macList= mCallBackMap.keySet();
		for (String mac1 : macList) {
			if (mac1.equals(mac)) {
				mCallBackMap.get(mac1).onDisConnected(mac);
			}
		}
	}

	@Override
	public void onServicesDiscovered(String mac) {
		Log.w(TAG, mac + "====发现可连接服务");
		Set<String> macList= mCallBackMap.keySet();
		for (String mac1 : macList) {
			if (mac1.equals(mac)) {
				mCallBackMap.get(mac1).onServicesDiscovered(mac);
			}
		}
	}

	@Override
	public void onDataChange(String mac,String value) {
		// Data notifications reach the callback as the raw value string, with no parsing here.
		Log.i(TAG, mac + "====接收到数据" + value);
		Set<String> macList= mCallBackMap.keySet();
		for (String mac1 : macList) {
			if (mac1.equals(mac)) {
				mCallBackMap.get(mac1).onDataChange(mac,value);
			}
		}
	}

	@Override
	public void onDataChangeForUUID(String mac, String characteristic_uuid,String value) {
		Set<String> macList= mCallBackMap.keySet();
		for (String mac1 : macList) {
			if (mac1.equals(mac)) {
				if (DeviceAttributes.LINK_FIVE_DATA_UUID.equalsIgnoreCase(characteristic_uuid)) {//走五维的特征值
				}
			}
		}
		if ("DE0201ED".equalsIgnoreCase(value.replace(" ", ""))) {
		}

	}

	/**
	 * 注册监听
	 * @param mac
	 * @param mBleDataCallBack
	 * @return
	 */
    public boolean registerDeviceListener(String mac,BleDataCallBack mBleDataCallBack) {
        // A duplicate MAC only triggers a warning; the new callback still overwrites the old one,
        // and true is always returned.
        if (mCallBackMap.containsKey(mac)) {
            Log.w(TAG, "设备已注册监听器");
        }
		mCallBackMap.put(mac, mBleDataCallBack);
		return true;
	}
}

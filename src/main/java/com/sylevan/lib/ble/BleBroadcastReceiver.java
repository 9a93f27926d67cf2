/*
 * Turns the library's BLE broadcast intents into callbacks for one device. A subclass implements
 * the abstract callbacks, calls setMacAddress with its device's address, and registers itself with
 * the filter from makeGattUpdateIntentFilter. onReceive forwards heart-rate notifications from any
 * address. Every other handled action reaches the callbacks only when the intent's address matches
 * the stored one.
 */
package com.sylevan.lib.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.onecoder.ble.common.config.DeviceAttributes;

public abstract class BleBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "BleBroadcastReceiver";
    /**
     * Address this receiver listens for. It stays null until setMacAddress is called, and while it
     * is null the address check in onReceive never passes.
     */
    private String macAddress = null;

    public abstract void onServicesDiscovered(String mac);
    /**
     * Does nothing by default. Subclasses override it to learn which characteristic channel was
     * opened for the device.
     */
    public void onOpenChannelSuccess(String mac, String characteristic_uuid){}

    public abstract void onDataChange(String mac, String value);

    /**
     * Does nothing by default. It receives heart-rate packets from any device, but other packets
     * only from the matching address.
     */
    public void onDataChangeForUUID(String mac, String charact, String value) {
    }

    public abstract void onConneced(String mac);

    public abstract void onDisConnected(String mac);

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // This local value from the intent shadows the field. The field is only read through
        // this.macAddress in the address check below.
        String macAddress = intent.getStringExtra("macAddress");
        if("com.sylevan.lib.ble.ACTION_DATA_AVAILABLE".equals(action)){
            String value = intent.getStringExtra("com.sylevan.lib.ble.EXTRA_DATA");
            String uuid = intent.getStringExtra("charactUUID");
            // This check runs before the address filter, so a heart-rate packet from any device,
            // or one arriving before setMacAddress, still reaches onDataChangeForUUID.
            if(DeviceAttributes.LINK_HEART_NOTIFY_UUID.equalsIgnoreCase(uuid)){
                onDataChangeForUUID(macAddress, uuid, value);
                Log.i(TAG,uuid+" 传出心率数据数据：  "+value);
            }
        }
        // The comparison ignores case, so "aa:bb:cc:dd:ee:ff" matches "AA:BB:CC:DD:EE:FF". An
        // intent without the macAddress extra is dropped here.
        if (macAddress != null && macAddress.equalsIgnoreCase(this.macAddress)) {
            if ("com.sylevan.lib.ble.ACTION_GATT_CONNECTED".equals(action)) {
                LogUtils.i(TAG,BleConstanst.BLE_FLOW_KEY_CONNECT,"macAddress=="+macAddress+"  onReceive()---连接蓝牙成功");
                onConneced(macAddress);
            } else if ("com.sylevan.lib.ble.ACTION_GATT_DISCONNECTED"
                    .equals(action)) {
                Log.e(TAG, "onReceive()---蓝牙连接断开");
                onDisConnected(macAddress);
            } else if ("com.sylevan.lib.ble.ACTION_GATT_SERVICES_DISCOVERED"
                    .equals(action)) {
                Log.e(TAG, "onReceive()---发现可连接蓝牙服务");
                onServicesDiscovered(macAddress);
            } else if ("com.sylevan.lib.ble.ACTION_DATA_AVAILABLE"
                    .equals(action)) {
                //数据传输
                String value = intent.getStringExtra("com.sylevan.lib.ble.EXTRA_DATA");
                String uuid = intent.getStringExtra("charactUUID");
                // Every data packet goes to both callbacks, first without and then with its
                // characteristic UUID; heart-rate packets already went to the second above.
                onDataChange(macAddress, value);
                if (!DeviceAttributes.LINK_HEART_NOTIFY_UUID.equalsIgnoreCase(uuid)) {
                    onDataChangeForUUID(macAddress, uuid, value);
                }
            } else if ("com.sylevan.lib.ble.ACTION_OPEN_CHANNEL_SUCCESS".equals(action)) {
                String uuid = intent.getStringExtra("com.sylevan.lib.ble.OPEN_CHANNEL_UUID");
                onOpenChannelSuccess(macAddress, uuid);
                LogUtils.i(TAG,BleConstanst.BLE_FLOW_KEY_CONNECT,macAddress+"----"+uuid+" 通道打开成功  ");
            }
        }
    }
    /** ACTION_GATT_SERVICES_DISCOVERED  表示发现了可连接的蓝牙服务
     * */
    public static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sylevan.lib.ble.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.sylevan.lib.ble.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.sylevan.lib.ble.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.sylevan.lib.ble.ACTION_OPEN_CHANNEL_SUCCESS");
        intentFilter.addAction("com.sylevan.lib.ble.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }

    /**
     * 蓝牙状态
     */
    public static IntentFilter makeBleStatusFilter() {
        // Matches only adapter on/off state changes. onReceive has no branch for this action, so
        // handling it takes separate code.
        final IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}

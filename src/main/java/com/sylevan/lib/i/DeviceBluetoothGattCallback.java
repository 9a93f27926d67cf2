/*
 * Android GATT callback bound to one device MAC and a BluetoothLeService. On connect it broadcasts
 * a connected intent and starts service discovery. On disconnect it broadcasts, then asks
 * BleManager to reconnect if the service still records the device. Successful discovery schedules
 * a one-shot 1000 ms timer, keyed by the discover event and the MAC, that calls
 * BleManager.findServers. Characteristic notifications are forwarded as data-available broadcasts
 * carrying the characteristic and MAC, while read and write completions are ignored.
 */
package com.sylevan.lib.i;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.util.Log;

import com.sylevan.lib.bean.BleDeviceInfo;
import com.sylevan.lib.ble.BleManager;
import com.sylevan.lib.ble.BluetoothLeService;
import com.sylevan.lib.timerEvent.BleMarco;
import com.sylevan.lib.timerEvent.BleTimerUtil;
import com.sylevan.lib.timerEvent.TimerEventCallback;
import com.sylevan.lib.timerEvent.TimerEventType;

/**
 * BluetoothGattCallback exists from API 18, which is the level this annotation marks.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class DeviceBluetoothGattCallback extends BluetoothGattCallback {
    private final static String TAG = DeviceBluetoothGattCallback.class.getSimpleName() ;
    /**
     * Every broadcast and the reconnect lookup use this MAC, so changing it through setMacAdress
     * redirects all of them.
     */
    private String macAdress ;
    private BluetoothLeService mBluetoothLeService ;


    public DeviceBluetoothGattCallback(String macAdress, BluetoothLeService mBluetoothLeService) {
        this.macAdress = macAdress;
        this.mBluetoothLeService = mBluetoothLeService;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                        int newState) {
        String intentAction;
        //连接状态发生变化回调
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            Log.i(TAG, "BluetoothProfile.STATE_CONNECTED");
            //设备连接成功
            intentAction = "com.sylevan.lib.ble.ACTION_GATT_CONNECTED";
            mBluetoothLeService.broadcastUpdate(mBluetoothLeService.makeBroadIntent(intentAction,macAdress));
            //连上设备后,开始查找服务

            if (gatt != null) {
                try {
                    // Blocks the GATT callback thread for 100 ms before requesting discovery; an
                    // interrupt is only printed, and discovery still proceeds.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // discoverServices only starts discovery: its result arrives later in
                // onServicesDiscovered, and the boolean only says whether the request was
                // accepted.
                boolean result = gatt.discoverServices();
                Log.i(TAG, "Connected to GATT server.");
                Log.i(TAG, "Attempting to start service discovery:"
                        + result);
            } else {
                Log.e(TAG, "设备连接的BluetoothGatt为空，无法搜索服务");
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            //设备连接断开
            intentAction = "com.sylevan.lib.ble.ACTION_GATT_DISCONNECTED";
            Log.i(TAG, " BluetoothProfile.STATE_DISCONNECTED");
            mBluetoothLeService.broadcastUpdate(mBluetoothLeService.makeBroadIntent(intentAction,macAdress));


            //已记录的设备断开后执行重连
           BleDeviceInfo bleDeviceInfo = mBluetoothLeService.getBleDeviceByMac(macAdress);
            if(bleDeviceInfo !=null){
                Log.i(TAG, macAdress+"---执行断开重连操作");
                BleManager.getInstance().reConnectDevice(bleDeviceInfo.getMacAdress());

            }

        } else if (newState == BluetoothProfile.STATE_CONNECTING) {
            Log.i(TAG, "BluetoothProfile.STATE_DISCONNECTED");
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // A non-success status is only logged, so findServers is not called and nothing here
        // retries.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            //发现服务完成
            //开始启用服务接口
            //使用定时器，在1000毫秒后开启发现服务操作
            //单次使用
            BleTimerUtil.startTimerMsg(new TimerEventType(BleMarco.BleMsgWhat.BLE_DISCOVER_SERVER_EVT, BleMarco.BleOpEvent.BLE_OP_DISCOVER_SEVER_EVT, macAdress), 1000, false, new TimerEventCallback() {
                @Override
                public void onTimeCallback() {
                    BleManager.getInstance().findServers(macAdress);
                }
            });
        } else {
            Log.w(TAG, "onServicesDiscovered received: " + status);
        }
    }

    /**
     * Nothing here reacts to read or write completion status.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt,
                                     BluetoothGattCharacteristic characteristic, int status) {
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gtt,
                                      BluetoothGattCharacteristic characteristic, int status) {
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,
                                        BluetoothGattCharacteristic characteristic) {
        Log.i(TAG,macAdress+"底层--onCharacteristicChanged");
        //有回复数据
        mBluetoothLeService.broadcastUpdate(mBluetoothLeService.makeBroadIntent("com.sylevan.lib.ble.ACTION_DATA_AVAILABLE",characteristic,macAdress));
    }


    public String getMacAdress() {
        return macAdress;
    }

    public void setMacAdress(String macAdress) {
        this.macAdress = macAdress;
    }
}

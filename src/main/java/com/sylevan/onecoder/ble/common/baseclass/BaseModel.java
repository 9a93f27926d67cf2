/*
 * Shared base for device models: it checks that each required service and characteristic pair is
 * present on a connected device, then enables notifications on them one at a time.
 * checkServiceUUID must run on the discovered services before openDataChannel, because it sets the
 * isFindUUID flag that openDataChannel reads; subclasses may also clear that flag. When the flag
 * is false, openDataChannel asks the device's connector to scan and reconnect instead.
 */
package com.sylevan.onecoder.ble.common.baseclass;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.bean.BleDeviceInfo;
import com.sylevan.lib.ble.BleManager;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.lib.utils.Utils;
import com.sylevan.onecoder.ble.common.entity.UUIDEntity;

import java.util.List;

public class BaseModel {
    /**
     * Bound to the Looper of the constructing thread, so that thread must have one, and the
     * delayed notify calls run on it.
     */
    private Handler handler;
    private List<UUIDEntity> uuids = null;
    protected boolean isFindUUID = false;


    public BaseModel(List<UUIDEntity> uuidEntityList) {
        handler = new Handler(Looper.myLooper());
        this.uuids = uuidEntityList;
    }


    /**
     * 遍历service 查找服务和特征值，如果该设备需要的所有服务和特征值都找到，设置标志位为true
     *
     * @param gattServices
     */
    public void checkServiceUUID(List<BluetoothGattService> gattServices) {

        // With no required UUIDs, or no services, the method returns early and leaves isFindUUID
        // as it was.
        if (uuids == null || uuids.size() == 0) {
            return;
        }
        if (gattServices == null) {
            LogUtils.i(Utils.TAG,BleConstanst.BLE_FLOW_KEY_CONNECT, "连接已断开，无gattServices");
            return;
        }
        //查找服务和特征值，findedCout用来统计已找到的特征值个数
        int findedCout = 0;
        for (UUIDEntity uuidEntity : uuids) {
            for (BluetoothGattService gattService : gattServices) {
                //发现的服务
                String serviceUUID = gattService.getUuid().toString();
                LogUtils.i(Utils.TAG,BleConstanst.BLE_FLOW_KEY_CONNECT, "已发现的  SERVER_UUID==" + serviceUUID);
                // Service and characteristic UUIDs are compared as strings, ignoring case.
                if (serviceUUID.equalsIgnoreCase(uuidEntity.getService())) {//是需要的service
                    List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                    for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                        String character = gattCharacteristic.getUuid().toString();
                        LogUtils.i(Utils.TAG,BleConstanst.BLE_FLOW_KEY_CONNECT, "已发现的Characteristic_UUID==" + character);
                        if (character.equalsIgnoreCase(uuidEntity.getCharacter())) {//找到了需要的特征值(一个service下的一个特征值)
                            LogUtils.i(Utils.TAG,BleConstanst.BLE_FLOW_KEY_CONNECT, "已发现UUID==" + uuidEntity.toString());
                            // Counts every match, so with two required entries both found the
                            // total is 2, which equals uuids.size(); if one is missing the total
                            // is 1 and the flag becomes false.
                            findedCout++;
                        }
                    }
                }
            }
        }
        isFindUUID = findedCout == uuids.size();
    }

    /**
     * 打开数据通道
     */
    public boolean openDataChannel(final String macAddress) {
        if (uuids == null || uuids.size() == 0) {
            return false;
        }
       // Reconnect path: connect state is set to 0 on the stored device info before
       // scanAndReconnect, and false is returned either way.
       if (!isFindUUID) { // 如果未发现服务或者特征值
            LogUtils.i(Utils.TAG,BleConstanst.BLE_FLOW_KEY_CONNECT, macAddress + "  服务中uuid未发现，断开重连");
            BleDeviceInfo mBleDeviceInfo = BleManager.getInstance().getBleDeviceInfoByMac(macAddress);
            if (mBleDeviceInfo != null) {
                LogUtils.e(Utils.TAG, BleConstanst.BLE_FLOW_KEY_CONNECT,"尝试重新连接");

                mBleDeviceInfo.setConnectSate(0);
                if (mBleDeviceInfo.getmBleScanDeviceConnect() != null) {
                    mBleDeviceInfo.getmBleScanDeviceConnect().scanAndReconnect(false, true);
                }
            } else {
                LogUtils.i(Utils.TAG,BleConstanst.BLE_FLOW_KEY_CONNECT, " 设备信息不存在，无法重连");

            }
            return false;
        } else {
            //每个通道间隔500毫秒依次打开
            for (int i = 0; i < uuids.size(); i++) {
                final UUIDEntity entity = uuids.get(i);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i(Utils.TAG,BleConstanst.BLE_FLOW_KEY_CONNECT, macAddress + "   打开通道------>" + entity.toString());
                        BleManager.getInstance().notifyDevice(macAddress, entity.getService(), entity.getCharacter(), entity.getClient());
                    }
                }, i * 500);
            }
            return true;
        }


    }

    public boolean isFindUUID() {
        return isFindUUID;
    }

    public void setFindUUID(boolean findUUID) {
        isFindUUID = findUUID;
    }
}

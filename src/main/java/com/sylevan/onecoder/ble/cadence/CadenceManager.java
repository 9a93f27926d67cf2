/*
 * Connects one cadence sensor over Bluetooth LE and relays its events. A broadcast receiver,
 * registered in init, filters GATT events by the MAC stored at connect time and reports numeric
 * status codes to registered state callbacks. On each data change it parses the value through the
 * CadenceModel and pushes the results to cadence listeners. Call init before connectDevice so that
 * events arrive. Each connectDevice builds a fresh model and replaces the tracked device.
 */
package com.sylevan.onecoder.ble.cadence;

import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sylevan.lib.SysApplication;
import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.bean.BleDeviceInfo;
import com.sylevan.lib.ble.BleBroadcastReceiver;
import com.sylevan.lib.ble.BleManager;
import com.sylevan.lib.i.BleDeviceStateChangeCallback;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.onecoder.ble.cadence.callback.CadenceListener;
import com.sylevan.onecoder.ble.cadence.entity.CadencePrimitivEntity;
import com.sylevan.onecoder.ble.cadence.entity.CadenceSportEntity;
import com.sylevan.onecoder.ble.cadence.model.CadenceModel;
import com.sylevan.onecoder.ble.common.config.DeviceAttributes;
import com.sylevan.onecoder.ble.common.entity.UUIDEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class CadenceManager {

    private static final String TAG = CadenceManager.class.getSimpleName();
    /**
     * Lazily created single instance returned by getInstance.
     */
    private static CadenceManager mHeartRateBeltManager;
    private Context mContext;
    private CadenceModel cadenceModel = null;
    private BleDeviceInfo mDeviceInfo;
    /**
     * Whether onServicesDiscovered opens the notify channel itself; each connect call overwrites
     * it.
     */
    private boolean autoOpenChannel = true;

    private BleBroadcastReceiver mDataReceive = new BleBroadcastReceiver() {
        @Override
        public void onOpenChannelSuccess(String mac, String characteristic_uuid) {
            // Matches on the characteristic UUID alone, not the MAC. It then reports status 4 and
            // passes false as the write-enable flag to every state callback.
            if (DeviceAttributes.UUID.CADENCE_NOTIFY_UUID.equals(characteristic_uuid)) {
                updateDeviceConnectStatus(mac, 4);
                onSetParameterCallback(mac, false);
            }
        }

        @Override
        public void onConneced(String mac) {
            // Until connect has stored a MAC, getMacAddress is null and equalsIgnoreCase returns
            // false, so the event is ignored.
            if (mac.equalsIgnoreCase(getMacAddress())) {
                LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, macAddress + "   onConneced---踏频连接成功");
                updateDeviceConnectStatus(mac, 2);
            }
        }

        @Override
        public void onDisConnected(String mac) {
            if (mac.equalsIgnoreCase(getMacAddress())) {
                LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, macAddress + "   onDisConnected---踏频断开连接");
                if (cadenceModel != null) {
                    // Resets the model before status 0 is reported, so callbacks see a reset
                    // model.
                    cadenceModel.resetParameter();
                }
                updateDeviceConnectStatus(mac, 0);
            }
        }

        @Override
        public void onServicesDiscovered(String mac) {
            if (mac.equalsIgnoreCase(getMacAddress())) {
                LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, macAddress + "   onServicesDiscovered---踏频发现服务");
                if (cadenceModel != null) {
                    List<BluetoothGattService> supportedGattServices = BleManager.getInstance()
                            .getSupportedGattServices(mDeviceInfo);
                    // Needs mDeviceInfo, set by connect, to look up the discovered services.
                    cadenceModel.checkServiceUUID(supportedGattServices);
                }
                // Status 3 is reported before the channel is opened, so callbacks see 3 and then,
                // on success, 4 from onOpenChannelSuccess.
                updateDeviceConnectStatus(mac, 3);
                // 发现服务之后，开启通道，开始接受数据
                if (autoOpenChannel && cadenceModel != null) {
                    // 打开通道
                    cadenceModel.openDataChannel(getMacAddress());
                }
            }
        }

        @Override
        public void onDataChange(String mac, String value) {
            if (mac.equalsIgnoreCase(getMacAddress())) {
                if (cadenceModel != null) {
                    CadenceSportEntity cadenceSportEntity = cadenceModel
                            .handleCadenceData(value);
                    CadencePrimitivEntity cadencePrimitivEntity = cadenceModel.getLastData();
                    if (cadencePrimitivEntity != null) {
                        LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "踏频数据" + cadenceModel.getLastData().toString());
                    }
                    // Listeners are called even when getLastData returned null, so onCadenceData
                    // may receive a null primitive entity; the sport entity is passed on
                    // unchecked.
                    CadenceManager.this.updateCadenceData(cadenceSportEntity,
                            cadencePrimitivEntity);
                }
            }
        }

        @Override
        public void onDataChangeForUUID(String mac, String characteristic_uuid, String value) {

        }
    };
    private BleManager mBleManager;
    private String macAddress;
    /**
     * HashSets reject duplicates and give no fixed notification order.
     */
    private HashSet<BleDeviceStateChangeCallback> bleDeviceStateSet = new HashSet<>();
    private HashSet<CadenceListener> cadenceDataListenerSet = new HashSet<>();

    private CadenceManager() {
        super();
        mBleManager = BleManager.getInstance();
    }

    public static CadenceManager getInstance() {
        if (mHeartRateBeltManager == null) {
            mHeartRateBeltManager = new CadenceManager();
        }
        return mHeartRateBeltManager;
    }

    /**
     * Must run before connectDevice, because registering the receiver is what delivers connection
     * and data events to this manager.
     */
    public void init(Context context) {
        this.mContext = context;
        SysApplication.getInstance().onCreate(mContext);
        mContext.registerReceiver(this.mDataReceive, BleBroadcastReceiver.makeGattUpdateIntentFilter());
    }

    public boolean connectDevice(String macAddress, String name, int deviceType, boolean isOpenCadenceAndSpeedChannel) {
        boolean connectFlag = false;
        // Rejects an empty MAC and any device type outside 1 to 6. For example, deviceType 7
        // returns false and leaves the current device and model untouched.
        if (!TextUtils.isEmpty(macAddress) && deviceType > 0 && deviceType <= 6) {
            // The type is stored as a string, so 3 becomes "3".
            BleDeviceInfo mBleDeviceInfo = new BleDeviceInfo(name, macAddress, deviceType + "");
            // Replaces any previous model, discarding its parsed state.
            initCadencaModel();
            connectFlag = this.connect(mBleDeviceInfo, isOpenCadenceAndSpeedChannel);
        }
        return connectFlag;
    }


    private void initCadencaModel() {
        List<UUIDEntity> uuidList = new ArrayList<UUIDEntity>();
        UUIDEntity uuidEntity = new UUIDEntity(DeviceAttributes.UUID.CADENCE_SERVER_UUID,
                DeviceAttributes.UUID.CADENCE_NOTIFY_UUID,
                DeviceAttributes.UUID.CADENCE_CLIENT_CHARACTERISTIC_CONFIG);
        uuidList.add(uuidEntity);
        cadenceModel = new CadenceModel(uuidList);
    }

    /**
     * Stores the channel flag, MAC and device info before the connection attempt, so receiver
     * events arriving during it already match this device.
     */
    private boolean connect(BleDeviceInfo heartRateDeviceInfo, boolean autoOpenChannel) {
        boolean connectFlag = false;
        if (heartRateDeviceInfo != null) {
            this.autoOpenChannel = autoOpenChannel;
            this.mBleManager.addConnectDevice(heartRateDeviceInfo);
            this.macAddress = heartRateDeviceInfo.getMacAdress();
            this.mDeviceInfo = heartRateDeviceInfo;
            // Status 1 goes to callbacks before the connection result is known, even if
            // connectDevice then returns false.
            updateDeviceConnectStatus(heartRateDeviceInfo.getMacAdress(), 1);
            mDataReceive.setMacAddress(heartRateDeviceInfo.getMacAdress());
            heartRateDeviceInfo.setNowCallbackStatus(false);
            connectFlag = mBleManager.connectDevice(heartRateDeviceInfo);
        }
        return connectFlag;
    }

    /**
     * Works on the MAC stored by the last connect, which stays set afterwards, so later events for
     * it still pass the filter.
     */
    public void disconnectDevice() {
        String mac = getMacAddress();
        LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "心率带手动断开连接");
        mBleManager.handleDisconnectDevice(mac, false);
    }

    /**
     * Closes first, then removes the device from BleManager; the stored MAC is not cleared.
     */
    public void closeAndRemoveDevice() {
        String mac = getMacAddress();
        mBleManager.closeDevice(mac);
        mBleManager.removeBleDevice(mac);
    }

    //关闭踏频数据通道
    public boolean closeDataChannel() {
        // Passing false to notifyDevice turns off notifications on the cadence notify
        // characteristic; the BleManager result is logged and returned.
        boolean close_heartRate_notify = mBleManager
                .notifyDevice(getMacAddress(), DeviceAttributes.UUID.CADENCE_SERVER_UUID,
                        DeviceAttributes.UUID.CADENCE_NOTIFY_UUID,
                        DeviceAttributes.UUID.CADENCE_CLIENT_CHARACTERISTIC_CONFIG, false);
        Log.i(TAG, "close_heartRate_notify==" + close_heartRate_notify);
        return close_heartRate_notify;
    }


    /**
     * Synchronized so concurrent writes reach BleManager one at a time. It targets the same
     * service, characteristic and descriptor UUIDs as the notify channel.
     */
    private synchronized boolean writeData(byte[] data) {
        String macAddress = getMacAddress();
        boolean bb = mBleManager.writeDataToDevice(macAddress,
                DeviceAttributes.UUID.CADENCE_SERVER_UUID,
                DeviceAttributes.UUID.CADENCE_NOTIFY_UUID,
                DeviceAttributes.UUID.CADENCE_CLIENT_CHARACTERISTIC_CONFIG, data);
        return bb;
    }

    // 获取Mac地址
    private String getMacAddress() {
        return this.macAddress;
    }

    /**
     * 注册设备连接状态改变回调
     */
    public synchronized boolean registerStateChangeCallback(
            BleDeviceStateChangeCallback mStateChangeCallback) {
        // A null callback is refused with false, and adding one that is already present also
        // returns false.
        if (mStateChangeCallback != null) {
            return bleDeviceStateSet.add(mStateChangeCallback);
        } else {
            return false;
        }
    }

    /**
     * 取消设备状态的回调
     */
    public synchronized boolean unregistStateChangeCallback(
            BleDeviceStateChangeCallback mStateChangeCallback) {
        if (mStateChangeCallback != null) {
            return bleDeviceStateSet.remove(mStateChangeCallback);
        } else {
            return false;
        }
    }

    /**
     * Callbacks must not register or unregister during dispatch, since the HashSet iterator fails
     * fast on modification.
     */
    public void onSetParameterCallback(String macAddress, boolean OnEnable) {
        for (Iterator<BleDeviceStateChangeCallback> itr = bleDeviceStateSet.iterator(); itr
                .hasNext(); ) {
            BleDeviceStateChangeCallback next = itr.next();
            next.onEnableWriteToDevice(macAddress, OnEnable);
        }
    }

    /**
     * 更新设备状态
     */
    public void updateDeviceConnectStatus(String macAddress, int status) {
        for (Iterator<BleDeviceStateChangeCallback> itr = bleDeviceStateSet.iterator(); itr
                .hasNext(); ) {
            BleDeviceStateChangeCallback next = itr.next();
            next.onStateChange(macAddress, status);
        }
    }


    // -----------------------------------用户数据区域

    /**
     * 注册更新数据的回调
     */
    public synchronized boolean registerCadenceListener(
            CadenceListener cadenceListener) {
        // Same rules as for state callbacks: a null or duplicate listener returns false.
        if (cadenceListener != null) {
            return cadenceDataListenerSet.add(cadenceListener);
        }
        return false;
    }

    /**
     * 取消数据的回调
     */
    public synchronized boolean unregistCadenceListener(
            CadenceListener cadenceListener) {
        if (cadenceListener != null) {
            return cadenceDataListenerSet.remove(cadenceListener);
        }
        return false;
    }


    /**
     * Called from the receiver's onDataChange for each data change of the current device, and
     * every registered listener gets both entities.
     */
    private void updateCadenceData(CadenceSportEntity cadenceSportData, CadencePrimitivEntity primitivEntity) {
        for (Iterator<CadenceListener> itr = cadenceDataListenerSet.iterator(); itr
                .hasNext(); ) {
            CadenceListener next = itr.next();
            next.onCadenceData(primitivEntity, cadenceSportData);
        }
    }
}

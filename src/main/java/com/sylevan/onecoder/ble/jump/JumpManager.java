/*
 * Manages a single BLE jump-rope connection through one lazily created JumpManager. init registers
 * a broadcast receiver, and it must run before connecting or no GATT events reach this class.
 * connectDevice builds a JumpModel, records the device and starts the connection. Receiver
 * callbacks then move a numeric state from 1 up to 4, or back to 0, and report it to registered
 * BleDeviceStateChangeCallbacks. Notification data is parsed by JumpModel and pushed to
 * JumpDataListeners. macAddress, mDeviceInfo, jumpModel and autoOpenChannel are overwritten by
 * each accepted connect, so only the latest device is tracked.
 */
package com.sylevan.onecoder.ble.jump;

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
import com.sylevan.onecoder.ble.common.config.DeviceAttributes;
import com.sylevan.onecoder.ble.common.entity.UUIDEntity;
import com.sylevan.onecoder.ble.jump.callback.JumpDataListener;
import com.sylevan.onecoder.ble.jump.entity.JumpPrimitivData;
import com.sylevan.onecoder.ble.jump.entity.JumpSportData;
import com.sylevan.onecoder.ble.jump.model.JumpModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class JumpManager {

    private static final String TAG = JumpManager.class.getSimpleName();
    /**
     * Holds the single instance that getInstance creates.
     */
    private static JumpManager mHeartRateBeltManager;
    private Context mContext;
    private JumpModel jumpModel = null;
    private BleManager mBleManager = BleManager.getInstance();
    private boolean autoOpenChannel = true;//连接成功后，是否自动打开通知通道
    private String macAddress;
    private BleDeviceInfo mDeviceInfo;

    /**
     * onConneced, onDisConnected, onServicesDiscovered and onDataChange act only when the event's
     * MAC equals the stored macAddress, ignoring case. onOpenChannelSuccess filters by
     * characteristic UUID instead of by MAC.
     */
    private BleBroadcastReceiver mDataReceive = new BleBroadcastReceiver() {
        @Override
        public void onOpenChannelSuccess(String mac, String characteristic_uuid) {
            // Only the jump notify characteristic moves the state to 4 and tells listeners the
            // device is writable without sending user parameters.
            if (DeviceAttributes.UUID.JUMP_NOTIFY_UUID.equals(characteristic_uuid)) {
                updateDeviceConnectStatus(mac, 4);
                onSetParameterCallback(mac, false);
            }
        }

        // Per-UUID data is ignored; jump data is parsed only in onDataChange.
        @Override
        public void onDataChangeForUUID(String mac, String uuid, String data) {
        }

        @Override
        public void onConneced(String mac) {
            if (mac.equalsIgnoreCase(getMacAddress())) {
                LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, macAddress + "   onConneced---跳神连接成功");
                updateDeviceConnectStatus(mac, 2);
            }
        }

        @Override
        public void onDisConnected(String mac) {
            if (mac.equalsIgnoreCase(getMacAddress())) {
                LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, macAddress + "   onDisConnected---踏频断开连接");
                // Clears the model's parameters before listeners see state 0.
                if (jumpModel != null) {
                    jumpModel.resetParameter();
                }
                updateDeviceConnectStatus(mac, 0);
            }
        }

        @Override
        public void onServicesDiscovered(String mac) {
            if (mac.equalsIgnoreCase(getMacAddress())) {
                LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, macAddress + "   onServicesDiscovered---踏频发现服务");
                if (jumpModel != null) {
                    // The service list is looked up with mDeviceInfo, the device passed to the
                    // most recent connect.
                    List<BluetoothGattService> services = BleManager.getInstance().getSupportedGattServices(mDeviceInfo);
                    jumpModel.checkServiceUUID(services);
                }
                // State 3 is reported even when jumpModel is null. A successful channel open then
                // arrives in onOpenChannelSuccess, which reports state 4.
                updateDeviceConnectStatus(mac, 3);
                if (autoOpenChannel) {
                    if (jumpModel != null) {
                        jumpModel.openDataChannel(getMacAddress());
                    }
                }
            }
        }

        @Override
        public void onDataChange(String mac, String data) {
            if (mac.equalsIgnoreCase(getMacAddress())) {
                if (jumpModel != null) {
                    // handleJumpData turns the raw data string into a JumpSportData, and
                    // getLastData supplies the model's latest raw frame; both go to every jump
                    // listener.
                    JumpSportData sportEntity = jumpModel.handleJumpData(data);
                    updateJumpData(sportEntity, jumpModel.getLastData());
                }
            }
        }

    };

    private JumpManager() {
    }

    /**
     * Creates the instance on first call without locking; later calls return the same object.
     */
    public static JumpManager getInstance() {
        if (mHeartRateBeltManager == null) {
            mHeartRateBeltManager = new JumpManager();
        }
        return mHeartRateBeltManager;
    }

    /***初始化****/
    public void init(Context mContext) {
        this.mContext = mContext;
        // Initialises the library's application singleton with this context, then subscribes the
        // receiver to the GATT update intents.
        SysApplication.getInstance().onCreate(this.mContext);
        mContext.registerReceiver(mDataReceive, BleBroadcastReceiver.makeGattUpdateIntentFilter());
    }

    /***
     * 连接蓝牙数据通道
     *
     * @param macAddress       设备mac地址
     * @param deviceName       设备名称
     * @param deviceType       设备类型，参考DeviceAttributes
     * @param autoOpenDataUUID 连接成功后，是否自动打开数据通知通道
     */
    public boolean connectDevice(String macAddress, String deviceName, int deviceType, boolean autoOpenDataUUID) {
        boolean connectSuccess = false;
        // Rejects an empty MAC and any device type outside 1..6 and returns false without touching
        // state. For example, deviceType 0 or 7 returns false, while 3 is accepted and stored in
        // BleDeviceInfo as the string "3".
        if (!TextUtils.isEmpty(macAddress) && deviceType > 0 && deviceType <= 6) {
            BleDeviceInfo mDevice = new BleDeviceInfo(deviceName, macAddress, "" + deviceType);

            // Each accepted call replaces any earlier JumpModel.
            initCadencaModel();
            connectSuccess = connect(mDevice, autoOpenDataUUID);
        }
        return connectSuccess;
    }

    /**
     * Builds a one-entry UUID list of jump service, notify characteristic and client config
     * descriptor for the new model.
     */
    private void initCadencaModel() {
        List<UUIDEntity> uuidList = new ArrayList<UUIDEntity>();
        UUIDEntity cadecaUUID = new UUIDEntity(
                DeviceAttributes.UUID.JUMP_SERVER_UUID,
                DeviceAttributes.UUID.JUMP_NOTIFY_UUID,
                DeviceAttributes.UUID.JUMP_CLIENT_CHARACTERISTIC_CONFIG);
        uuidList.add(cadecaUUID);
        jumpModel = new JumpModel(uuidList);
    }

    /**
     * The device is recorded in macAddress and mDeviceInfo before connecting, because receiver
     * callbacks compare against the stored MAC. Listeners get state 1 before the attempt starts,
     * and the value returned by BleManager.connectDevice becomes the result.
     */
    private boolean connect(BleDeviceInfo mDevice, boolean autoOpenDataUUID) {
        boolean connectResult = false;
        if (mDevice != null) {
            autoOpenChannel = autoOpenDataUUID;
            mBleManager.addConnectDevice(mDevice);
            macAddress = mDevice.getMacAdress();
            mDeviceInfo = mDevice;
            updateDeviceConnectStatus(mDevice.getMacAdress(), 1);
            // Also tells the receiver which MAC it is serving.
            mDataReceive.setMacAddress(mDevice.getMacAdress());
            mDevice.setNowCallbackStatus(false);
            connectResult = mBleManager.connectDevice(mDevice);
        }
        return connectResult;
    }

    /**
     * 主动断开连接
     */
    public void disconnectDevice() {
        // Acts on the MAC from the last connect; if the disconnect is broadcast, onDisConnected
        // reports state 0.
        String mac = getMacAddress();
        LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "心率带手动断开连接");
        mBleManager.handleDisconnectDevice(mac, false);
    }

    /**
     * 关闭并移除连接
     */
    public void closeAndRemoveDevice() {
        // Closes before removing, both keyed by the stored MAC. macAddress itself is not cleared,
        // so later calls still target that device.
        String mac = getMacAddress();
        mBleManager.closeDevice(mac);
        mBleManager.removeBleDevice(mac);
    }

    /**
     * 关闭数据通道
     */
    public boolean closeDataChannel() {
        // Passes false to notifyDevice with the same service, characteristic and descriptor UUIDs
        // used when the channel is opened, to turn notification off.
        boolean mResult = mBleManager.notifyDevice(getMacAddress(),
                DeviceAttributes.UUID.JUMP_SERVER_UUID,
                DeviceAttributes.UUID.JUMP_NOTIFY_UUID,
                DeviceAttributes.UUID.JUMP_CLIENT_CHARACTERISTIC_CONFIG,
                false);
        Log.i(TAG, "close_heartRate_notify==" + mResult);
        return mResult;
    }

    /**
     * Sends raw bytes through the same jump UUIDs to the stored MAC. It is synchronized on this
     * manager, so two writes from different threads do not overlap in their calls into BleManager.
     */
    private synchronized boolean writeData(byte[] data) {
        String mac = getMacAddress();
        boolean mResult = mBleManager.writeDataToDevice(mac,
                DeviceAttributes.UUID.JUMP_SERVER_UUID,
                DeviceAttributes.UUID.JUMP_NOTIFY_UUID,
                DeviceAttributes.UUID.JUMP_CLIENT_CHARACTERISTIC_CONFIG,
                data);
        return mResult;
    }

    private String getMacAddress() {
        return macAddress;
    }

    /**
     * A HashSet, so registering the same callback twice keeps one entry and the second add returns
     * false; a null callback is refused with false. Notification order is unspecified.
     */
    private HashSet<BleDeviceStateChangeCallback> bleDeviceStateSet = new HashSet<BleDeviceStateChangeCallback>();

    /**
     * 注册设备连接状态回调接口
     *
     * @param mStateChangeCallback
     */
    public synchronized boolean registerDeviceStateChangeCallback(BleDeviceStateChangeCallback mStateChangeCallback) {
        if (mStateChangeCallback != null) {
            return bleDeviceStateSet.add(mStateChangeCallback);
        }
        return false;
    }

    /**
     * 解注册设备连接状态回调接口
     *
     * @param mStateChangeCallback
     */
    public synchronized boolean unregistDeviceStateChangeCallback(BleDeviceStateChangeCallback mStateChangeCallback) {
        if (mStateChangeCallback != null) {
            return bleDeviceStateSet.remove(mStateChangeCallback);
        }
        return false;
    }

    /**
     * 通知设备已可写入
     *
     * @param macAddress
     * @param isNeedSetaram 是否需要发送用户参数
     */
    public void onSetParameterCallback(String macAddress, boolean isNeedSetaram) {
        // Called from onOpenChannelSuccess with false, meaning no user parameters need to be sent.
        for (BleDeviceStateChangeCallback callback : bleDeviceStateSet) {
            callback.onEnableWriteToDevice(macAddress, isNeedSetaram);
        }
    }

    /**
     * 更新设备状态
     *
     * @param macAddress
     * @param state:0:已断开连接；1:正在连接；2:已连接；3:已发现服务；4:已打开数据通知通道；5:数据写入通道已经可以写入参数
     */
    public void updateDeviceConnectStatus(String macAddress, int state) {
        // Within this class only states 0 through 4 are sent; 5 is never produced here.
        for (BleDeviceStateChangeCallback callback : bleDeviceStateSet) {
            callback.onStateChange(macAddress, state);
        }
    }

    /**************解析蓝牙数据回调**************/
    private HashSet<JumpDataListener> jumpDataListenerSet = new HashSet<JumpDataListener>();

    /**
     * 注册跳绳数据监听器
     *
     * @param mListener
     */
    public synchronized boolean registerJumpDataListener(JumpDataListener mListener) {
        if (mListener != null) {
            return jumpDataListenerSet.add(mListener);
        }
        return false;
    }

    /**
     * 解注册跳绳数据监听器
     *
     * @param mListener
     */
    public synchronized boolean unregistJumpDataListener(JumpDataListener mListener) {
        if (mListener != null) {
            return jumpDataListenerSet.remove(mListener);
        }
        return false;
    }


    /**
     * 更新跳绳数据
     *
     * @param sportEntity     本次跳绳数据
     * @param primitivEntity  最后一次跳绳数据
     */
    private void updateJumpData(JumpSportData sportEntity, JumpPrimitivData primitivEntity) {
        // Every registered listener receives the same two objects.
        for (JumpDataListener callback : jumpDataListenerSet) {
            callback.onJumpData(sportEntity, primitivEntity);
        }
    }
}

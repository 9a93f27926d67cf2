/*
 * Singleton that drives one body-fat scale. init registers the broadcast receiver, and
 * connectBalance stores the user and starts the link, after which receiver callbacks move the
 * status 1, 2, 3, 4 and open the notify channel. Notifications go as bytes into the shared
 * ProtocolManager, whose parsed callback hands entities to onRealTimeWeight or onHistoryWeight.
 * Outgoing commands pass through pushDataToAppLayer and reach the device through writeData, the
 * path DeviceOperate uses for the scale type.
 */
package com.sylevan.onecoder.ble.balance;

import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;

import com.sylevan.lib.SysApplication;
import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.bean.BleDeviceInfo;
import com.sylevan.lib.ble.BleBroadcastReceiver;
import com.sylevan.lib.ble.BleManager;
import com.sylevan.lib.i.BleDeviceStateChangeCallback;
import com.sylevan.lib.utils.HexUtil;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.applayer.AppLayerGroupData;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol.ProtocolManager;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.ScaleRTEntity;
import com.sylevan.onecoder.ble.balance.i.NewProtocolScaleDataListener;
import com.sylevan.onecoder.ble.balance.model.BHistoryDataInfo;
import com.sylevan.onecoder.ble.balance.model.BMeasureResultInfo;
import com.sylevan.onecoder.ble.balance.model.BUserInfo;
import com.sylevan.onecoder.ble.common.baseclass.BaseModel;
import com.sylevan.onecoder.ble.common.config.DeviceAttributes;
import com.sylevan.onecoder.ble.common.entity.UUIDEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 体脂秤管理 (新协议：服务 fd00，通知 fd19，写 fd1a)。
 * 秤的数据走手环的传输层协议：APP 下发 cmd 5 (key 1，两字节：命令、参数)，
 * 秤上传 cmd 6 (key 1 实时体重，key 2 历史体重)。
 * 实时体重的类型字节：bit0 为 1 表示体重已稳定，高 4 位为秤识别/分配的用户号。
 */
public class BalanceManager {
    private static final String TAG = BalanceManager.class.getSimpleName();

    /** cmd 5 key 1 的命令字 */
    private static final int SCALE_CMD_WEIGHT_MODEL = 1;
    private static final int SCALE_CMD_UNIT = 2;
    private static final int SCALE_CMD_HISTORY = 3;
    private static final int SCALE_CMD_USER = 4;

    /**
     * Created lazily on the first getInstance call and kept for the process.
     */
    private static BalanceManager mBalanceManager;
    private Context mContext;
    private final BleManager mBleManager;
    /**
     * One instance for all connections; it is reset with init(true) on services found and
     * init(false) on disconnect.
     */
    private final ProtocolManager protocolManager;
    /**
     * Set only in connectBalance, and onServicesDiscovered uses it, so connectBalance must run
     * before any connection callbacks.
     */
    private BaseModel balanceModel;
    private BleDeviceInfo mDeviceInfo;
    /**
     * Null until connectBalance; every device call checks it and does nothing when it is null.
     */
    private String macAddress;
    /**
     * Shared with callers, and onRealTimeWeight changes its id, scale address and weight in place.
     */
    private BUserInfo mUserInfo;
    /**
     * A set, so registering the same callback twice has no effect.
     */
    private final HashSet<BleDeviceStateChangeCallback> bleDeviceStateSet = new HashSet<>();
    private WeightDataCallBack weightDataCallBack;
    private HistoryDataCallBack historyDataCallBack;
    private NewProtocolScaleDataListener newProtocolScaleDataListener;

    public interface WeightDataCallBack {
        void onStableWeightData(String macAddress, BUserInfo user, double weight, BMeasureResultInfo bodyFat);

        void onSuccessGetID(String macAddress, int userId);
    }

    public interface HistoryDataCallBack {
        void onHistoryDataChange(String macAddress, BHistoryDataInfo historyData);
    }

    private BalanceManager() {
        mBleManager = BleManager.getInstance();
        protocolManager = new ProtocolManager(DeviceAttributes.BALANCE_DEVICE);
        // Parsed scale frames come back here; completion events are ignored.
        protocolManager.setScaleParsedDataCallback(new AppLayerGroupData.ParseRecieveDataCallback() {
            @Override
            public void onParseRecieveDataComplete() {
            }

            @Override
            public void onParseRecieveData(int cmdId, int itemId, Object obj) {
                // Item 1 carries one realtime entity and item 2 a list of history entities; other
                // items are dropped.
                if (itemId == 1) {
                    onRealTimeWeight((ScaleRTEntity) obj);
                } else if (itemId == 2) {
                    onHistoryWeight((List<ScaleRTEntity>) obj);
                }
            }
        });
    }

    public static BalanceManager getInstance() {
        if (mBalanceManager == null) {
            mBalanceManager = new BalanceManager();
        }
        return mBalanceManager;
    }

    /**
     * 初始化API  application onCreate 调用
     */
    public void init(Context context) {
        // Must run once before connectBalance, since the receiver that advances the connection is
        // registered here.
        mContext = context;
        SysApplication.getInstance().onCreate(mContext);
        mContext.registerReceiver(mDataReceive, BleBroadcastReceiver.makeGattUpdateIntentFilter());
    }

    private final BleBroadcastReceiver mDataReceive = new BleBroadcastReceiver() {
        @Override
        public void onOpenChannelSuccess(String mac, String characteristic_uuid) {
            // Only the scale notify characteristic counts: status 4 is reported, the user number
            // is sent, then listeners get onEnableWriteToDevice with false.
            if (DeviceAttributes.UUID.NEW_BALANCE_NOTIFY_CHARACTER_UUID.equalsIgnoreCase(characteristic_uuid)) {
                updateDeviceConnectStatus(mac, 4);
                sendUser();
                onSetParameterCallback(mac, false);
            }
        }

        @Override
        public void onConneced(String mac) {
            updateDeviceConnectStatus(mac, 2);
        }

        @Override
        public void onDisConnected(String mac) {
            // Protocol state is reset before listeners hear status 0.
            protocolManager.init(false);
            updateDeviceConnectStatus(mac, 0);
        }

        @Override
        public void onServicesDiscovered(String mac) {
            // Order matters: services are checked and the protocol reset before status 3 and
            // opening the channel, so the first notifications meet fresh state.
            List<BluetoothGattService> services = mBleManager.getSupportedGattServices(mDeviceInfo);
            balanceModel.checkServiceUUID(services);
            protocolManager.init(true);
            updateDeviceConnectStatus(mac, 3);
            balanceModel.openDataChannel(mac);
        }

        @Override
        public void onDataChange(String mac, String value) {
            // Empty notifications are dropped before the hex text is turned into bytes.
            if (!TextUtils.isEmpty(value)) {
                protocolManager.receiveDeviceDataToTransLayer(HexUtil.hexStringToBytes(value));
            }
        }
    };

    /**
     * 连接体脂秤
     *
     * @param user             当前用户 (身高、年龄、性别，秤上的用户号)
     * @param userScaleAddress 用户号所属的秤的 MAC
     */
    public boolean connectBalance(String mac, String name, int deviceType, BUserInfo user, int unused, String userScaleAddress) {
        // Returns false and changes nothing when mac is empty or user is null.
        if (TextUtils.isEmpty(mac) || user == null) {
            return false;
        }
        mUserInfo = user;
        // The user's scale address decides later whether its stored id belongs to this scale.
        mUserInfo.setUserScaleAddress(userScaleAddress);
        List<UUIDEntity> uuids = new ArrayList<>();
        // Only one channel is opened: the scale notify characteristic with its configuration
        // descriptor.
        uuids.add(new UUIDEntity(DeviceAttributes.UUID.NEW_BALANCE_SERVER_UUID,
                DeviceAttributes.UUID.NEW_BALANCE_NOTIFY_CHARACTER_UUID,
                DeviceAttributes.UUID.OLD_BALANCE_CLIENT_CHARACTERISTIC_CONFIG));
        balanceModel = new BaseModel(uuids);
        // The device type is stored as a string.
        mDeviceInfo = new BleDeviceInfo(name, mac, "" + deviceType);
        mDeviceInfo.setNowCallbackStatus(false);
        mBleManager.addConnectDevice(mDeviceInfo);
        macAddress = mac;
        // Status 1 is reported before connectDevice runs, so listeners see it even if the connect
        // call fails.
        updateDeviceConnectStatus(mac, 1);
        mDataReceive.setMacAddress(mac);
        return mBleManager.connectDevice(mDeviceInfo);
    }

    public void disconnectBalanceDevice(boolean isReconnect) {
        if (macAddress != null) {
            // isReconnect is passed through unchanged.
            mBleManager.handleDisconnectDevice(macAddress, isReconnect);
        }
    }

    public void closeAndRemoveBalanceDevice() {
        if (macAddress != null) {
            // Closes then removes the device but keeps macAddress, so reconnectBalance still
            // targets it afterwards.
            mBleManager.closeDevice(macAddress);
            mBleManager.removeBleDevice(macAddress);
        }
    }

    public void reconnectBalance() {
        if (macAddress != null) {
            mBleManager.scanReconnect(macAddress);
        }
    }

    /** 传输层写数据 */
    public boolean writeData(byte[] frame) {
        // Without a MAC nothing is written and true is returned.
        if (macAddress == null) {
            return true;
        }
        // Writes to the scale write characteristic under the scale service.
        return mBleManager.writeDataToDevice(macAddress, DeviceAttributes.UUID.NEW_BALANCE_SERVER_UUID,
                DeviceAttributes.UUID.NEW_BALANCE_WRITE_CHARACTER__UUID,
                DeviceAttributes.UUID.OLD_BALANCE_CLIENT_CHARACTERISTIC_CONFIG, frame);
    }

    private void sendCommand(int command, int value) {
        // Both values are cast to a byte, so 300 is sent as 44 (300 - 256).
        protocolManager.pushDataToAppLayer(5, 1, new byte[]{(byte) command, (byte) value});
    }

    /** 选择秤上的用户；用户在这台秤上没有用户号时发 0，由秤分配 */
    private void sendUser() {
        int id = 0;
        // Sends the stored id only when it is positive and was saved for this same scale
        // (case-insensitive); e.g. id 3 saved on another scale sends 0.
        if (mUserInfo != null && mUserInfo.getId() > 0 && macAddress.equalsIgnoreCase(mUserInfo.getUserScaleAddress())) {
            id = mUserInfo.getId();
        }
        sendCommand(SCALE_CMD_USER, id);
    }

    public void setWeightModel(int model) {
        // The model value is sent as given, without checking.
        sendCommand(SCALE_CMD_WEIGHT_MODEL, model);
    }

    public void setUnitForBalance(int unit) {
        sendCommand(SCALE_CMD_UNIT, unit);
    }

    public void requestHistory() {
        // History replies arrive later as cmd 6 key 2 and reach onHistoryWeight.
        sendCommand(SCALE_CMD_HISTORY, 0);
    }

    private void onRealTimeWeight(ScaleRTEntity entity) {
        // The raw listener sees every entity, before the user check and whether stable or not.
        if (newProtocolScaleDataListener != null) {
            newProtocolScaleDataListener.onWeightData(entity);
        }
        if (mUserInfo == null) {
            return;
        }
        // High four bits of the type byte, e.g. 0x31 gives 3; 0 means no user number yet.
        int userId = (entity.getDeviceType() >> 4) & 0x0F;
        // The user adopts a new id only when it is nonzero and differs, or was saved for another
        // scale, so onSuccessGetID fires once per change and not on every frame.
        if (userId > 0 && (userId != mUserInfo.getId() || !macAddress.equalsIgnoreCase(mUserInfo.getUserScaleAddress()))) {
            mUserInfo.setId(userId);
            mUserInfo.setUserScaleAddress(macAddress);
            if (weightDataCallBack != null) {
                weightDataCallBack.onSuccessGetID(macAddress, userId);
            }
        }
        // Only stable frames update the user's weight and trigger the body-fat result; unstable
        // frames reach only the raw listener.
        if ((entity.getDeviceType() & 0x01) == 1) {
            LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "稳定体重==" + entity.getWeight());
            // Stored on the user before the callback, so the user passed along holds this weight.
            mUserInfo.setWeight(entity.getWeight());
            if (weightDataCallBack != null) {
                weightDataCallBack.onStableWeightData(macAddress, mUserInfo, entity.getWeight(),
                        BMeasureResultInfo.calculate(entity.getWeight(), mUserInfo));
            }
        }
    }

    private void onHistoryWeight(List<ScaleRTEntity> list) {
        if (newProtocolScaleDataListener != null) {
            newProtocolScaleDataListener.onHistoryWeightData(list);
        }
        // Needs both a user and a history listener; the raw listener above has already seen the
        // list.
        if (mUserInfo == null || historyDataCallBack == null) {
            return;
        }
        for (ScaleRTEntity entity : list) {
            // Every entry is calculated with the current user's profile; the entry's own user bits
            // are not read.
            historyDataCallBack.onHistoryDataChange(macAddress, new BHistoryDataInfo(mUserInfo,
                    BMeasureResultInfo.calculate(entity.getWeight(), mUserInfo), entity.getWeightUtc()));
        }
    }

    public void setWeightDataChangeListener(WeightDataCallBack callBack) {
        this.weightDataCallBack = callBack;
    }

    public void setHistoryDataListener(HistoryDataCallBack callBack) {
        this.historyDataCallBack = callBack;
    }

    public void setNewProtocolScaleDataListener(NewProtocolScaleDataListener listener) {
        this.newProtocolScaleDataListener = listener;
    }

    public synchronized boolean registerStateChangeCallback(BleDeviceStateChangeCallback callback) {
        // Returns false for null or for a callback already registered.
        return callback != null && bleDeviceStateSet.add(callback);
    }

    public synchronized boolean unregistStateChangeCallback(BleDeviceStateChangeCallback callback) {
        return callback != null && bleDeviceStateSet.remove(callback);
    }

    private void updateDeviceConnectStatus(String mac, int status) {
        // Iterates a copy, so a callback may register or unregister during dispatch without
        // breaking the loop.
        for (Iterator<BleDeviceStateChangeCallback> itr = new ArrayList<>(bleDeviceStateSet).iterator(); itr.hasNext(); ) {
            itr.next().onStateChange(mac, status);
        }
    }

    private void onSetParameterCallback(String mac, boolean isNeedSetaram) {
        for (BleDeviceStateChangeCallback callback : new ArrayList<>(bleDeviceStateSet)) {
            // Called only from the notify-channel open event, always with false.
            callback.onEnableWriteToDevice(mac, isNeedSetaram);
        }
    }
}

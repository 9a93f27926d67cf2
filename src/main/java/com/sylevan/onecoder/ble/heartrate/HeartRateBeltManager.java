/*
 * Connects to a heart-rate belt over BLE through the shared BleManager and turns its notifications
 * into heart-rate callbacks. connect stores the belt's MAC address, which every later write,
 * notify request and receiver filter uses. The receiver reports numeric state codes to registered
 * callbacks and, after service discovery, may open the data channels. One notify characteristic
 * carries live samples, which go out three ways: each sample, a 4-second average, and one latest
 * sample per 60 seconds. The other carries a history upload that is acknowledged packet by packet,
 * assembled into subpackages, and decoded into timestamped samples when the belt signals the end;
 * init must run before connecting.
 */
package com.sylevan.onecoder.ble.heartrate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.sylevan.lib.SysApplication;
import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.bean.BleDeviceInfo;
import com.sylevan.lib.ble.BleBroadcastReceiver;
import com.sylevan.lib.ble.BleManager;
import com.sylevan.lib.i.BleDataCallBack;
import com.sylevan.lib.i.BleDeviceStateChangeCallback;
import com.sylevan.lib.utils.HexUtil;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.lib.utils.TimeUtils;
import com.sylevan.lib.utils.Utils;
import com.sylevan.onecoder.ble.activity_link.LinkManager;
import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.sylevan.onecoder.ble.common.config.DeviceAttributes;
import com.sylevan.onecoder.ble.heartrate.model.HeartRateDataInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class HeartRateBeltManager {
    private static final String TAG = HeartRateBeltManager.class.getSimpleName();
    /**
     * Codes for the history protocol. DATA_END and DATA_START are matched against the command
     * taken from byte 0 of a packet; SUBPACKAGE_START and SUBPACKAGE_END are matched against byte
     * 1 of a DATA_START packet.
     */
    public static final int HEARTRATE_HISTORY_SUBPACKAGE_START = 0x01;
    public static final int HEARTRATE_HISTORY_SUBPACKAGE_END = 0x05;
    public static final int HEARTRATE_HISTORY_DATA_END = 0x06;
    public static final int HEARTRATE_HISTORY_DATA_START = 0x08;

    private Context mContext;
    private SharedPreferences mSharePre;

    private static HeartRateBeltManager mHeartRateBeltManager;
    private BleManager mBleManager;
    /**
     * Set by each connect call and read in onServicesDiscovered to decide whether both notify
     * channels are opened automatically.
     */
    private boolean autoOpenChannel = true;
    /**
     * MAC address of the belt from the last connect; the receiver ignores most events from other
     * addresses, and all reads and writes target it.
     */
    private String macAddress;

    private HeartRateValueListener heartRateValueListener;
    private RealTimeHeartRateValueListener mRealTimeHeartRateValueListener;
    private BleDataCallBack heartRateBletStatusCallBack;

    /**
     * A set, so registering the same callback twice keeps a single entry and it is notified once
     * per state change.
     */
    private HashSet<BleDeviceStateChangeCallback> bleDeviceStateSet = new HashSet<>();

    private HeartRateBeltManager() {
        mBleManager = BleManager.getInstance();
    }

    /**
     * Created on first call and reused afterwards; the constructor only grabs the BleManager
     * singleton, so init still has to be called.
     */
    public static HeartRateBeltManager getInstance() {
        if (mHeartRateBeltManager == null) {
            mHeartRateBeltManager = new HeartRateBeltManager();
        }
        return mHeartRateBeltManager;
    }

    public void init(Context mContext) {
        // Must run before connect, because connect writes to mSharePre and relies on mDataReceive
        // being registered here to receive GATT events.
        this.mContext = mContext;
        SysApplication.getInstance().onCreate(mContext);

        mSharePre = mContext.getSharedPreferences("handLink", Context.MODE_PRIVATE);
        mContext.registerReceiver(mDataReceive, BleBroadcastReceiver.makeGattUpdateIntentFilter());
    }


    /**
     * 链接心率带设备
     *
     * @return:是否发起连接成功
     */
    public boolean connectHeartRateBelt(String mac, String name, int type, boolean openChannel) {
        // Only types 1 through 6 with a non-empty MAC are accepted; for example type 7 returns
        // false without any connection attempt. The type is stored as its decimal string.
        boolean result = false;
        if (!TextUtils.isEmpty(mac) && type > 0 && type <= 6) {
            BleDeviceInfo info = new BleDeviceInfo(name, mac, "" + type);
            result = connect(info, openChannel);
        }
        return result;
    }

    private boolean connect(BleDeviceInfo info, boolean openChannel) {
        boolean result = false;
        if (info != null) {
            // The steps run in this order so that the MAC is saved, state 1 is broadcast and the
            // receiver is pointed at the device before the connection is started, which can
            // trigger receiver events.
            autoOpenChannel = openChannel;
            mBleManager.addConnectDevice(info);
            macAddress = info.getMacAdress();
            mSharePre.edit().putString("heartRata_macAddress",info.getMacAdress()).commit();
            updateDeviceConnectStatus(info.getMacAdress(), 1);
            mDataReceive.setMacAddress(info.getMacAdress());
            info.setNowCallbackStatus(false);
            result = mBleManager.connectDevice(info);
        }
        return result;
    }


    /**
     * Uses the MAC from the last connect; macAddress itself is left unchanged, so a later connect
     * or event filter still refers to it.
     */
    public void disconnectHeartRateBelt() {
        String macAddress = getMacAddress();
        LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "心率带手动断开连接");
        mBleManager.handleDisconnectDevice(macAddress, false);
    }

    public void closeAndRemoveHeartRateBelt() {
        String macAddress = getMacAddress();
        mBleManager.closeDevice(macAddress);
        mBleManager.removeBleDevice(macAddress);
    }

    public boolean openDataChannel() {
        boolean flag1;
        // Enables notifications on the live-data characteristic first; the history characteristic
        // is enabled 2000 ms later on the main thread.
        flag1 = mBleManager.notifyDevice(getMacAddress(), DeviceAttributes.LINK_HEART_SERVER_UUID
                , DeviceAttributes.LINK_HEART_NOTIFY_UUID
                , DeviceAttributes.LINK_HEART_CLIENT_CHARACTERISTIC_CONFIG);
        Log.i(TAG, "realTime_notify==" + flag1);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean flag2;
                flag2 = mBleManager.notifyDevice(getMacAddress(), DeviceAttributes.UUID.HEART_SERVER_UUID
                        , DeviceAttributes.UUID.HEART_NOTIFY_UUID
                        , DeviceAttributes.UUID.HEART_CLIENT_CHARACTERISTIC_CONFIG);
                Log.i(TAG, "heartRate_notify==" + flag2);
            }
        }, 2000);

        // Reports only the first notify request; the delayed one's result is only logged.
        return flag1;
    }

    public boolean closeDataChannel() {

        boolean flag3;
        // Disables only the history characteristic; the live-data channel stays open. Called after
        // a history upload completes.
        flag3 = mBleManager.notifyDevice(getMacAddress(), DeviceAttributes.UUID.HEART_SERVER_UUID
                , DeviceAttributes.UUID.HEART_NOTIFY_UUID
                , DeviceAttributes.UUID.HEART_CLIENT_CHARACTERISTIC_CONFIG, false);
        Log.i(TAG, "close_heartRate_notify==" + flag3);
        return flag3;
    }

    /**
     * Synchronized so replies sent from several callbacks go out one at a time; every command goes
     * to the history write characteristic of the current belt.
     */
    private synchronized boolean writeData(byte[] data) {
        String macAddress = getMacAddress();
        boolean b = mBleManager.writeDataToDevice(macAddress, DeviceAttributes.UUID.HEART_SERVER_UUID
                , DeviceAttributes.UUID.HEART_WRITE_UUID, DeviceAttributes.UUID.HEART_CLIENT_CHARACTERISTIC_CONFIG, data);

        return b;
    }

    private boolean isOpenForBletRealTimeChannel() {
        // Checks only the live-data characteristic of the current belt; used by the live-data
        // filter in handleRealTimeHeartRate.
        return mBleManager.isOpenChannel(getMacAddress(), DeviceAttributes.LINK_HEART_NOTIFY_UUID);
    }

    private String getMacAddress() {
        return macAddress;
    }


    /**
     * 数据回调广播
     */
    private BleBroadcastReceiver mDataReceive = new BleBroadcastReceiver() {

        // State codes broadcast by this receiver: 1 when a connect starts, 2 connected, 3 services
        // discovered, 4 live channel opened, 0 disconnected.
        @Override
        public void onOpenChannelSuccess(String address, String characteristic_uuid) {
            if (DeviceAttributes.LINK_HEART_NOTIFY_UUID.equals(characteristic_uuid)) {
                updateDeviceConnectStatus(address, 4);
            }
        }

        // The status callback is told only about the current belt, but state 2 is broadcast for
        // any address the receiver sees.
        @Override
        public void onConneced(String address) {
            if (address.equalsIgnoreCase(getMacAddress())) {
                if (heartRateBletStatusCallBack != null) {
                    Log.i(TAG, macAddress + "   onConneced---心率带连接成功");
                    heartRateBletStatusCallBack.onConneced(address);
                }
            }

            updateDeviceConnectStatus(address, 2);
        }

        // As with onConneced, state 0 goes to registered callbacks even for addresses other than
        // the current belt.
        @Override
        public void onDisConnected(String address) {
            if (address.equalsIgnoreCase(getMacAddress())) {
                if (heartRateBletStatusCallBack != null) {
                    Log.i(TAG, macAddress + "   onDisConnected---心率带断开连接");
                    heartRateBletStatusCallBack.onDisConnected(address);
                }
            }

            updateDeviceConnectStatus(address, 0);
        }

        // Unlike connect and disconnect, state 3 and the automatic channel opening happen only for
        // the current belt.
        @Override
        public void onServicesDiscovered(String address) {
            if (address.equalsIgnoreCase(getMacAddress())) {
                Log.i(TAG, macAddress + "   onServicesDiscovered---心率带发现服务");
                if (heartRateBletStatusCallBack != null) {
                    heartRateBletStatusCallBack.onServicesDiscovered(address);
                }

                updateDeviceConnectStatus(address, 3);
                if (autoOpenChannel) {
                    openDataChannel();
                }
            }
        }

        // Forwards raw data only for the current belt; the parsed heart-rate handling happens in
        // onDataChangeForUUID.
        @Override
        public void onDataChange(String address, String data) {
            if (address.equalsIgnoreCase(getMacAddress())) {
                if (heartRateBletStatusCallBack != null) {
                    heartRateBletStatusCallBack.onDataChange(address, data);
                }
            }
        }

        //处理数据回调
        @Override
        public void onDataChangeForUUID(String address, String characteristic_uuid, String data) {


            // History packets from the current belt are answered first and then parsed; spaces are
            // removed so the hex string and its substring offsets count two characters per byte.
            if (address.equalsIgnoreCase(getMacAddress()) && DeviceAttributes.UUID.HEART_NOTIFY_UUID.equalsIgnoreCase(characteristic_uuid)) {
                byte[] result = HexUtil.hexStringToBytes(data.replace(" ", ""));
                replyHeartRateBelt(result);
                handleHeartRateDataChange(address, result, data.replace(" ", ""));
            }
            Log.e(TAG, "" + characteristic_uuid + "心率数据==" + data);
            /**心率带实时数据通道*/
            if (DeviceAttributes.LINK_HEART_NOTIFY_UUID.equalsIgnoreCase(characteristic_uuid)) {
                // Live data from any address is passed on here; handleRealTimeHeartRate does the
                // filtering itself, so data from the tracker device can also be handled.
                handleRealTimeHeartRate(address, characteristic_uuid, data);
            }
        }
    };


    /**
     * Set存放设备状态的回调接口，防止设备状态多次多处同时监听
     */
    public synchronized boolean registerStateChangeCallback(BleDeviceStateChangeCallback mStateChangeCallback) {
        // Returns false for null and for a callback that is already registered.
        boolean isSuccess = false;
        if (mStateChangeCallback != null) {
            isSuccess = bleDeviceStateSet.add(mStateChangeCallback);
        }
        return isSuccess;
    }

    public synchronized boolean unregistStateChangeCallback(
            BleDeviceStateChangeCallback mStateChangeCallback) {
        boolean isSuccess = false;
        if (mStateChangeCallback != null) {
            isSuccess = bleDeviceStateSet.remove(mStateChangeCallback);
        }
        return isSuccess;
    }

    /**
     * 设置设备状态回调
     */
    public void onSetParameterCallback(String bleAddress, boolean isSuccess) {
        // Relays a parameter-write result to every registered callback; the receiver never calls
        // it, so callers must.
        for (BleDeviceStateChangeCallback mStateCallback : bleDeviceStateSet) {
            mStateCallback.onEnableWriteToDevice(bleAddress, isSuccess);
        }
    }

    /**
     * 设备状态更新回调
     *
     * @param address
     * @param status
     */
    public void updateDeviceConnectStatus(String address, int status) {
        // Called on the thread that raised the event; each registered callback sees every status
        // change, including those for other devices.
        for (BleDeviceStateChangeCallback mStateCallback : bleDeviceStateSet) {
            mStateCallback.onStateChange(address, status);
        }
    }


    /**
     * 实时心率
     *
     * @param address:蓝牙地址
     * @param data:心率数据
     */
    private void handleRealTimeHeartRate(String address, String characteristic_uuid, String data) {
        if (data != null) {
            // Accepts samples from the current belt or from the device TracherLinkManager reports;
            // a null MAC on either side just fails that half of the test.
            if ((getMacAddress() != null && address.equalsIgnoreCase(getMacAddress()))
                    || (TracherLinkManager.getInstance().getMacAddress() != null) && address.equalsIgnoreCase(TracherLinkManager.getInstance().getMacAddress())) {
                //判断是否开启心率通道，已经开启 判断address 是否轨迹曲线 和 乐跑的 数据接收
                if (!isOpenForBletRealTimeChannel() || (LinkManager.getInstance().getMacAddress() == null || !address.equalsIgnoreCase(LinkManager
                        .getInstance().getMacAddress()))        // 判断是否乐跑
                        && !address.equalsIgnoreCase(TracherLinkManager.getInstance().getMacAddress()) //判断是轨迹曲线
                        ) {
                    //解析心率数据
                    byte[] result = HexUtil.hexStringToBytes(data.replace(" ", ""));
                    // Reached when the live channel is not open, or when the address is neither
                    // LinkManager's nor TracherLinkManager's device; because && binds tighter than
                    // ||, a tracker sample passes only while the channel is closed. The rate is
                    // read from byte index 1 of the packet.
                    int heart = HexUtil.byteArrayToInt(result[1]);
                    Log.e(TAG, "协议成心率==" + heart);
                    String stampToDate = TimeUtils.stampToDate("" + TimeUtils.getTimeChuo());

                    // Both window handlers compare this sample's time with lastHeartRateTime,
                    // which still holds the previous sample's time; it must be updated only after
                    // they run, or every sample would look like a repeat.
                    handleRealTimeHeartRateChangePer4Second(address, stampToDate, heart);

                    handleHeartRateChangePer30Second(address, heart, stampToDate);


                    handleRealTimeHeartRate(new HeartRateDataInfo(address, stampToDate, heart));

                    lastHeartRateTime = stampToDate;

                    Log.w(TAG, address + "   stampToDate==" + stampToDate + "   心率数据==" + heart);
                }

            }

        }
    }

    //处理并回调实时数据
    private void handleRealTimeHeartRate(HeartRateDataInfo heartRateDataInfo) {
        // Every accepted sample reaches this listener unaveraged, separately from the windowed
        // values sent to heartRateValueListener.
        Log.e(TAG, "实时心率值====" + heartRateDataInfo.toString());
        String address = heartRateDataInfo.getHeartDevice();
        //回调心率指
        if (mRealTimeHeartRateValueListener != null) {
            Log.e(TAG, "实时心率值---回调====" + heartRateDataInfo.toString());
            mRealTimeHeartRateValueListener.onRealTimeHeartRateValue(heartRateDataInfo);
        }
    }

    /**
     * Buffer for the 60-second window; only its first entry's time and its last entry are used.
     */
    private List<HeartRateDataInfo> realTimeData30Second = new ArrayList<HeartRateDataInfo>();

    //    处理并每60秒回调一次最新的实时心率
    private void handleHeartRateChangePer30Second(String address, int heart, String stampToDate) {
        // A new timestamp appends a sample; a repeated timestamp from the current belt overwrites
        // the last entry instead, and a repeat from another device is dropped.
        if (!stampToDate.equalsIgnoreCase(lastHeartRateTime)) {
            HeartRateDataInfo dataInfo = new HeartRateDataInfo(address, stampToDate, heart);
            realTimeData30Second.add(dataInfo);
        } else if (address.equalsIgnoreCase(getMacAddress()) && realTimeData30Second.size() > 0) {
            realTimeData30Second.get(realTimeData30Second.size() - 1).setHeartDevice(getMacAddress());
            realTimeData30Second.get(realTimeData30Second.size() - 1).setHeartRateNum(heart);


        }

        try {
            int sub = (int) TimeUtils.subValueForTwoDate(stampToDate,
                    realTimeData30Second.size() > 0 ? realTimeData30Second.get(0).getHeartRateTime() : lastHeartRateTime);
            // Measures from the first buffered sample, for example first at 10:00:00 and now
            // 10:01:00 gives 60, so the newest sample alone is delivered as a one-element list and
            // the buffer starts over.
            if (sub >= 60 && realTimeData30Second.size() > 0) {
                //回调数据
                List<HeartRateDataInfo> data60Second = new ArrayList<>();
                data60Second.add(realTimeData30Second.get(realTimeData30Second.size() - 1));
                //回调心率指
                if (heartRateValueListener != null) {
                    heartRateValueListener.onRealTimeHeartRateValueForThirtySecond(data60Second);
                }
                Log.i(TAG, "60秒回调的心率数据" + data60Second.toString());
                realTimeData30Second = new ArrayList<>();
            }
        } catch (ParseException e) {
            // A time string that cannot be parsed skips delivery for this sample; the sample stays
            // buffered.
            e.printStackTrace();
        }

    }

    private List<HeartRateDataInfo> realTimeData4Second = new ArrayList<HeartRateDataInfo>();

    //处理并每4秒回调一次实时心率
    private void handleRealTimeHeartRateChangePer4Second(String address, String stampToDate, int heart) {
        // Same append-or-overwrite rule as the 60-second window, with its own buffer.
        if (!stampToDate.equalsIgnoreCase(lastHeartRateTime)) {
            HeartRateDataInfo dataInfo = new HeartRateDataInfo(address, stampToDate, heart);
            realTimeData4Second.add(dataInfo);
        } else if (address.equalsIgnoreCase(getMacAddress()) && realTimeData4Second.size() > 0) {
            realTimeData4Second.get(realTimeData4Second.size() - 1).setHeartDevice(getMacAddress());
            realTimeData4Second.get(realTimeData4Second.size() - 1).setHeartRateNum(heart);
        }

        try {
            int sub = (int) TimeUtils.subValueForTwoDate(stampToDate,
                    realTimeData4Second.size() > 0 ? realTimeData4Second.get(0).getHeartRateTime() : lastHeartRateTime);
            // After 4 seconds, the window's average is delivered and the window restarts.
            if (sub >= 4) {
                //求平均值
                float average = getAverageFromList(realTimeData4Second);
                // The sample that closes the window is already in the buffer. For example, 70, 72,
                // 74 and 76 in four seconds followed by 78 four seconds after the first gives
                // (70+72+74+76+78)/5 = 74.0. The buffer is never empty here: when the time repeats
                // the difference is 0.
                HeartRateDataInfo value = new HeartRateDataInfo(address, stampToDate, average);
                //回调心率指
                if (heartRateValueListener != null) {
                    Log.i(TAG, "4秒回调一次心率--value==" + value.toString());
                    heartRateValueListener.onRealTimeHeartRateValue(value);
                }
                realTimeData4Second = new ArrayList<>();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    // 求List平均值
    private float getAverageFromList(List<HeartRateDataInfo> realTimeData4S) {
        // An empty list would give 0/0, which is NaN for a float; the 4-second caller only
        // averages a non-empty buffer.
        float sum = 0;
        for (HeartRateDataInfo dataInfo : realTimeData4S) {
            sum += dataInfo.getHeartRateNum();
        }
        return sum / realTimeData4S.size();
    }


    /**
     * mTempHeartRateData assembles one subpackage's hex payload; mHeartRateDataCollection keeps
     * each finished subpackage until the upload ends.
     */
    private StringBuffer mTempHeartRateData = new StringBuffer();
    private List<String> mHeartRateDataCollection = new ArrayList<>();
    private Map<String, Integer> mAnalyzedHeartRateData = new HashMap<>();

    /**
     * 历史心率
     *
     * @param address:蓝牙地址
     * @param result:返回数据为字节数组
     * @param data:返回数据为字符串
     */
    protected void handleHeartRateDataChange(String address, byte[] result, String data) {
        // Other commands, including those answered in replyHeartRateBelt, only reach the log here.
        Log.i(TAG, "心率数据：" + data);
        int state = Utils.getLowBit4(result[0]);// 指令
        switch (state) {
            case HEARTRATE_HISTORY_DATA_END:
                // The end of the upload is acknowledged and the history channel closed before
                // parsing. isCallBack makes sure that one batch is delivered once even if the end
                // packet repeats.
                writeData(getReplyX0E0(result));
                Log.i(TAG, "心率數據同步完成，關閉通道并解析數據");
                //关闭通道并解析数据
                closeDataChannel();

                if (!isCallBack) {
                    List<HeartRateDataInfo> heartRateDataInfos = null;
                    heartRateDataInfos = analysisHeartRateHistoryData(address);
                    //打印数据以做比对
                    printResult(heartRateDataInfos);
                    if (heartRateValueListener != null) {
                        List<HeartRateDataInfo> heartRateValueChange = convertToList(address, heartRateDataInfos);
                        if (heartRateValueChange != null) {
                            heartRateValueListener.onHeartRateValueChange(heartRateValueChange);
                        }
                    }
                    isCallBack = true;
                }

                // Cleared in every case, so a later upload starts with no old subpackages.
                mHeartRateDataCollection = new ArrayList<>();
                break;
            case HEARTRATE_HISTORY_DATA_START:
                // Drops the first two bytes (command and status) and the last byte. For example
                // "0801AABBCC5F" becomes "AABBCC".
                collectHistoryData(result, data.substring(4, data.length() - 2));
                break;
        }

    }

    /**
     * False at start and after each finished subpackage; set true once a batch has been delivered.
     */
    private boolean isCallBack;

    /**
     * Thins the history to roughly one point per minute. The first sample is always kept, and
     * after that a sample is kept only when the gap from the last kept sample is at least 60
     * seconds. Returns null when the address differs from the current belt or the list is empty.
     */
    private List<HeartRateDataInfo> convertToList(String macAdress, List<HeartRateDataInfo> heartRateDataInfo) {
        // A sample is compared with the last sample kept, so 0 s, 30 s, 65 s and 100 s keep 0 s
        // and 65 s only.
        if (macAdress.equalsIgnoreCase(getMacAddress())
                && heartRateDataInfo != null && heartRateDataInfo.size() > 0) {
            List<HeartRateDataInfo> data = new ArrayList<>();
            String startTime = heartRateDataInfo.get(0).getHeartRateTime();
            data.add(heartRateDataInfo.get(0));

            for (int i = 0; i < heartRateDataInfo.size(); i++) {
                HeartRateDataInfo dataInfo = heartRateDataInfo.get(i);
                try {
                    int timeover = (int) TimeUtils.subValueForTwoDate(dataInfo.getHeartRateTime(), startTime);
                    if (timeover >= 60) {
                        data.add(dataInfo);
                        // startTime moves to each kept sample, so the gap is measured from it.
                        startTime = dataInfo.getHeartRateTime();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            return data;
        } else {
            return null;
        }
    }

    /**
     * 解析历史数据
     */
    private List<HeartRateDataInfo> analysisHeartRateHistoryData(String macAddress) {
        // Each subpackage starts with a 4-byte timestamp in seconds followed by one heart-rate
        // byte per sample; subpackages shorter than four bytes are not handled.
        List<HeartRateDataInfo> result = new ArrayList<>();
        for (int i = 0; i < mHeartRateDataCollection.size(); i++) {
            Log.w(TAG, "第" + (i + 1) + "組：" + mHeartRateDataCollection.get(i));
            byte[] bytes = HexUtil.hexStringToBytes(mHeartRateDataCollection.get(i).replace(" ", ""));
            long currentStamp = HexUtil.byteArrayToLong(bytes[0], bytes[1], bytes[2], bytes[3]); //转long
            Log.w(TAG, "時間戳：" + currentStamp);
            for (int j = 4; j < bytes.length; j++) {
                //每个数据间隔4秒
                long stamp = (currentStamp - getZome()) + (j - 4) * 4;
                // Samples are 4 seconds apart: a subpackage of 7 bytes yields three samples at
                // base, base+4 and base+8, after the offset from getZome is removed. The sum is in
                // seconds, so it is multiplied by 1000 for stampToDate.
                int heartRateNum = HexUtil.byteArrayToInt(bytes[j]);
                String date = TimeUtils.stampToDate(stamp * 1000 + "");
                HeartRateDataInfo info = new HeartRateDataInfo(macAddress, date, heartRateNum);
                result.add(info);
            }

        }
        return result;
    }

    private int getZome() {
        // The same offset, daylight saving included, as TimeUtils.getLocalUTC, which sets the
        // belt's clock.
        return TimeUtils.getZoneOffset();
    }

    private void replyHeartRateBelt(byte[] result) {

        // Called for every history-channel packet before it is parsed. A first byte of exactly
        // 0x01 gets a fixed 12-byte reply.
        if (result[0] == 0x01) {

            String xx = "E1 00 03 4A 1E AA 14 01 00 27 10 42";

            String ss = xx.toString().replace(" ", "");
            byte[] data1 = HexUtil.hexStringToBytes(ss);
            writeData(data1);
        }
        // A command nibble of 2 gets a clock reply: E2, 01, the local time as four big-endian
        // bytes, then a checksum. For example 0x12345678 gives bytes 12 34 56 78, and the checksum
        // sums bytes 0 to 5 unsigned: 226+1+18+52+86+120 = 503, low byte 0xF7.
        if ((result[0] & 0x0F) == 0x02) {
            byte[] newdata = new byte[7];
            long localUTC = TimeUtils.getLocalUTC();
            long i4 = localUTC / 0x1000000L;// 向下取整数
            long i3 = localUTC % 0x1000000L / 0x10000L;
            long i2 = localUTC % 0x10000L / 0x100L;
            long i1 = localUTC % 0x100L;
            newdata[0] = (byte) 0xE2;
            newdata[1] = 0x01;
            newdata[2] = (byte) i4;
            newdata[3] = (byte) i3;
            newdata[4] = (byte) i2;
            newdata[5] = (byte) i1;
            int len = newdata.length;
            int check = 0;
            for (int i = 0; i <= len - 2; i++) {
                int shuju = newdata[i];
                // Java bytes are signed, so adding 256 turns values such as 0xE2 (-30) back into
                // 226 before summing.
                if (shuju < 0) {
                    shuju = shuju + 256;
                }
                check = check + shuju;
            }
            newdata[newdata.length - 1] = (byte) (check & 0xff);

            writeData(newdata);
        }
    }


    //收集数据
    private void collectHistoryData(byte[] result, String data) {
        // A START packet resets the buffer and still appends its own payload through the else
        // branch. An END packet adds nothing itself: it is acknowledged, and the text collected
        // since START is stored as one subpackage.
        int status = HexUtil.byteArrayToInt(result[1]);
        if (status == HEARTRATE_HISTORY_SUBPACKAGE_START) {
            mTempHeartRateData = new StringBuffer();
        }
        if (status == HEARTRATE_HISTORY_SUBPACKAGE_END) {
            isCallBack = false;
            byte[] newdata1 = getReplyX0E0(result);
            writeData(newdata1);
            mHeartRateDataCollection.add(mTempHeartRateData.toString());
        } else {
            mTempHeartRateData.append(data);
        }
    }

    private byte[] getReplyX0E0(byte[] result) {
        // The acknowledgement echoes the high nibble of the packet's first byte. For example 0x18
        // gives E0 01 00 followed by a checksum computed while byte 3 is still 0.
        int high = (result[0] & 0xf0) >> 4;
        byte[] newdata1 = new byte[4];
        newdata1[0] = (byte) 0xE0;
        newdata1[1] = (byte) high;
        newdata1[2] = (byte) 0x00;
        newdata1[3] = Utils.getSumFromByteArray(newdata1);
        return newdata1;
    }

    /**
     * Assumes a non-null list; analysisHeartRateHistoryData always returns one, though it can be
     * empty.
     */
    private void printResult(List<HeartRateDataInfo> heartRateDataInfos) {
        //以下打印数据向作对比
        Log.i(TAG, "打印解析好的历史数据");
        for (HeartRateDataInfo data : heartRateDataInfos) {
            Log.i(TAG, "time: " + data.getHeartRateTime() + "\t\theartRate: " + data.getHeartRateNum());
        }
    }


    public HeartRateValueListener getHeartRateValueListener() {
        return heartRateValueListener;
    }

    public void setHeartRateValueListener(HeartRateValueListener heartRateValueListener) {
        this.heartRateValueListener = heartRateValueListener;
    }

    public BleDataCallBack getHeartRateBletStatusCallBack() {
        return heartRateBletStatusCallBack;
    }

    public void setHeartRateBletStatusCallBack(BleDataCallBack heartRateBletStatusCallBack) {
        this.heartRateBletStatusCallBack = heartRateBletStatusCallBack;
    }


    public RealTimeHeartRateValueListener getmRealTimeHeartRateValueListener() {
        return mRealTimeHeartRateValueListener;
    }

    public void setmRealTimeHeartRateValueListener(RealTimeHeartRateValueListener mRealTimeHeartRateValueListener) {
        this.mRealTimeHeartRateValueListener = mRealTimeHeartRateValueListener;
    }

    /**
     * Shared by both window handlers; it starts at the time the instance is created, so the first
     * real sample always counts as a new timestamp unless it arrives within that same formatted
     * time.
     */
    private String lastHeartRateTime = TimeUtils.stampToDate("" + TimeUtils.getTimeChuo());

    /**
     * Despite its name, onRealTimeHeartRateValueForThirtySecond is fired by the 60-second window
     * with a single sample, while onRealTimeHeartRateValue receives a float average.
     */
    public interface HeartRateValueListener {
        //历史心率数据回调
        void onHeartRateValueChange(List<HeartRateDataInfo> value);

        //实时数据间隔为4s回调
        void onRealTimeHeartRateValue(HeartRateDataInfo value);

        //最新的实时数据，间隔为60S回调
        void onRealTimeHeartRateValueForThirtySecond(List<HeartRateDataInfo> value);

    }

    /**
     * Receives each accepted live sample as it arrives, with no averaging or thinning.
     */
    public interface RealTimeHeartRateValueListener {
        void onRealTimeHeartRateValue(HeartRateDataInfo value);
    }
}

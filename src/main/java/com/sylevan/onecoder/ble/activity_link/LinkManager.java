/*
 * Wraps a shared BLE manager as a single link to one wearable device, from scanning and connecting
 * through sending protocol commands and handing decoded replies to callers. init must run first:
 * it opens the "handLink" preferences, which every command path reads for the stored device
 * address, and registers the broadcast receiver. Each outgoing command is built by DataProtocol
 * and written to the link service's write characteristic; replies come back through mDataReceive,
 * which keeps only the stored address and routes by characteristic UUID and the first eight hex
 * digits of the value. Request methods store their callback in a field before writing, so the
 * reply handler finds it. Daily step and sleep history arrives in several packets that are
 * gathered in a shared buffer until an end marker is seen, and the history request then steps back
 * one day at a time until the device answers with no data.
 */
package com.sylevan.onecoder.ble.activity_link;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.sylevan.lib.bean.BleDeviceInfo;
import com.sylevan.lib.bean.BluetoothBean;
import com.sylevan.lib.ble.BleBroadcastReceiver;
import com.sylevan.lib.ble.BleManager;
import com.sylevan.lib.i.BleDataCallBack;
import com.sylevan.lib.i.BleScanCallBack;
import com.sylevan.lib.i.PhoneBleStatusCallBack;
import com.sylevan.lib.utils.HexUtil;
import com.sylevan.lib.utils.TimeUtils;
import com.sylevan.onecoder.ble.activity_link.i.DataCallBack;
import com.sylevan.onecoder.ble.activity_link.i.RealTimeDataCallBack;
import com.sylevan.onecoder.ble.activity_link.i.SleepCallBack;
import com.sylevan.onecoder.ble.activity_link.i.UserInfoCallBack;
import com.sylevan.onecoder.ble.activity_link.mode.EventTimeInfo;
import com.sylevan.onecoder.ble.activity_link.mode.FiveMinutesDataInfo;
import com.sylevan.onecoder.ble.activity_link.mode.HistoryDataTime;
import com.sylevan.onecoder.ble.activity_link.mode.SleepTimeInfo;
import com.sylevan.onecoder.ble.activity_link.mode.StepsAndSleepHistoryData;
import com.sylevan.onecoder.ble.activity_link.mode.StepsDataInfo;
import com.sylevan.onecoder.ble.activity_link.mode.TimeInfo;
import com.sylevan.onecoder.ble.activity_link.mode.UserInfo;
import com.sylevan.onecoder.ble.activity_link.protocol.DataProtocol;
import com.sylevan.onecoder.ble.common.config.DeviceAttributes;
import com.sylevan.onecoder.ble.heartrate.model.HeartRateDataInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkManager {

    private static final String TAG = LinkManager.class.getSimpleName();

    /**
     * Created on the first getInstance call and returned unchanged on every later call.
     */
    private static LinkManager mLinkManager;

    public static LinkManager getInstance() {
        if (mLinkManager == null) {
            mLinkManager = new LinkManager();
        }
        return mLinkManager;
    }
    /**
     * Set by init; used only there, to open the preferences and register the receiver.
     */
    private Context mContext;

    private HeartRateValueListener heartRateValueListener;
    private RealTimeDataCallBack realTimeDataListener;
    private BleDataCallBack mBleDataCallBack;

    /**
     * Callback for the day currently requested; replaced by each requestStepAndSleepData call and
     * cleared when a history run ends.
     */
    private SleepCallBack mSleepCallBack;
    /**
     * Each of these holds only the callback of the latest request of its kind, so a newer request
     * replaces the older one and only the last caller gets the reply.
     */
    private DataCallBack mHistoryDateCallBack;
    private DataCallBack mDeviceTimeInfoCallBack;
    private UserInfoCallBack mUserInfoCallBack;
    /**
     * Receives the whole list once a history run reaches a day with no data.
     */
    private HistoryStepsAndSleepDataCallBack mHistoryStepsAndSleepDataCallBack;

    private BleManager mBleManager;
    /**
     * Holds the "link_macAddress" key written by connect; every lookup reads it first and uses the
     * macAddress field only when the key is absent.
     */
    private SharedPreferences mSharePre;

    private LinkManager() {
        mBleManager = BleManager.getInstance();
    }

    /**
     * Must be called before any other method that reads mSharePre, otherwise they throw
     * NullPointerException.
     */
    public void init(Context context) {
        mContext = context;
        mBleManager.initBle(context);
        mSharePre = mContext.getSharedPreferences("handLink", Context.MODE_PRIVATE);
        mContext.registerReceiver(mDataReceive, BleBroadcastReceiver.makeGattUpdateIntentFilter());
    }

    /**
     * The caller's callback only sees devices that pass the name checks below; unFindDevice is
     * passed through unchanged.
     */
    public void scanLeDevice(final boolean enable, final BleScanCallBack bleScanCallBack) {
        mBleManager.scanLeDevice(enable, new BleScanCallBack() {
            @Override
            public void unFindDevice() {
                bleScanCallBack.unFindDevice();
            }

            @Override
            public void findDevice(BluetoothBean bluetoothBean) {
                BluetoothDevice bleDevice = bluetoothBean.getBleDevice();
                String name = bleDevice.getName();
                String imac = bleDevice.getAddress();
                // Entries without a name or address are dropped silently and never reach the
                // caller.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(imac)) {
                    return;
                }
                // The type comes from the name prefix checked in order: the first prefix gives 1,
                // the second 2, the third 3; any other name keeps 0.
                int type = 0;
                if (name.startsWith("W311")) {
                    type = 1;
                } else if (name.startsWith("JJ Scale")) {
                    type = 2;
                } else if (name.startsWith("JJ HRM")) {
                    type = 3;
                }
                // Devices left at type 0 are not reported, so the caller only ever gets types 1 to
                // 3.
                if (type > 0 ) {
                    bluetoothBean.setDeviceType(type);
                    bleScanCallBack.findDevice(bluetoothBean);
                }
            }
        });

    }

    public boolean checkEnabledBluetooth(Activity activity) {
        boolean b = mBleManager.checkEnabledBluetooth(activity);
        return b;
    }

    /**
     * A null bean returns false without touching the manager; otherwise the device type is passed
     * on as a decimal string, for example 3 becomes "3".
     */
    public boolean connectLink(BluetoothBean bluetoothBean, boolean autoOpenDataChannel) {
        boolean b = false;
        if (bluetoothBean != null) {
            BleDeviceInfo deviceInfo = new  BleDeviceInfo(bluetoothBean.getBleDevice().getName(), bluetoothBean.getBleDevice().getAddress(), bluetoothBean.getDeviceType() + "");
            b = connect(deviceInfo, autoOpenDataChannel);
        }
        return b;
    }

    public boolean connectLink(String macAddress, String name, int deviceType, boolean autoOpenDataChannel ) {
        boolean b = false;
        // Only types 1 to 3 are accepted, the same range the scan filter assigns; an empty address
        // or any other type returns false without connecting. The name itself is not checked.
        if (!TextUtils.isEmpty(macAddress) && deviceType > 0 && deviceType < 4) {
            BleDeviceInfo deviceInfo = new  BleDeviceInfo(name, macAddress, deviceType + "");
            b = connect(deviceInfo, autoOpenDataChannel);
        }
        return b;
    }

    /**
     * Read in onServicesDiscovered to decide whether the channels are opened automatically after
     * service discovery.
     */
    private boolean autoOpenChannel = true;
    /**
     * The order matters: the address is saved in the field and committed to preferences, and
     * handed to the receiver, before connectDevice runs, so events for this device are already
     * matched when they arrive. commit writes synchronously, so later reads see the new address. A
     * null argument returns false and changes nothing.
     */
    public boolean connect(BleDeviceInfo bleDeviceInfo, boolean autoOpenDataChannel ) {
        boolean b = false;
        if (bleDeviceInfo != null) {
            autoOpenChannel = autoOpenDataChannel;
            mBleManager.addConnectDevice(bleDeviceInfo);
            macAddress = bleDeviceInfo.getMacAdress();
            mSharePre.edit().putString("link_macAddress", bleDeviceInfo.getMacAdress()).commit();
            mDataReceive.setMacAddress(bleDeviceInfo.getMacAdress());
            b =  mBleManager.connectDevice(bleDeviceInfo);
        }
        return b;
    }

    public void disconnectLink() {
        // Uses the address from the last connect; the false flag is passed through to the manager
        // as is.
        String address = mSharePre.getString("link_macAddress", macAddress);
        this.mBleManager.handleDisconnectDevice(address, false);
    }

    public void closeAndRemoveLink() {
        String address = mSharePre.getString("link_macAddress", macAddress);
        // Closes the stored device first and then removes it from the manager's list.
        this.mBleManager.closeDevice(address);
        this.mBleManager.removeBleDevice(address);
    }


    /**
     * Subscribes to four characteristics: notify on the link notify UUID, indicate on the write
     * and five-minute data UUIDs, and notify on the heart-rate UUID of its own service. Each call
     * runs even if an earlier one failed, and the result is true only when all four returned true.
     * The receiver later reports readiness once confirmations for the three link characteristics
     * arrive; the heart-rate confirmation is not counted there.
     */
    public boolean openDataChannel() {
        String mac = mSharePre.getString("link_macAddress", macAddress);
        boolean ff04_notify =  mBleManager.notifyDevice(mac, DeviceAttributes.LINK_SERVER_UUID, DeviceAttributes.LINK_NOTIFY_UUID, DeviceAttributes.LINK_CLIENT_CHARACTERISTIC_CONFIG);
        Log.i(TAG, "notify==" + ff04_notify);
        boolean ff01_indicate = mBleManager.indicateDevice(mac, DeviceAttributes.LINK_SERVER_UUID, DeviceAttributes.LINK_WRITE_UUID, DeviceAttributes.LINK_CLIENT_CHARACTERISTIC_CONFIG);
        Log.i(TAG, "indicate==" + ff01_indicate);
        boolean ff02_indicate = mBleManager.indicateDevice(mac, DeviceAttributes.LINK_SERVER_UUID, DeviceAttributes.LINK_FIVE_DATA_UUID, DeviceAttributes.LINK_CLIENT_CHARACTERISTIC_CONFIG);
        Log.i(TAG, "ff02_indicate==" + ff02_indicate);
        boolean notify = mBleManager.notifyDevice(mac, DeviceAttributes.LINK_HEART_SERVER_UUID, DeviceAttributes.LINK_HEART_NOTIFY_UUID, DeviceAttributes.LINK_HEART_CLIENT_CHARACTERISTIC_CONFIG);
        Log.i(TAG, "heartRate_notify==" + notify);
        return ff04_notify && ff01_indicate && ff02_indicate && notify;
    }

    /**
     *设置标准时区
     */
    public boolean setReferenceTime( int hour, int minute, Context ctx) {
        String mac = mSharePre.getString("link_macAddress", macAddress);
        // The result only says whether the write was handed to the manager, not whether the device
        // accepted the time.
        boolean b = writeData(DataProtocol.protocol_1_1_SendStandardTime( hour, minute, ctx));
        Log.i(TAG, "setReferenceTime==" + b);
        return b;
    }

    /**
     *设置显示时间
     */
    public boolean setPhoneDisplayTime(Context ctx) {
        String mac = mSharePre.getString("link_macAddress", macAddress);
        boolean b = writeData(DataProtocol.protocol_1_3_setDisplayTime(ctx));
        Log.i(TAG, "setReferenceTime==" + b);
        return b;
    }


    /**
     *设置用户的客观信息 (估算步幅)
     */
    public boolean setUserInfoToDevice( String dateStr, float weight, float stepsTarget, float height, String sleepTime) {
        int stepDistance = (int)(height * 0.414 * 100);
        int weigth = (int)(weight * 100);
        int steps = (int)(stepsTarget);
        return setUserInfoToDevices( dateStr, weigth, steps, stepDistance, sleepTime);
    }

    /**
     *设置用户的客观信息 (自己传估算好的步幅)
     */
    private boolean setUserInfoToDevices( String dateStr, int weight, int stepsTarget, int stepDistance, String sleepTime) {
        boolean b = false;
        String mac = mSharePre.getString("link_macAddress", macAddress);
        // A null date or sleep time returns false without writing anything.
        if (dateStr != null && sleepTime != null) {
            UserInfo userInfo = new UserInfo();
            // The date may use '-', ',' or ':' as separators, so "1990-05-20" gives year 1990,
            // month 5, day 20; fewer than three parts, or fewer than two in the sleep time,
            // returns false, and a non-numeric part throws NumberFormatException.
            String[] dateArray = dateStr.split("[-,:]");
            String[] sleepArray = sleepTime.split("[:]");
            if (dateArray.length < 3 || sleepArray.length < 2) {
                return false;
            }
            int year = Integer.parseInt(dateArray[0]);
            int month = Integer.parseInt(dateArray[1]);
            int day = Integer.parseInt(dateArray[2]);
            int sleepHour = Integer.parseInt(sleepArray[0]);
            int sleepMinute = Integer.parseInt(sleepArray[1]);

            userInfo.setWeigth(weight);
            userInfo.setBrithYear(year);
            userInfo.setBrithMonth(month);
            userInfo.setBrithDay(day);
            userInfo.setSleepHour(sleepHour);
            userInfo.setSleepMinute(sleepMinute);
            userInfo.setStepDistance(stepDistance);
            userInfo.setTargetSteps(stepsTarget);

            b = writeData(DataProtocol.protocol_1_5_sendUserInfo(userInfo));
            Log.i(TAG, "setReferenceTime==" + b);
        }
        return b;
    }


    /**
     *读取设备时间信息
     */
    public boolean requestTimeInfo(DataCallBack callBack ) {
        // The callback is stored before the write so the reply, matched by header DE0101FB in
        // onDataChange, can reach it.
        mDeviceTimeInfoCallBack = callBack;
        String mac = mSharePre.getString("link_macAddress", macAddress);
        boolean b = writeData(DataProtocol.protocol_1_7());
        return b;
    }

    /**
     *读取设备用户信息
     */
    public boolean requestUserInfoFromDevice(UserInfoCallBack callBack ) {
        // The reply is matched by header DE0103FB and decoded before this callback is called.
        mUserInfoCallBack = callBack;
        String mac = mSharePre.getString("link_macAddress", macAddress);
        boolean b =  writeData(DataProtocol.protocol_1_9_RequestUserInfo());
        return b;
    }

    /**
     * 设置设备睡眠和午休
     */
    public boolean setSleepAndLunckBreak(int phone_state, String sleepTime, int remindMin, String getUpTime, String lunckTime, int lunckRemindMin, String lunckGetUpTime) {
        SleepTimeInfo sleepTimeInfo = new SleepTimeInfo();
        String[] sleepArr = sleepTime.split("[:]");
        String[] getUpArr = getUpTime.split("[:]");
        String[] lunckArr = lunckTime.split("[:]");
        String[] lunckGetUpArr = lunckGetUpTime.split("[:]");
        boolean b = false;
        if (sleepArr.length < 2 || getUpArr.length < 2 || lunckArr.length < 2 || lunckGetUpArr.length < 2 ) {
            return b;
        }
        int sleepHour = Integer.valueOf(sleepArr[0]);
        int sleepMin = Integer.valueOf(sleepArr[1]);
        int getUpHour = Integer.valueOf(getUpArr[0]);
        int getUpMin = Integer.valueOf(getUpArr[1]);
        int lunckHour = Integer.valueOf(lunckArr[0]);
        int lunckMin = Integer.valueOf(lunckArr[1]);
        int lunckGetUpHour = Integer.valueOf(lunckGetUpArr[0]);
        int lunckGetUpMin = Integer.valueOf(lunckGetUpArr[1]);
        sleepTimeInfo.setPlanSleep(new TimeInfo(sleepHour, sleepMin));
        // The reminder offset is added with the minutes carried into the hour and the hour wrapped
        // at 24. For example, 23:50 plus 20 minutes gives hour 0 and minute 10, and 23:30 plus 60
        // gives hour 0 and minute 30.
        int remindHour = (sleepHour*60 + sleepMin + remindMin)/60 % 24;
        // Taking the remainder of only the minutes gives the same result as taking it of the full
        // minute count, because the hour part is a multiple of 60; so offsets over an hour work,
        // for example 22:15 plus 90 gives minute 45.
        int remindingMin = (sleepMin + remindMin)%60;
        sleepTimeInfo.setSleepCall(new TimeInfo(remindHour, remindingMin));
        sleepTimeInfo.setPlanGetUp(new TimeInfo(getUpHour, getUpMin));
        sleepTimeInfo.setPlanLunck(new TimeInfo(lunckHour, lunckMin));
        sleepTimeInfo.setStopLunck(new TimeInfo(lunckGetUpHour, lunckGetUpMin));
        // The lunch reminder uses the same wrapping, for example 12:30 plus 45 gives hour 13 and
        // minute 15.
        remindHour = (lunckHour*60 + lunckMin + lunckRemindMin)/60 % 24;
        remindingMin = (lunckMin + lunckRemindMin)%60;
        sleepTimeInfo.setLunckCall(new TimeInfo(remindHour, remindingMin));

        String mac = mSharePre.getString("link_macAddress", macAddress);
        b = writeData(DataProtocol.protocol_1_17_sendSleepTime(phone_state, sleepTimeInfo));
        return b;
    }

    /**
     *设置设备菜单页面
     */
    public boolean setBandPage( List<Integer> bandList) {
        // The page list is passed to the protocol builder unchanged.
        boolean b = writeData(DataProtocol.protocol_1_19_setBandPage(bandList));
        return b;
    }


    /**
     *改变设备佩戴模式
     */
    public boolean changeAdornMode( int mode) {
        String mac = mSharePre.getString("link_macAddress", macAddress);
        boolean b = writeData(DataProtocol.protocol_1_29_changeAdorn(mode));
        return b;
    }

    /**
     * 设置事件提醒和空闲时间
     */
    public boolean setEventTimeInfo( int configstatus, List<EventTimeInfo> eventList, String idleTime) {
        boolean b = false;
        // The idle time is an "H:mm" string; fewer than two parts returns false before the event
        // list is encoded.
        String[] idleArr = idleTime.split("[:]");
        if (idleArr.length < 2) {
            return b;
        }
        int idleHour = Integer.valueOf(idleArr[0]);
        int idleMin = Integer.valueOf(idleArr[1]);
        byte[] bytes = DataProtocol.protocol_1_31_setEventInfo(configstatus, eventList, new TimeInfo(idleHour, idleMin));
        b = writeData(bytes);
        return b;
    }

    /**
     * 设置设备自动测试心率
     */
    public boolean setAutoTestHeartRateTime(int open, List<EventTimeInfo> eventInfoList) {
        // The on/off flag and the time windows go to the protocol builder as given.
        byte[] bytes = DataProtocol.protocol_1_51_setTestHeartRateTime(open, eventInfoList);
        boolean b = writeData(bytes);
        return b;
    }


    /**
     * Asks the device for one day's step and sleep data. The date is split like the user birth
     * date, so "2-3-4" style values with at least three numeric parts are required; fewer parts
     * return false and leave mSleepCallBack unchanged. The reply comes as packets on the
     * five-minute characteristic followed by an end marker, or as a single no-data marker, and
     * both paths use the callback stored here.
     */
    private boolean requestStepAndSleepData( String date, SleepCallBack sleepCallBack ) {
        boolean b = false;
        String[] dateArray = date.split("[-,:]");
        if (dateArray.length < 3) {
            return b;
        }
        int year = Integer.parseInt(dateArray[0]);
        int month = Integer.parseInt(dateArray[1]);
        int day = Integer.parseInt(dateArray[2]);
        byte[] bytes = DataProtocol.protocol_2_1_requestSleepData(new TimeInfo(year,month,day), 0);
        mSleepCallBack = sleepCallBack;
        b = writeData(bytes);
        return b;
    }

    public boolean requestOpenRealTimeData() {
        byte[] bytes = DataProtocol.protocol_2_6_openReal();
        boolean b = writeData(bytes);
        return b;
    }

    /**
     * The reply, header DE0205FB, is turned into a map with "startDate" and "endDate" keys.
     */
    public boolean requestHistoryDataDate(DataCallBack callBack) {
        mHistoryDateCallBack = callBack;
        byte[] bytes = DataProtocol.protocol_2_10_RequestDateTime();
        boolean b = writeData(bytes);
        return b;
    }


    public boolean requestOpenAssistedFunction(int stepAndSleep) {
        byte[] bytes = DataProtocol.protocol_2_14_requestOpen(stepAndSleep);
        boolean b = writeData(bytes);
        return b;
    }

    public boolean requestVersionInfo() {
        byte[] bytes = DataProtocol.protocol_6_19_requestVersionInfo();
        boolean b = writeData(bytes);
        return b;
    }

    public boolean openDefendLost(boolean open) {
        byte[] bytes;
        // Two separate commands are used: one turns the feature on, the other off.
        if (open) {
            bytes = DataProtocol.protocol_6_27_OpenLost();
        } else {
            bytes = DataProtocol.protocol_6_29_CloseLost();
        }
        boolean b = writeData(bytes);
        return b;
    }

    public boolean requestVibrate() {
        byte[] bytes = DataProtocol.protocol_6_31_Vibrate();
        boolean b = writeData(bytes);
        return b;
    }

    public boolean requestDeviceOTA() {
        byte[] bytes = DataProtocol.protocol_0_10_OTA();
        boolean b = writeData(bytes);
        return b;
    }


    /**
     * Collects one entry per day while a history run is in progress; it is emptied only when the
     * run delivers its results.
     */
    private List<StepsAndSleepHistoryData> mStepsAndSleepHistoryDataList = new ArrayList<>();


    /**
     * Starts from the given date and walks backwards one day per reply until the device reports no
     * data.
     */
    public void requestStepsAndSleepHistoryData(String date, HistoryStepsAndSleepDataCallBack historyStepsAndSleepDataCallBack) {
        this.mHistoryStepsAndSleepDataCallBack = historyStepsAndSleepDataCallBack;
        requestHistory(date);
    }

    /**
     * Each step is posted to the main thread 500 ms later, and a day's success schedules the
     * previous day, so the days are requested strictly one after another. The run stops at the
     * first day answered with the no-data marker, which then delivers everything collected. The
     * chain only advances when a reply arrives.
     */
    private void requestHistory(final String date) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                LinkManager.this.requestStepAndSleepData(date, new SleepCallBack() {
                    @Override
                    public void onSuccess(StepsDataInfo stepsTotalData, Map<String, String> sleepTimeData, List<FiveMinutesDataInfo> fiveMinuteSleepData) {
                        StepsAndSleepHistoryData historyData = new StepsAndSleepHistoryData();
                        historyData.setDate(date);
                        historyData.setSteps(stepsTotalData);
                        historyData.setSleepTime(sleepTimeData);
                        // Only the total steps and the sleep summary are kept; the five-minute
                        // records are not stored in the entry.
                        mStepsAndSleepHistoryDataList.add(historyData);
                        String oldDate = TimeUtils.getPreviousDate(date);
                        LinkManager.this.requestHistory(oldDate);
                    }

                    @Override
                    public void onSleepTimeData(Map<String, String> sleepTimeData) {

                    }

                    @Override
                    public void onNoData() {
                        // If the very first day has no data, the list is empty and the caller is
                        // not called at all.
                        if (mHistoryStepsAndSleepDataCallBack != null && mStepsAndSleepHistoryDataList.size() > 0) {
                            ArrayList<StepsAndSleepHistoryData> arrayList = new ArrayList<>();
                            // A copy is handed over so clearing the shared list does not empty the
                            // list the caller received.
                            arrayList.addAll(mStepsAndSleepHistoryDataList);
                            mHistoryStepsAndSleepDataCallBack.onStepsAndSleepData(arrayList);
                            mStepsAndSleepHistoryDataList.clear();
                        }
                        // Clearing the callback means later no-data markers or finished packets
                        // are not passed to any history callback.
                        mSleepCallBack = null;
                    }
                });
            }
        };
        mainHandler.postDelayed(myRunnable, 500);
    }

    /**
     * Each flag records that one of the three link channels confirmed it was opened; they are
     * reset together once all three are set.
     */
    private boolean ff01_indicate;
    private boolean ff02_indicate;
    private boolean ff04_notify;

    /**
     * Set by connect; used only as a fallback when the preferences hold no address.
     */
    private String macAddress;
    
    public String getMacAddress() {
        // Returns null before init has run, since the preferences are not open yet.
        if (mSharePre == null) {
            return null;
        }
        return mSharePre.getString("link_macAddress", macAddress);
    }

    /**
     * Synchronized, so writes from different threads go through this call one at a time. Every
     * command goes to the write characteristic of the link service on the stored address.
     */
    private synchronized boolean writeData(byte[] value) {
        String mac = mSharePre.getString("link_macAddress", macAddress);
        boolean b =  mBleManager.writeDataToDevice(mac, DeviceAttributes.LINK_SERVER_UUID, DeviceAttributes.LINK_WRITE_UUID, DeviceAttributes.LINK_CLIENT_CHARACTERISTIC_CONFIG, value);
        return b;
    }

    /**
     * Always returns true; a second call replaces the first listener.
     */
    public boolean registerDeviceStatusListener(BleDataCallBack bleDateCallBack) {
        mBleDataCallBack = bleDateCallBack;
        return true;
    }

    /**
     * Handles GATT events for every device but passes on only those from the stored address; it
     * also rebuilds multi-packet history data and decodes replies to the request methods above.
     */
    private BleBroadcastReceiver mDataReceive = new BleBroadcastReceiver() {
        @Override
        public void onOpenChannelSuccess(String address, String uuid) {
            // Other UUIDs, including the heart-rate one, leave the flags unchanged.
            if (DeviceAttributes.LINK_NOTIFY_UUID.equalsIgnoreCase(uuid)) {
                ff04_notify = true;
            } else if (DeviceAttributes.LINK_WRITE_UUID.equalsIgnoreCase(uuid)) {
                ff01_indicate = true;
            } else if (DeviceAttributes.LINK_FIVE_DATA_UUID.equalsIgnoreCase(uuid)) {
                ff02_indicate = true;
            }
            // Readiness is reported once per full set of three confirmations; the flags are reset
            // even when the address does not match, so the next connection must confirm all three
            // again.
            if (ff04_notify && ff02_indicate && ff01_indicate) {
                if (address.equalsIgnoreCase(getMacAddress())) {
                    if (mBleDataCallBack != null) {
                        Log.i(TAG, macAddress + "   onEnableRequestData---通道全部打开");
                        mBleDataCallBack.onEnableRequestData(address, uuid);
                    }
                }
                ff01_indicate = false;
                ff02_indicate = false;
                ff04_notify = false;
            }
        }

        @Override
        public void onConneced(String address) {
            if (address.equalsIgnoreCase(getMacAddress())) {
                if ( mBleDataCallBack != null ) {
                    Log.i(TAG, macAddress + "   onConneced---手环连接成功");
                    mBleDataCallBack.onConneced(address);
                }
            }
        }

        @Override
        public void onDisConnected(String address) {
            if (address.equalsIgnoreCase(getMacAddress())) {
                if (mBleDataCallBack != null) {
                    Log.i(TAG, macAddress + "   onDisConnected---手环断开连接成功");
                    mBleDataCallBack.onDisConnected(address);
                }
            }
        }

        @Override
        public void onServicesDiscovered(String address) {
            if (address.equalsIgnoreCase(getMacAddress())) {
                if (mBleDataCallBack != null) {
                    Log.i(TAG, macAddress + "   onServicesDiscovered---手环发现服务");
                    mBleDataCallBack.onServicesDiscovered(address);
                }
            }
            String mac = mSharePre.getString("link_macAddress", macAddress);
            // Opening the channels here, after service discovery, means the characteristics are
            // known; with autoOpenChannel false the caller must call openDataChannel itself.
            if (address.equalsIgnoreCase(mac) && autoOpenChannel) {
                openDataChannel();
            }
        }

        @Override
        public void onDataChange(String address, String value) {
            if (address.equalsIgnoreCase(getMacAddress()))  {
                if ( mBleDataCallBack != null ) {
                    mBleDataCallBack.onDataChange(address, value);
                }
            }
            String mac = mSharePre.getString("link_macAddress", macAddress);
            // The header is the first eight hex digits with spaces removed, for example "DE 01 03
            // FB 05" gives "DE0103FB"; shorter values are only forwarded to the status listener
            // above.
            if (address.equalsIgnoreCase(mac) && value.replace(" ", "").length() >= 8) {
                String protocol = value.replace(" ", "").substring(0, 8);
                if (protocol.equalsIgnoreCase("DE0103FB")) {
                    UserInfo userInfo = DataProtocol.protocol_1_10_getUserInfo(value);
                    if (mUserInfoCallBack != null && userInfo != null) {
                        mUserInfoCallBack.onDataChange(userInfo);
                    }
                } else if (protocol.equalsIgnoreCase("DE0101FB")) {
                    // The decoded device time map is given to the callback from requestTimeInfo.
                    Map<String, String> timeInfo = DataProtocol.protocol_1_8(value);
                    if (timeInfo != null) {
                        mDeviceTimeInfoCallBack.onDataChange(timeInfo);
                    }
                } else if (protocol.equalsIgnoreCase("DE0205FB")) {
                    HistoryDataTime timeTime = DataProtocol.protocol_2_11_getDateTime(value);
                    if (timeTime != null) {
                        Map<String, String> timeMap = new HashMap<>();
                        TimeInfo startTime = timeTime.getStartDate();
                        TimeInfo stopTime = timeTime.getStopDate();
                        // Month and day are written without zero padding, so month 3 and day 7
                        // appear as "3" and "7".
                        timeMap.put("startDate", startTime.getYear()+"-"+startTime.getMonth()+"-"+startTime.getDay());
                        timeMap.put("endDate", stopTime.getYear()+"-"+stopTime.getMonth()+"-"+stopTime.getDay());
                        mHistoryDateCallBack.onDataChange(timeMap);
                    }
                }
            }
        }

        // Buffer for the current day's five-minute packets; bagNumber counts packets since the
        // last end marker, and 0 means the next packet starts a fresh buffer.
        private StringBuffer sb =  new StringBuffer(4096);
        private int bagNumber = 0;
        @Override
        public void onDataChangeForUUID(String address, String uuid, String value) {
            // Heart-rate values are checked for every packet before the checks for the other link
            // characteristics.
            handleHeartRate(address, uuid, value);
            String mac = mSharePre.getString("link_macAddress", macAddress);
            if (address.equalsIgnoreCase(mac)) {
                // Real-time step data arrives on the notify characteristic with header DE0201FE
                // and is decoded from the full value.
                if (DeviceAttributes.LINK_NOTIFY_UUID.equalsIgnoreCase(uuid) && value.replace(" ", "").substring(0, 8).equalsIgnoreCase("DE0201FE")) {
                    StepsDataInfo data = DataProtocol.protocol_2_3_1_getSleepAndStepsData(value);
                    if (realTimeDataListener != null) {
                        Log.i(TAG, "手环实时数据回调"+data.toString());
                        realTimeDataListener.onDataChange(data);
                    }
                }

                if (DeviceAttributes.LINK_FIVE_DATA_UUID.equalsIgnoreCase(uuid)) {
                    if (bagNumber == 0) {
                        sb = new StringBuffer();
                    }
                    // Packets are appended with their spaces; they are removed only when the end
                    // marker arrives.
                    sb.append(value);
                    bagNumber ++;
                } else if ("DE020106".equalsIgnoreCase(value.replace(" ", ""))) {
                    if (mSleepCallBack != null) {
                        mSleepCallBack.onNoData();
                    }
                } else if ("DE0201ED".equalsIgnoreCase(value.replace(" ", ""))) {
                    // The end marker closes the day: after removing spaces, hex digits 0 to 39 (20
                    // bytes) are decoded as the totals and everything from digit 120 (byte 60)
                    // onward as five-minute records; digits 40 to 119 are not read here. The same
                    // summary map goes to onSuccess and then to onSleepTimeData.
                    bagNumber = 0;
                    String text = sb.toString().replace(" ", "");
                    StepsDataInfo stepsDataInfo = DataProtocol.protocol_2_3_1_getSleepAndStepsData(text.substring(0, 40));
                    List<FiveMinutesDataInfo> minuteDataList = DataProtocol.protocol_2_3_4_getSleepAndStepsDataPerFive(text.substring(120));//五分钟
                    if (mSleepCallBack != null) {
                        Map<String, String> map = getSleepData(minuteDataList);
                        mSleepCallBack.onSuccess(stepsDataInfo, map , minuteDataList);
                        mSleepCallBack.onSleepTimeData(map);
                        Log.i(TAG, "手环睡眠数据回调"+ map.toString());
                    }
                }
            }
        }
    };

    /**
     * Only values from the stored address on the heart-rate notify characteristic count; the
     * second byte of the value is taken as the heart rate and stamped with the current time.
     */
    private void handleHeartRate(String address, String UUID, String value) {
        byte[] bytes = HexUtil.hexStringToBytes(value.replace(" ", ""));
        if (value !=null) {
            if (address.equalsIgnoreCase(getMacAddress())) {
                if (DeviceAttributes.LINK_HEART_NOTIFY_UUID.equalsIgnoreCase(UUID)) {
                    byte[] result = HexUtil.hexStringToBytes(value.replace(" ", ""));
                    int number = HexUtil.byteArrayToInt(result[1]);
                    Log.w(TAG,"心率数据=="+number);
                    if (heartRateValueListener != null) {
                        HeartRateDataInfo heartRateDataInfo = new HeartRateDataInfo(address, TimeUtils.stampToDate(TimeUtils.getTimeChuo() + ""),  number);
                        heartRateValueListener.onHeartRateValueChange(heartRateDataInfo);
                    }
                }
            }
        }
    }


    /**
     * Counts only records with data type 1, each worth 5 minutes: status 0 is deep, 3 is awake,
     * anything else light. Start is the first counted record, end is the last counted record plus
     * 5 minutes. For example records at 23:00 status 0, 23:05 status 3 and 23:10 status 1 give
     * start "23:00", end "23:15", total 15, deep 5, awake 5, light 5. An empty list gives "00:00"
     * for both times and zeros; a null list returns null.
     */
    private Map<String, String> getSleepData(List<FiveMinutesDataInfo> fiveMinutesInfos) {
        if (fiveMinutesInfos != null) {
            Map<String, String> map = new HashMap<>();
            String stopString = "00:00";
            String startString = "00:00";
            int totalCount = 0;
            int deepCount = 0;
            int wakeUpCount = 0;
            int lightCount = 0;
            for (FiveMinutesDataInfo item : fiveMinutesInfos) {
                if (item.getDataType() == 1) {
                    TimeInfo stopTimeInfo = getEndTime(item.getStartTime());
                    stopString = getNumber(stopTimeInfo.getHour()) + ":" + getNumber(stopTimeInfo.getMinute());
                    int sleepStatus = item.getSleepStatus();
                    if (totalCount == 0) {
                        startString = getNumber(item.getStartTime().getHour()) + ":" + getNumber(item.getStartTime().getMinute());
                    }
                    // 0: deep sleep, 3: awake, others: light sleep
                    if (sleepStatus == 0) {
                        deepCount ++;
                    } else if (sleepStatus == 3) {
                        wakeUpCount ++;
                    } else {
                        lightCount ++;
                    }
                    totalCount ++;
                }
            }
            map.put("startTime", startString);
            map.put("endTime", stopString);
            map.put("totalTime", totalCount*5+"");
            map.put("deepSleepTime", deepCount*5 + "");
            map.put("lightSleepTime", lightCount*5 + "");
            map.put("wakeUpTime", wakeUpCount*5 +"");
            return map;
        } else {
            return null;
        }
    }

    /**
     * Adds five minutes, carrying into the hour when the minute is 55, so 22:55 gives 23:00 and
     * 22:40 gives 22:45.
     */
    private TimeInfo getEndTime(TimeInfo startTime) {
        int hour = startTime.getHour();
        int min = startTime.getMinute();
        if (min == 55) {
            min = 0; hour = hour+1;
        } else {
            min = min + 5;
        }
        return new TimeInfo(hour, min);
    }

    /**
     * Pads one-digit values to two characters, so 7 becomes "07" while 12 stays "12".
     */
    private String getNumber(int hour) {
        return hour < 10 ? "0"+hour : hour+"";
    }

    public HeartRateValueListener getHeartRateValueListener() {
        return heartRateValueListener;
    }

    public void setHeartRateValueListener(HeartRateValueListener heartRateValueListener) {
        this.heartRateValueListener = heartRateValueListener;
    }

    public RealTimeDataCallBack getRealTimeDataListener() {
        return realTimeDataListener;
    }

    public void setRealTimeDataListener(RealTimeDataCallBack realTimeDataListener) {
        this.realTimeDataListener = realTimeDataListener;
    }

    /**
     * The listener is registered directly with the shared BLE manager, not stored here.
     */
    public void setPhoneBluetoothStatusListener(PhoneBleStatusCallBack phoneBluetoothStatusListener) {
        mBleManager.registerPhoneBleStatusListener(phoneBluetoothStatusListener);
    }

    /**
     * Called once for each heart-rate packet from the stored device.
     */
    public interface HeartRateValueListener {
        void onHeartRateValueChange(HeartRateDataInfo data);
    }
    /**
     * The list starts with the requested date and continues with earlier days, one entry per day
     * that had data.
     */
    public interface HistoryStepsAndSleepDataCallBack {
        void onStepsAndSleepData(List<StepsAndSleepHistoryData> data);
    }

}

/*
 * Holds the connection state of one tracker band and turns app-side settings into the Array.*
 * structures that are sent to it. After GATT service discovery, identifyTrackerLink scans the
 * services to record which protocol the band uses and whether it exposes the heart-rate
 * characteristic, and callers read these back through the getters. The send* methods and
 * settingAlarm build new request objects from the user's settings. The alarm and health/move
 * on-off bits, however, live in static fields of Array, so those values carry over between calls
 * and between instances. Sync status, body and sleep settings, and push timestamps are stored with
 * plain accessors, and getLocalUTC gives local wall-clock time in seconds.
 */
package com.sylevan.onecoder.ble.activity_tracker.model;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.onecoder.ble.activity_tracker.protocol.Funtion;
import com.sylevan.onecoder.ble.activity_tracker.protocol.TLGattAttributes;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.Array;
import com.sylevan.onecoder.ble.common.baseclass.BaseBleDevice;
import com.sylevan.onecoder.utils.SharedPreUtils;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * TargetApi only tells lint that these calls are meant for API 18, where the BLE GATT classes
 * first appeared; it adds no runtime check.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class TrackerLinkModel extends BaseBleDevice {

    private static final String TAG = TrackerLinkModel.class.getSimpleName();

    public TrackerLinkModel(String name, String mac, int deviceType) {
        super(name, mac, deviceType);
    }

    //////////1、  初始化相关内容
    private int protocolType;//协议
    /**
     * This field and protocolType are both filled by identifyTrackerLink; until then protocolType
     * is 0, which matches none of the PROTOCOL_* values.
     */
    private boolean isHeartRateLink;//是否是心率手环 true:是   false:不是

    /**
     * Call this after services are discovered. A null list is only logged: decodeProtocol then
     * returns PROTOCOL_OTHER_DEVICE and isHaveHeartRate returns false, so the band is treated as
     * another brand without heart rate.
     */
    public void identifyTrackerLink(List<BluetoothGattService> gattServices) {
        if (gattServices == null) {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "设备服务未发现  gattServices==null，无法判断手环协议");
        }
        int protocol = decodeProtocol(gattServices);//保存手环协议
        protocolType = protocol;
        boolean isHR = isHaveHeartRate(gattServices);
        isHeartRateLink = isHR;
        LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "协议==" + protocolType + "----是否是心率手环==" + isHeartRateLink());
    }

    /**
     * A protocol is picked only when both its service UUID and its notify characteristic UUID are
     * present, compared as strings ignoring case. The loop does not stop at a match, so when both
     * the new and old services exist, whichever comes later in the list decides the result.
     */
    private int decodeProtocol(List<BluetoothGattService> gattServices) {
        // 1：新协议    2：老协议   3:其他品牌协议
        int new_or_old = 3;
        String new_server_uuid = TLGattAttributes.NEW_TRACKER_LINK_SERVER_UUID;
        String new_notify_uuid = TLGattAttributes.NEW_TRACKER_LINK_NOTIFY_CHARACTER_UUID;
        String old_server_uuid = TLGattAttributes.OLD_TRACKER_LINK_SERVER_UUID;
        String old_notify_uuid = TLGattAttributes.OLD_TRACKER_LINK_REALTIME_CHARACTER__UUID;
        LogUtils.w(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "新协议： SERVER_UUID==" + new_server_uuid);
        LogUtils.w(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "新协议： NOTIFY_UUID==" + new_notify_uuid);
        LogUtils.w(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "旧协议： old_server_uuid==" + old_server_uuid);
        LogUtils.w(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "旧协议： old_notify_uuid==" + old_notify_uuid);
        if (gattServices == null) {
            LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "连接已断开，无gatt");
        } else {
            for (BluetoothGattService gattService : gattServices) {
                LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "已发现的  SERVER_UUID==" + gattService.getUuid());
                if (gattService.getUuid().toString().equalsIgnoreCase(new_server_uuid)) {
                    List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                    for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                        LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "已发现的Characteristic_UUID==" + gattCharacteristic.getUuid());
                        if (gattCharacteristic.getUuid().toString().equalsIgnoreCase(new_notify_uuid)) {
                            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "decideProtocol: 新协议");
                            new_or_old = PROTOCOL_NEW;
                        }
                    }
                } else if (gattService.getUuid().toString().equalsIgnoreCase(old_server_uuid)) {
                    List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                    for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                        LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "已发现的Characteristic_UUID==" + gattCharacteristic.getUuid());
                        if (gattCharacteristic.getUuid().toString().equalsIgnoreCase(old_notify_uuid)) {
                            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "decideProtocol: 旧协议");
                            new_or_old = PROTOCOL_OLD;
                        }
                    }
                }
            }
        }
        return new_or_old;
    }


    /**
     * This needs the heart-rate characteristic inside the heart-rate service, compared as UUID
     * objects, so both constants must be valid UUID strings or fromString throws. The break only
     * leaves the inner loop, and once the result is true it cannot turn back to false.
     */
    private boolean isHaveHeartRate(List<BluetoothGattService> gattServices) {
        boolean isHaveHeartRate = false;
        if (gattServices != null) {
            UUID HEARTRATE_SERVER_UUID = UUID.fromString(TLGattAttributes.TRACKER_LINK_HEARTRATE_SERVER_UUID);
            UUID HEARTRATE_UUID = UUID.fromString(TLGattAttributes.TRACKER_LINK_HEARTRATE_CHARACTER_UUID);
            for (BluetoothGattService gattService : gattServices) {
                if (gattService.getUuid().equals(HEARTRATE_SERVER_UUID)) {
                    List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                    for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                        if (gattCharacteristic.getUuid().equals(HEARTRATE_UUID)) {
                            isHaveHeartRate = true;
                            break;
                        }
                    }
                }
            }
        } else {
            Log.e(TAG, "连接已断开，无gatt");
        }
        return isHaveHeartRate;
    }


    /**
     * Builds the reminder mask by OR-ing one bit per enabled source into a new UploadCtrlSwitch,
     * taking the union over all entries; only a value of exactly 1 counts. For example, one entry
     * with getMisscall and getWechat at 1 gives (1<<8)|(1<<11) = 0x900. The list must not be null,
     * and an empty list adds no bits.
     */
    public Array.UploadCtrlSwitch sendAllSwitch(List<RemindStutasInfo>  remindStutasInfos) {
        Array.UploadCtrlSwitch swtihInfo = new Array.UploadCtrlSwitch();
        for (int i = 0; i < remindStutasInfos.size(); i++) {
            if (remindStutasInfos.get(i).getFacebook() == 1) {
                swtihInfo.MsgSetting |= (1 << 15);//Facebook
            }
            if (remindStutasInfos.get(i).getMisscall() == 1) {
                swtihInfo.MsgSetting |= (1 << 8);//未接来电
            }
            if (remindStutasInfos.get(i).getMail() == 1) {
                swtihInfo.MsgSetting |= (1 << 9);//新邮件
            }
            if (remindStutasInfos.get(i).getQq() == 1) {
                swtihInfo.MsgSetting |= (1 << 12);//腾讯qq
            }
            if (remindStutasInfos.get(i).getShortmsg() == 1) {
                swtihInfo.MsgSetting |= (1 << 10);//新短信
            }
            if (remindStutasInfos.get(i).getWechat() == 1) {
                swtihInfo.MsgSetting |= (1 << 11);//微信
            }
            if (remindStutasInfos.get(i).getWhatapps() == 1) {
                swtihInfo.MsgSetting |= (1 << 14);//whatapps
            }
            if (remindStutasInfos.get(i).getSkype() == 1) {
                swtihInfo.MsgSetting |= (1 << 13);//Skype
            }
            if (remindStutasInfos.get(i).getOther() == 1) {
                swtihInfo.MsgSetting |= (1 << 0);//其他消息
            }
        }
        return swtihInfo;
    }



    /**
     * Converts each AlarmPlanData, in list order, into one UploadSettingAlarmTime marked
     * available; a null list yields an empty list. As a side effect it sets or clears bit alarmSeq
     * of the static Array.ctrlSwitch.AlarmSetting, so the shared alarm switch reflects the latest
     * call.
     */
    public List<Array.UploadSettingAlarmTime> settingAlarm(List<AlarmPlanData> mAlarmPlanDatas) throws UnsupportedEncodingException {
        Array.UploadSettingAlarmTime alarmInfo = null;
        List<Array.UploadSettingAlarmTime> alarmList = new ArrayList<Array.UploadSettingAlarmTime>();
        // 解析失败时沿用上一个单次闹钟的时间
        long dateTime = 0;
        //设定闹钟信息
        if (mAlarmPlanDatas != null) {
            for (int i = 0; i < mAlarmPlanDatas.size(); i++) {
                alarmInfo = new Array.UploadSettingAlarmTime();
                int alarmseq = mAlarmPlanDatas.get(i).getNumbers();
                Log.e("moofit-alarm time", "alarmseq: " + alarmseq);
                int alarmFormat = 0;
                // An alarm is single-shot only when its day array holds exactly one value and that
                // value is 0 or 8. Any other array, including a single day from 1 to 7, is a
                // weekly repeat; an empty array gives a repeat with no days.
                if (mAlarmPlanDatas.get(i).getDay().length == 1) {

                    int mark = mAlarmPlanDatas.get(i).getDay()[0];
                    if (mark == 0 || mark == 8)
                        alarmFormat = 1;
                }
                // Java's UNICODE charset is UTF-16, which encodes big-endian with a leading
                // byte-order mark: two BOM bytes, then two bytes per char.
                byte[] unicode = mAlarmPlanDatas.get(i).getPlanName().getBytes("UNICODE");
                byte[] alarmContext = new byte[10];//默认长度为10,中文最多5个字

                int alaramLen = unicode.length;
                // Capping at 12 bytes keeps the BOM plus at most five chars, which matches the
                // 10-byte buffer.
                if (alaramLen > 12)
                    alaramLen = 12;
                // Skips the two BOM bytes and swaps each byte pair, so the band receives
                // little-endian UTF-16. A two-char name gives 6 bytes, so the loop runs for j = 0
                // and 1 and fills alarmContext[0..3]; the rest stays zero.
                for (int j = 0; j < (alaramLen - 2) / 2; j++) {
                    alarmContext[j * 2] = unicode[(j + 1) * 2 + 1];
                    alarmContext[j * 2 + 1] = unicode[(j + 1) * 2];
                }

                alarmInfo.isAvailable = true;
                alarmInfo.alarmSeq = alarmseq;
                alarmInfo.alarmFormat = alarmFormat;  //0、重复闹钟 1、单次闹钟

                // Length is counted in bytes without the BOM, 4 in the example above; with fewer
                // than 2 encoded bytes the field is not assigned.
                if (alaramLen >= 2)
                    alarmInfo.alarmContextLen = alaramLen - 2;
                alarmInfo.alarmContext = alarmContext;

                if (alarmFormat == 1) {
                    long alarmTime;
                    Calendar tt = Calendar.getInstance(Locale.getDefault());
                    // The zone offset plus the current daylight saving offset is added, as in
                    // getLocalUTC. The result is local wall time expressed in seconds.
                    int val = tt.get(Calendar.ZONE_OFFSET) + tt.get(Calendar.DST_OFFSET);

                    // remindUtc must read yyyy-MM-dd HH:mm so that appending ":00" matches the
                    // pattern. sdf parses in the default time zone, and then the offset in seconds
                    // is added: in UTC+8 without daylight saving, val is 28,800,000 ms, so 28,800
                    // s is added.
                    String startTime = mAlarmPlanDatas.get(i).getRemindUtc() + (":00");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        dateTime = sdf.parse(startTime).getTime() / 1000 + val / 1000;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    alarmTime = dateTime;

                    alarmInfo.alarmTimeUtc = (int) alarmTime;
                } else {
                    // Builds the weekday mask: day 7 maps to bit 0 and any other day d maps to bit
                    // d. For example {1, 3, 7} gives 2 + 8 + 1 = 11.
                    int alarmWeek = 0;
                    for (int j = 0; j < mAlarmPlanDatas.get(i).getDay().length; j++) {
                        if (mAlarmPlanDatas.get(i).getDay()[j] == 7)
                            alarmWeek = alarmWeek | 1;
                        else
                            alarmWeek = alarmWeek | (1 << (mAlarmPlanDatas.get(i).getDay()[j]));
                    }
                    // remindTime must be "H:M" with numeric parts; a missing colon or a non-number
                    // throws and aborts the whole conversion.
                    String timeString = mAlarmPlanDatas.get(i).getRemindTime();
                    String[] time = timeString.split(":");
                    int hh = Integer.parseInt(time[0]);
                    int mm = Integer.parseInt(time[1]);
                    alarmInfo.alarmTimeHH = hh;     //24小时制
                    alarmInfo.alarmTimeMM = mm;
                    alarmInfo.alarmTimeE = alarmWeek;  //重复闹钟作用日期
                }

                // The entry is added whatever its open status, so an alarm that is switched off is
                // still sent with its settings.
                alarmList.add(alarmInfo);

                // Status 1 sets and status 2 clears the alarmSeq bit in the shared static switch;
                // any other value leaves the bit as earlier calls left it.
                int alarmSw = mAlarmPlanDatas.get(i).getOpenStatus();//1、打开闹钟 2、关闭闹钟
                if (alarmSw == 1) {
                    Array.ctrlSwitch.AlarmSetting |= (1 << alarmseq);
                } else if (alarmSw == 2) {
                    Array.ctrlSwitch.AlarmSetting &= (~(1 << alarmseq));
                }

            }
        }
        return alarmList;
    }


    /**
     * Splits the three "HH:mm" strings and returns null unless each has at least two parts; the
     * defaults "22:00", "08:00" and "08:30" give 22/0, 8/0 and 8/30. The normal get-up time fills
     * the wd fields and the week get-up time fills the rd fields. Extra parts are ignored, and
     * non-numeric parts throw NumberFormatException.
     */
    public  Array.UserSleepInfo sendSleepTime(UserSleepTimeModel mSleepTimeModel) {
        Array.UserSleepInfo userSleepInfo = null;
        String[] s = mSleepTimeModel.getStartTime().split(":");
        String[] n = mSleepTimeModel.getNormalGetUpTime().split(":");
        String[] w = mSleepTimeModel.getWeekGetUpTime().split(":");
        if (s.length >= 2 && n.length >= 2 && w.length >= 2) {
            userSleepInfo = new Array.UserSleepInfo();
            userSleepInfo.startDetectSleepHH = (Integer.valueOf(s[0]));
            userSleepInfo.startDetectSleepMM = (Integer.valueOf(s[1]));
            userSleepInfo.wdStopDetectSleepHH = (Integer.valueOf(n[0]));
            userSleepInfo.wdStopDetectSleepMM = (Integer.valueOf(n[1]));
            userSleepInfo.rdStopDetectSleepHH = (Integer.valueOf(w[0]));
            userSleepInfo.rdStopDetectSleepMM = (Integer.valueOf(w[1]));
        }
        return userSleepInfo;
    }


    /**
     * Copies only the first WaterSetInfo into the caller's waterInfo, which must not be null when
     * the list has entries. Bit 0 of the static Array.HealthSettingSwitch follows its open status
     * (1 on, 2 off, otherwise unchanged). The returned switch carries the whole shared value,
     * including bit 1 from sendMoveTimeMsg, and a null or empty list still returns the current
     * value.
     */
    public  Array.UploadCtrlSwitch sendHealthTimeMsg(List<WaterSetInfo> waterSetInfoList, Array.UploadSettingHealthTime waterInfo) {
        Array.UploadCtrlSwitch ctrlSwitch = new Array.UploadCtrlSwitch();
        if (waterSetInfoList != null && waterSetInfoList.size() >= 1) {
            waterInfo.startTimeHH1 = (waterSetInfoList.get(0).getAmStartHH());
            waterInfo.startTimeMM1 = (waterSetInfoList.get(0).getAmStartMM());
            waterInfo.EndTimeHH1 = (waterSetInfoList.get(0).getAmEndHH());
            waterInfo.EndTimeMM1 = (waterSetInfoList.get(0).getAmEndMM());
            waterInfo.startTimeHH2 = (waterSetInfoList.get(0).getPmStartHH());
            waterInfo.startTimeMM2 = (waterSetInfoList.get(0).getPmStartMM());
            waterInfo.EndTimeHH2 = (waterSetInfoList.get(0).getPmEndHH());
            waterInfo.EndTimeMM2 = (waterSetInfoList.get(0).getPmEndMM());
            waterInfo.period = (waterSetInfoList.get(0).getIntervalTime());

            if (waterSetInfoList.get(0).getOpenStatus() == 1) {
                Array.HealthSettingSwitch |= (0x01 << 0);
            } else if (waterSetInfoList.get(0).getOpenStatus() == 2) {
                Array.HealthSettingSwitch &= (~(0x01 << 0));
            }

        }

        ctrlSwitch.HealthSetting = (Array.HealthSettingSwitch);
        return ctrlSwitch;
    }

    /**
     * Works like sendHealthTimeMsg but for MoveSetInfo and bit 1 of the same shared switch. For
     * example, if water is on and move is then turned off, HealthSetting is 0b01 = 1.
     */
    public Array.UploadCtrlSwitch sendMoveTimeMsg(List<MoveSetInfo> moveSetInfoList, Array.UploadSettingHealthTime moveInfo) {
        Array.UploadCtrlSwitch ctrlSwitch = new Array.UploadCtrlSwitch();
        if (moveSetInfoList != null && moveSetInfoList.size() >= 1) {
            moveInfo.startTimeHH1 = (moveSetInfoList.get(0).getAmStartHH());
            moveInfo.startTimeMM1 = (moveSetInfoList.get(0).getAmStartMM());
            moveInfo.EndTimeHH1 = (moveSetInfoList.get(0).getAmEndHH());
            moveInfo.EndTimeMM1 = (moveSetInfoList.get(0).getAmEndMM());
            moveInfo.startTimeHH2 = (moveSetInfoList.get(0).getPmStartHH());
            moveInfo.startTimeMM2 = (moveSetInfoList.get(0).getPmStartMM());
            moveInfo.EndTimeHH2 = (moveSetInfoList.get(0).getPmEndHH());
            moveInfo.EndTimeMM2 = (moveSetInfoList.get(0).getPmEndMM());
            moveInfo.period = (moveSetInfoList.get(0).getIntervalTime());

            if (moveSetInfoList.get(0).getOpenStatus() == 1) {
                Array.HealthSettingSwitch |= (0x01 << 1);
            } else if (moveSetInfoList.get(0).getOpenStatus() == 2) {
                Array.HealthSettingSwitch &= (~(0x01 << 1));
            }

        }

        ctrlSwitch.HealthSetting = (Array.HealthSettingSwitch);
        return ctrlSwitch;
    }

    /**
     * Weight is sent in tenths with further digits truncated, so 65.5 becomes 655; the height cast
     * likewise drops any fraction. The argument must not be null.
     */
    public  Array.UserBodyInfo sendUserInfo(UserBodyInfo mUserBodyInfo){
        Array.UserBodyInfo  personInfo =new Array.UserBodyInfo();
        personInfo.weight = (int) (mUserBodyInfo.getWeight() * 10);//目前体重1位小数
        personInfo.age = (mUserBodyInfo.getAge());
        personInfo.height = ((int) mUserBodyInfo.getHeight());
        personInfo.sex = (mUserBodyInfo.getSex());
        personInfo.target = (mUserBodyInfo.getTarget());
        return personInfo;
    }



    /**
     * Each call makes a new Funtion and asks it for step data first, then sleep data.
     */
    public void analyzeOldProtocolData() {
        Funtion funtion = new Funtion();
        funtion.getstepdata();//记步数据
        funtion.getsleepdata();//睡眠数据
    }



    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public boolean isHeartRateLink() {
        return isHeartRateLink;
    }

    public void setHeartRateLink(boolean heartRateLink) {
        isHeartRateLink = heartRateLink;
    }

    /**
     * True only in SYNCH_STATUS_SYNCHING (8); SYNCH_STATUS_START (7) does not count as syncing.
     */
    public boolean isSysching() {
        return synDataStatus == SYNCH_STATUS_SYNCHING;
    }

    /**
     * Copies the stored "lastSyncUtc" preference, 0 when it was never saved, into the static
     * Array.syncUtc, so every instance shares it.
     */
    public void setLastUTC(Context mContext) {
        Array.syncUtc.lastSyncUtc =  SharedPreUtils.getInstance(mContext).getLong("lastSyncUtc",0);
    }


    ////////////3、同步相关内容
    public static final int SYNCH_STATUS_NOT_SYNCH = -1;//未同步数据
    public static final int SYNCH_STATUS_START = 7;//开始同步
    public static final int SYNCH_STATUS_SUCCESS = 9;//同步成功
    public static final int SYNCH_STATUS_SYNCHING = 8;//正在同步
    public static final int SYNCH_STATUS_FEILURE = 10;//同步失败
    /**
     * Starts at NOT_SYNCH; setSynDataStatus stores any int without checking that it is one of
     * these codes.
     */
    private int synDataStatus = SYNCH_STATUS_NOT_SYNCH;//同步状态


    /**
     * Both fields start with default objects, so the getters return non-null until a setter is
     * passed null.
     */
    private UserBodyInfo userBodyInfo = new UserBodyInfo();
    private UserSleepTimeModel sleepTimeModel = new UserSleepTimeModel();
    public UserBodyInfo getUserBodyInfo() {
        return userBodyInfo;
    }
    public void setUserBodyInfo(UserBodyInfo userBodyInfo) {
        this.userBodyInfo = userBodyInfo;
    }
    public int getSynDataStatus() {
        return synDataStatus;
    }
    public void setSynDataStatus(int synDataStatus) {
        this.synDataStatus = synDataStatus;
    }

    public UserSleepTimeModel getSleepTimeModel() {
        return sleepTimeModel;
    }

    public void setSleepTimeModel(UserSleepTimeModel sleepTimeModel) {
        this.sleepTimeModel = sleepTimeModel;
    }

    //////////////2、消息推送相关
    private long wXLastTime;
    /**
     * These push fields are only stored and returned; nothing in this class reads them.
     */
    private long qqLastTime;
    private boolean isOpenChenal = false;


    public long getwXLastTime() {
        return wXLastTime;
    }

    public void setwXLastTime(long wXLastTime) {
        this.wXLastTime = wXLastTime;
    }

    public long getQqLastTime() {
        return qqLastTime;
    }

    public void setQqLastTime(long qqLastTime) {
        this.qqLastTime = qqLastTime;
    }

    public boolean isOpenChenal() {
        return isOpenChenal;
    }

    public void setOpenChenal(boolean openChenal) {
        isOpenChenal = openChenal;
    }


    /**
     * These are the values decodeProtocol returns and protocolType holds; 3 is the fallback when
     * neither known notify characteristic is found.
     */
    public static final int PROTOCOL_NEW = 1;
    public static final int PROTOCOL_OLD = 2;
    public static final int PROTOCOL_OTHER_DEVICE = 3;


    ////////////////4、UTC时间
    public long getLocalUTC() {
        // getTimeInMillis is epoch UTC. Adding the zone offset, and during daylight saving the DST
        // amount, gives local wall-clock time, which is returned in whole seconds. In UTC+8
        // without daylight saving, the result is the UTC seconds plus 28,800.
        Calendar tt = Calendar.getInstance(Locale.getDefault());
        Date date = tt.getTime();
        TimeZone timezone = tt.getTimeZone();
        long localTime = tt.getTimeInMillis();
        long utc = localTime + tt.get(Calendar.ZONE_OFFSET);//加上时区偏移
        if (timezone.useDaylightTime() && timezone.inDaylightTime(date)) {
            utc += timezone.getDSTSavings();//加上夏令时偏差
        }
        return (utc / 1000);
    }

}

/*
 * Global static state shared by the band protocols. OldProtocolDataAnalyze fills the raw frame
 * lists and Funtion reads them to fill the parsed lists, so both sides meet only through these
 * fields. All lists are plain ArrayLists with no locking, and entries stay until something clears
 * them.
 */
package com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity;

import com.sylevan.onecoder.ble.activity_tracker.model.DaysTotal;
import com.sylevan.onecoder.ble.activity_tracker.model.SleepData;
import com.sylevan.onecoder.ble.activity_tracker.model.StepData;

import java.util.ArrayList;
import java.util.List;

/**
 * 手环协议共用的数据：开关、设置项的数据结构与同步缓存
 */
public class Array {

    /** 旧协议历史数据解析结果 */
    public static List<DaysTotal> listdaysTotal = new ArrayList<>();
    /**
     * Appended to by Funtion.getsleepdata, one entry per five-minute value.
     */
    public static List<SleepData> listsleep = new ArrayList<>();
    /**
     * Appended to by Funtion.getstepdata, one entry per minute.
     */
    public static List<StepData> liststep = new ArrayList<>();

    /** 旧协议历史数据原始帧缓存 (带空格的十六进制文本) */
    public static List<String> liststring = new ArrayList<>();
    public static List<String> listafterstring = new ArrayList<>();
    public static List<String> listsleepstring = new ArrayList<>();
    public static List<String> listsleepafterstring = new ArrayList<>();
    public static List<byte[]> listbyte = new ArrayList<>();

    /** 正在获取历史大数据 */
    public static boolean isGettingNrtData = false;
    /** 设备上传的传输层版本号 */
    public static int transLayerVersion = 0;
    /** 健康提醒开关：bit0 喝水 bit1 久坐 */
    public static int HealthSettingSwitch = 0;
    /** 共用的开关 (闹钟开关按位保存) */
    public static UploadCtrlSwitch ctrlSwitch = new UploadCtrlSwitch();
    /**
     * Instances are created once at class load and then mutated in place.
     */
    public static SyncUtc syncUtc = new SyncUtc();
    public static DeviceSurport deviceSurport = new DeviceSurport();

    public static class SyncUtc {
        /**
         * Stored as a long; the unit is not fixed in this class.
         */
        public long lastSyncUtc;
    }

    /** 设备支持的功能 (3/1 的应答) */
    public static class DeviceSurport {
        public int RemindField;
        public int SaveDataField;
        public int BycicleField;
        public int HeartField;
        public int AntField;
    }

    public static class UploadCtrlSwitch {
        public int AlarmSetting;
        public int HealthSetting;
        public int RtDatSetting;
        public int MsgSetting;
        public int HeartRateSetting;
        public int CameraSetting;
        public int PairSetting;
    }

    /**
     * Alarm 0 repeating uses alarmTimeHH, alarmTimeMM and the day bits in alarmTimeE; alarmFormat
     * 1 single uses alarmTimeUtc.
     */
    public static class UploadSettingAlarmTime {
        public boolean isAvailable;
        public int alarmSeq;
        public int alarmFormat;      // 0 重复闹钟 1 单次闹钟
        public int alarmTimeUtc;
        public int alarmTimeHH;
        public int alarmTimeMM;
        public int alarmTimeE;       // 重复日 (位)
        /**
         * Should match the bytes used in alarmContext; nothing here keeps the two in step.
         */
        public int alarmContextLen;
        public byte[] alarmContext;
    }

    public static class UploadSettingHealthTime {
        public int startTimeHH1;
        public int startTimeMM1;
        public int EndTimeHH1;
        public int EndTimeMM1;
        public int startTimeHH2;
        public int startTimeMM2;
        public int EndTimeHH2;
        public int EndTimeMM2;
        public int period;
    }

    public static class UserSleepInfo {
        /**
         * Defaults: automatic sleep detection on (1), a no-move threshold of 30 and an activity
         * threshold of 10.
         */
        public int enableAutoSleepWakeup = 1;
        public int startDetectSleepHH;
        public int startDetectSleepMM;
        public int wdStopDetectSleepHH;
        public int wdStopDetectSleepMM;
        public int rdStopDetectSleepHH;
        public int rdStopDetectSleepMM;
        public int autoSleepNoMoveMinCntsThreshold = 30;
        public int autoWakeupActiveIndexValThreshold = 10;
    }

    /**
     * Unlike model.UserBodyInfo, weight is an int in tenths of a kg, e.g. 65.5 kg is 655.
     */
    public static class UserBodyInfo {
        public int weight;   // 0.1 kg
        public int age;
        public int height;
        public int sex;
        public int target;
    }

    public static class AndroidCallInfo {
        public int ctrlCode;
        public int phoneNumLen;
        /**
         * Fixed 16-byte buffer; phoneNumLen tells how many bytes are used.
         */
        public byte[] phoneNumber = new byte[16];
    }

    public static class AndroidMsgInfo {
        public int msgTotal;
        public int msgType;
        public int msgWhenHH;
        public int msgWhenMM;
        public int msgContxtLen;
        /**
         * Fixed 64-byte buffer; msgContxtLen tells how many bytes are used.
         */
        public byte[] msgContxt = new byte[64];
    }

    public static class RtData {
        public int totalSteps;
        public int totalDistance;
        public int totalCalorie;
    }
}

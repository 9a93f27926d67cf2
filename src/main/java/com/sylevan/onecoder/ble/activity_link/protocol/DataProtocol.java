/*
 * Builds the byte frames the phone writes to the band and parses the hex-string replies the band
 * sends back. Each builder fills a fixed-size array. The first four bytes are 0xBE, a group
 * number, a command number and a marker byte. The fields that follow come from the phone clock
 * (TimeUtils), from model objects such as UserInfo or SleepTimeInfo, or from plain arguments. Most
 * parsers strip spaces, check the expected byte count and a head beginning with DE, then copy
 * fields into maps or model objects; on a mismatch they return null, or an empty UserInfo. Every
 * method is static and no state is shared beyond the log tag, so calls may come in any order.
 */
package com.sylevan.onecoder.ble.activity_link.protocol;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sylevan.lib.utils.HexUtil;
import com.sylevan.lib.utils.TimeUtils;
import com.sylevan.lib.utils.Utils;
import com.sylevan.onecoder.ble.activity_link.mode.AlermClockTimeInfo;
import com.sylevan.onecoder.ble.activity_link.mode.EventTimeInfo;
import com.sylevan.onecoder.ble.activity_link.mode.FiveMinutesDataInfo;
import com.sylevan.onecoder.ble.activity_link.mode.HistoryDataTime;
import com.sylevan.onecoder.ble.activity_link.mode.LinkVersionInfo;
import com.sylevan.onecoder.ble.activity_link.mode.SleepTimeInfo;
import com.sylevan.onecoder.ble.activity_link.mode.SportTimeInfo;
import com.sylevan.onecoder.ble.activity_link.mode.StepsDataInfo;
import com.sylevan.onecoder.ble.activity_link.mode.TimeInfo;
import com.sylevan.onecoder.ble.activity_link.mode.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataProtocol {
    /**
     * Only protocol_1_8 and protocol_1_10 log with this tag, to report whether the reply head
     * matched.
     */
    private static final String TAG = DataProtocol.class.getSimpleName();

    /**
     * 1.1协议
     *
     * @param unitMode    单位模式
     * @param regularZome 地区编号
     */
    public static byte[] protocol_1_1_SendStandardTime(int unitMode, int regularZome, Context context) {
        // The 16-byte frame holds the header, unit mode, the time mode read from the context, the
        // region number, the phone time zone, then a two-byte year, month, day, weekday, hour,
        // minute and second. The clock values are read from TimeUtils when the frame is built.
        byte[] bytes = new byte[16];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x01;
        bytes[2] = 0x01;
        bytes[3] = (byte) 0xFE;
        // Each one-byte field takes only element 3 of the four-element array that
        // HexUtil.intToByteArray returns. A value that needs more than one byte therefore does not
        // fit its field.
        bytes[4] = HexUtil.intToByteArray(unitMode)[3];
        bytes[5] = HexUtil.intToByteArray(TimeUtils.getTimeMode(context))[3];
        bytes[6] = HexUtil.intToByteArray(regularZome)[3];
        bytes[7] = HexUtil.intToByteArray(TimeUtils.getTimeZone())[3];

        // The year needs two bytes, so elements 2 and 3 of the converted int are used, in that
        // order.
        byte[] year = HexUtil.intToByteArray(TimeUtils.getYear());
        bytes[8] = year[2];
        bytes[9] = year[3];

        bytes[10] = HexUtil.intToByteArray(TimeUtils.getMonth())[3];
        bytes[11] = HexUtil.intToByteArray(TimeUtils.getDay())[3];
        bytes[12] = HexUtil.intToByteArray(TimeUtils.getWeek())[3];
        bytes[13] = HexUtil.intToByteArray(TimeUtils.getHour())[3];
        bytes[14] = HexUtil.intToByteArray(TimeUtils.getMinute())[3];
        bytes[15] = HexUtil.intToByteArray(TimeUtils.getSecond())[3];
        return bytes;
    }

    /**
     * 1.3协议
     * 以本地最新设置时间为主或者显示端最新设置时间为主
     */
    public static byte[] protocol_1_3_setDisplayTime(Context context) {
        // The same clock values as protocol_1_1 appear here, but in a different order: the time
        // zone comes after the weekday and the time mode is last. There are no unit or region
        // bytes. Keep this order separate when changing either builder.
        byte[] bytes = new byte[14];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x01;
        bytes[2] = 0x02;
        bytes[3] = (byte) 0xFE;

        byte[] year = HexUtil.intToByteArray(TimeUtils.getYear());
        bytes[4] = year[2];
        bytes[5] = year[3];

        bytes[6] = HexUtil.intToByteArray(TimeUtils.getMonth())[3];
        bytes[7] = HexUtil.intToByteArray(TimeUtils.getDay())[3];
        bytes[8] = HexUtil.intToByteArray(TimeUtils.getWeek())[3];
        bytes[9] = HexUtil.intToByteArray(TimeUtils.getTimeZone())[3];
        bytes[10] = HexUtil.intToByteArray(TimeUtils.getHour())[3];
        bytes[11] = HexUtil.intToByteArray(TimeUtils.getMinute())[3];
        bytes[12] = HexUtil.intToByteArray(TimeUtils.getSecond())[3];
        bytes[13] = HexUtil.intToByteArray(TimeUtils.getTimeMode(context))[3];
        return bytes;
    }

    /**
     * 1.5协议
     * 发送用户信息
     *
     * @param userInfo 用户个人信息
     */
    public static byte[] protocol_1_5_sendUserInfo(UserInfo userInfo) {
        // The 17-byte layout is: header, two-byte birth year, month, day, two-byte weight,
        // three-byte target steps, two-byte step distance, then the sleep hour and minute.
        byte[] bytes = new byte[17];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x01;
        bytes[2] = 0x03;
        bytes[3] = (byte) 0xFE;

        byte[] year = HexUtil.intToByteArray(userInfo.getBrithYear());
        bytes[4] = year[2];
        bytes[5] = year[3];

        bytes[6] = HexUtil.intToByteArray(userInfo.getBrithMonth())[3];
        bytes[7] = HexUtil.intToByteArray(userInfo.getBrithDay())[3];

        // Weight and step distance are sent exactly as UserInfo holds them. protocol_1_10 divides
        // the same two fields by 100 when it reads them back, so a raw weight of 6500 comes back
        // as 65. Keep the scaling consistent on both sides.
        byte[] weigth = HexUtil.intToByteArray(userInfo.getWeigth());
        bytes[8] = weigth[2];
        bytes[9] = weigth[3];

        // The target step count is the only three-byte field, so it uses elements 1 to 3 of the
        // converted int.
        byte[] steps = HexUtil.intToByteArray(userInfo.getTargetSteps());
        bytes[10] = steps[1];
        bytes[11] = steps[2];
        bytes[12] = steps[3];

        byte[] setpDis = HexUtil.intToByteArray(userInfo.getStepDistance());
        bytes[13] = setpDis[2];
        bytes[14] = setpDis[3];

        bytes[15] = HexUtil.intToByteArray(userInfo.getSleepHour())[3];
        bytes[16] = HexUtil.intToByteArray(userInfo.getSleepMinute())[3];

        return bytes;
    }

    /**
     * 1.7协议
     * 查询标准时间模式
     */
    public static byte[] protocol_1_7() {
        // This is a four-byte query with the same group and command as protocol_1_1 but a marker
        // of 0xED, so it carries no payload. The answer has the head DE 01 01 FB, which
        // protocol_1_8 checks.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x01;
        bytes[2] = 0x01;
        bytes[3] = (byte) 0xED;
        return bytes;
    }

    /**
     * //1.8 标准计量和时间 | 回传
     *
     * @param value
     * @return
     */
    public static Map<String, String> protocol_1_8(String value) {
        // Spaces are removed before the head is taken. A reply shorter than eight hex characters
        // makes substring throw StringIndexOutOfBoundsException instead of returning null.
        String s = value.replace(" ", "").toLowerCase();
        // 判断头
        String head = s.substring(0, 8);
        // The text is lowercased first, so the head is compared with equalsIgnoreCase.
        boolean is = "DE0101FB".equalsIgnoreCase(head);
        Log.e(TAG, head + "-----is--" + is);
        Map<String, String> map = new HashMap<String, String>();
        byte[] bytes = HexUtil.hexStringToBytes(s);
        // The fields are read only when the frame is exactly 16 bytes and the head matched; any
        // other input returns null. The map keys are unitMode, timeMode, regularZome, localZome,
        // date, week and time.
        if (bytes.length == 16 && is) {
            // Each single byte is masked with 0xff, so values from 0x80 to 0xFF read as 128 to 255
            // instead of going negative.
            int unitMode = bytes[4] & 0xff;
            int timeMode = bytes[5] & 0xff;
            int regularZome = bytes[6] & 0xff;
            int localZome = bytes[7] & 0xff;
            map.put("unitMode", unitMode + "");
            map.put("timeMode", timeMode + "");
            map.put("regularZome", regularZome + "");
            map.put("localZome", localZome + "");
            int year = HexUtil.byteArrayToInt(bytes[8], bytes[9]);
            int month = bytes[10] & 0xff;
            int day = bytes[11] & 0xff;
            // The parts are not zero-padded: month 3 and day 7 end the date string as -3-7, and 9
            // h 5 min 0 s becomes 9:5:0 below.
            map.put("date", year + "-" + month + "-" + day);
            int week = bytes[12] & 0xff;
            map.put("week", week + "");
            int hour = bytes[13] & 0xff;
            int minute = bytes[14] & 0xff;
            int second = bytes[15] & 0xff;
            map.put("time", hour + ":" + minute + ":" + second);
            return map;
        }
        return null;
    }

    /**
     * 1.9协议
     * 向手环请求个人信息
     */
    public static byte[] protocol_1_9_RequestUserInfo() {
        // This payload-free request matches the command of protocol_1_5. Its reply has the head DE
        // 01 03 FB, which protocol_1_10 parses.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x01;
        bytes[2] = 0x03;
        bytes[3] = (byte) 0xED;
        return bytes;
    }

    /**
     * 1.10协议 | 回传
     * 请求用户信息
     *
     * @param value
     */
    public static UserInfo protocol_1_10_getUserInfo(String value) {
        // Spaces are stripped and the text lowercased. Input shorter than eight hex characters
        // throws at substring.
        String s = value.replace(" ", "").toLowerCase();
        // 判断头
        String head = s.substring(0, 8);
        boolean is = "DE0103FB".equalsIgnoreCase(head);
        Log.e(TAG, head + "-----is--" + is);
        // The UserInfo is created before validation. A wrong length or head therefore returns this
        // object with every field at its UserInfo default, never null, unlike protocol_1_8.
        UserInfo userInfo = new UserInfo();
        byte[] bytes = HexUtil.hexStringToBytes(s);
        if (bytes.length == 17 && is) {
            int year = HexUtil.byteArrayToInt(bytes[4], bytes[5]);
            int month = bytes[6] & 0xff;
            int day = bytes[7] & 0xff;
            // Integer division by 100 drops the fraction: a raw 6550 gives a weight of 65. The
            // step distance two lines below is scaled the same way.
            int weigth = HexUtil.byteArrayToInt(bytes[8], bytes[9]) / 100;
            // The target step count is rebuilt from three bytes, matching the three bytes
            // protocol_1_5 writes.
            int steps = HexUtil.byteArrayToInt(bytes[10], bytes[11], bytes[12]);

            int stepDis = HexUtil.byteArrayToInt(bytes[13], bytes[14]) / 100;
            int sleepHour = HexUtil.byteArrayToInt(bytes[15]);
            int sleepMinute = HexUtil.byteArrayToInt(bytes[16]);
            userInfo.setBrithYear(year);
            userInfo.setBrithMonth(month);
            userInfo.setBrithDay(day);
            userInfo.setTargetSteps(steps);
            userInfo.setStepDistance(stepDis);
            userInfo.setSleepHour(sleepHour);
            userInfo.setSleepMinute(sleepMinute);
            userInfo.setWeigth(weigth);
        }

        return userInfo;
    }

    /**
     * 1.17协议
     * Sleep Time（睡眠时间）
     *
     * @param onOff    开关
     * @param timeInfo 时间
     * @return
     */
    public static byte[] protocol_1_17_sendSleepTime(int onOff, SleepTimeInfo timeInfo) {
        // The 17-byte frame holds the on/off byte, then six hour/minute pairs: planned sleep,
        // sleep reminder, planned get-up, lunch start, lunch stop and lunch reminder. Every
        // TimeInfo returned by timeInfo must be non-null, or getHour throws a
        // NullPointerException.
        byte[] bytes = new byte[17];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x01;
        bytes[2] = 0x07;
        bytes[3] = (byte) 0xFE;

        bytes[4] = HexUtil.intToByteArray(onOff)[3];

        TimeInfo planSleep = timeInfo.getPlanSleep();
        bytes[5] = HexUtil.intToByteArray(planSleep.getHour())[3];
        bytes[6] = HexUtil.intToByteArray(planSleep.getMinute())[3];

        TimeInfo sleepCall = timeInfo.getSleepCall();
        // When the reminder time equals the planned sleep time, both reminder bytes are set to
        // 0xFF instead of the time. For example, plan 22:30 with reminder 22:30 sends FF FF, while
        // reminder 22:15 sends 22 and 15.
        if (sleepCall.getHour() == planSleep.getHour() && sleepCall.getMinute() == planSleep.getMinute()) {
            bytes[7] = (byte) 0xFF;
            bytes[8] = (byte) 0xFF;
        } else {
            bytes[7] = HexUtil.intToByteArray(sleepCall.getHour())[3];
            bytes[8] = HexUtil.intToByteArray(sleepCall.getMinute())[3];
        }

        TimeInfo planGetUp = timeInfo.getPlanGetUp();
        bytes[9] = HexUtil.intToByteArray(planGetUp.getHour())[3];
        bytes[10] = HexUtil.intToByteArray(planGetUp.getMinute())[3];

        TimeInfo planLunck = timeInfo.getPlanLunck();
        bytes[11] = HexUtil.intToByteArray(planLunck.getHour())[3];
        bytes[12] = HexUtil.intToByteArray(planLunck.getMinute())[3];

        TimeInfo stopLunck = timeInfo.getStopLunck();
        bytes[13] = HexUtil.intToByteArray(stopLunck.getHour())[3];
        bytes[14] = HexUtil.intToByteArray(stopLunck.getMinute())[3];

        TimeInfo lunckCall = timeInfo.getLunckCall();
        // The lunch reminder follows the same rule, compared against the planned lunch time.
        if (lunckCall.getHour() == planLunck.getHour() && lunckCall.getMinute() == planLunck.getMinute()) {
            bytes[15] = (byte) 0xFF;
            bytes[16] = (byte) 0xFF;
        } else {
            bytes[15] = HexUtil.intToByteArray(lunckCall.getHour())[3];
            bytes[16] = HexUtil.intToByteArray(lunckCall.getMinute())[3];
        }

        return bytes;
    }

    /**
     * 1.19协议
     * 发送主页划屏接口
     */
    public static byte[] protocol_1_19_setBandPage(List<Integer> bandPageList) {
        // Bytes 4 to 19 give sixteen page slots in list order. List entries past the sixteenth are
        // ignored, and slots without an entry are filled with 0xFF.
        byte[] bytes = new byte[20];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x01;
        bytes[2] = 0x08;
        bytes[3] = (byte) 0xFE;

        for (int i = 0; i < 16; i++) {
            if (i < bandPageList.size()) {
                Integer integer = bandPageList.get(i);
                // Values below 10 are sent as themselves. Values of 10 and up go through getCode,
                // which can send a different number.
                if (integer < 10) {
                    bytes[i + 4] = HexUtil.intToByteArray(integer)[3];
                } else {
                    bytes[i + 4] = getCode(integer);
                }

            } else {
                bytes[i + 4] = (byte) 0xFF;
            }
        }

        return bytes;
    }

    /**
     * Maps a page value of 10 or more to the code the frame carries.
     */
    private static byte getCode(Integer integer) {
        // -1 stays for any value other than 10 to 14. Cast to byte it becomes 0xFF, the same value
        // protocol_1_19 writes into empty slots.
        int bandPageMode = -1;
        switch (integer) {
            case 10:
                bandPageMode = 10;
                break;
            case 11:
                bandPageMode = 11;
                break;
            case 12:
                bandPageMode = 12;
                break;
            case 13:
                bandPageMode = 13;
                break;
            case 14:
                // 14 is the only input whose code differs from itself; it is sent as 29.
                bandPageMode = 29;
                break;
            default:
                break;
        }
        return (byte) bandPageMode;

    }

    /**
     * 1.21协议
     * 闹钟信息
     *
     * @param alermOnOffs
     */
    public static byte[] protocol_1_21_setClockInfo(int[] alermOnOffs, List<AlermClockTimeInfo> alermList) {
        // The 20-byte frame puts the on/off flags in byte 4, packed by Utils.inBitArrOutByte. Up
        // to five alarms follow, three bytes each: hour, minute and packed repeat days.
        byte[] bytes = new byte[20];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x01;
        bytes[2] = 0x09;
        bytes[3] = (byte) 0xFE;
        bytes[4] = Utils.inBitArrOutByte(alermOnOffs);

        int groupSize = alermList.size();
        // At most five alarms fit. Alarm i takes bytes 5+3i to 7+3i, so the fifth alarm (i = 4)
        // ends at byte 19, the last one. Slots for missing alarms stay 0, the default array value.
        if (groupSize > 5) {
            groupSize = 5;
        }

        for (int i = 0; i < groupSize; i++) {
            AlermClockTimeInfo alermClockTimeInfo = alermList.get(i);
            int hour = alermClockTimeInfo.getHour();
            int minute = alermClockTimeInfo.getMinute();
            int[] ints = alermClockTimeInfo.getRepeatInfo();
            bytes[i * 3 + 4 + 1] = HexUtil.intToByteArray(hour)[3];
            bytes[i * 3 + 4 + 2] = HexUtil.intToByteArray(minute)[3];
            bytes[i * 3 + 4 + 3] = Utils.inBitArrOutByte(ints);
        }

        return bytes;
    }


    /**
     * 1.29协议
     * 更改表盘指令
     */
    public static byte[] protocol_1_29_changeAdorn(int ordinal) {
        // Only ordinal 1 selects 0x01. Every other value, including negative ones, sends 0x00.
        byte[] bytes = new byte[5];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x01;
        bytes[2] = 0x0B;
        bytes[3] = (byte) 0xFE;

        if (ordinal == 1) {
            bytes[4] = 0x01;
        } else {
            bytes[4] = 0x00;
        }

        return bytes;
    }

    /**
     * 1.31协议
     * 不扰模式
     */
    public static byte[] protocol_1_31_setEventInfo(int OnOff, List<EventTimeInfo> timeInfos, TimeInfo idelTime) {
        // The 19-byte layout is: on/off in byte 4, up to three start/stop periods of four bytes
        // each in bytes 5 to 16, then the idle time in bytes 17 and 18.
        byte[] bytes = new byte[19];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x01;
        bytes[2] = 0x0C;
        bytes[3] = (byte) 0xFE;

        bytes[4] = HexUtil.intToByteArray(OnOff)[3];

        // Entries beyond three are ignored, and unused period bytes stay 0. Period i takes bytes
        // 5+4i to 8+4i, so i = 2 fills bytes 13 to 16, just before the idle time.
        int groupSize = timeInfos.size();
        if (groupSize > 3) {
            groupSize = 3;
        }

        for (int i = 0; i < groupSize; i++) {
            EventTimeInfo eventTimeInfo = timeInfos.get(i);
            bytes[i * 4 + 4 + 1] = HexUtil.intToByteArray(eventTimeInfo.getStartTime().getHour())[3];
            bytes[i * 4 + 4 + 2] = HexUtil.intToByteArray(eventTimeInfo.getStartTime().getMinute())[3];

            bytes[i * 4 + 4 + 3] = HexUtil.intToByteArray(eventTimeInfo.getStopTime().getHour())[3];
            bytes[i * 4 + 4 + 4] = HexUtil.intToByteArray(eventTimeInfo.getStopTime().getMinute())[3];
        }

        bytes[17] = HexUtil.intToByteArray(idelTime.getHour())[3];
        bytes[18] = HexUtil.intToByteArray(idelTime.getMinute())[3];
        return bytes;
    }

    /**
     * 1.51协议
     * 检测心率
     */
    public static byte[] protocol_1_51_setTestHeartRateTime(int OnOff, List<EventTimeInfo> timeInfos) {
        // This uses the same period layout as protocol_1_31 but has no idle-time bytes, so the
        // frame is 17 bytes and the third period ends at byte 16.
        byte[] bytes = new byte[17];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x01;
        bytes[2] = 0x15;
        bytes[3] = (byte) 0xFE;

        bytes[4] = HexUtil.intToByteArray(OnOff)[3];
        int groupSize = timeInfos.size();
        if (groupSize > 3) {
            groupSize = 3;
        }

        for (int i = 0; i < groupSize; i++) {
            EventTimeInfo eventTimeInfo = timeInfos.get(i);
            bytes[i * 4 + 4 + 1] = HexUtil.intToByteArray(eventTimeInfo.getStartTime().getHour())[3];
            bytes[i * 4 + 4 + 2] = HexUtil.intToByteArray(eventTimeInfo.getStartTime().getMinute())[3];

            bytes[i * 4 + 4 + 3] = HexUtil.intToByteArray(eventTimeInfo.getStopTime().getHour())[3];
            bytes[i * 4 + 4 + 4] = HexUtil.intToByteArray(eventTimeInfo.getStopTime().getMinute())[3];
        }
        return bytes;
    }

    /**
     * 1.55协议
     * 闹钟说明
     */
    public static byte[] protocol_1_55_sendAlarmClockContent(int on_off, int groupNumber, String content) {
        // Bytes 4 and 5 hold the on/off flag and the alarm group. The content text follows from
        // byte 6.
        byte[] bytes = new byte[20];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x01;
        bytes[2] = 0x16;
        bytes[3] = (byte) 0xFE;

        bytes[4] = HexUtil.intToByteArray(on_off)[3];

        // A group number outside 1 to 5 is replaced by 1, not rejected, so a bad index overwrites
        // the first alarm's text.
        if (groupNumber > 5 || groupNumber < 1) {
            groupNumber = 1;
        }
        bytes[5] = HexUtil.intToByteArray(groupNumber)[3];

        char[] chars = content.toCharArray();
        // Up to 14 characters are written into bytes 6 to 19, one byte per character (element 3 of
        // its converted code). Longer text is cut, and shorter text is padded with 0xFF.
        for (int i = 0; i < 14; i++) {
            if (i < chars.length) {
                byte[] charToBytes = HexUtil.intToByteArray((int) chars[i]);
                bytes[i + 6] = charToBytes[3];
            } else {
                bytes[i + 6] = (byte) 0xFF;
            }
        }
        return bytes;
    }


    /**
     * 2.1协议
     * 请求睡眠数据
     */
    public static byte[] protocol_2_1_requestSleepData(TimeInfo timeInfo, int timeNumber) {
        // The frame holds a two-byte year, month and day from timeInfo, then timeNumber in two
        // bytes (elements 2 and 3).
        byte[] bytes = new byte[10];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x02;
        bytes[2] = 0x01;
        bytes[3] = (byte) 0xFE;

        byte[] year = HexUtil.intToByteArray(timeInfo.getYear());
        bytes[4] = year[2];
        bytes[5] = year[3];

        bytes[6] = HexUtil.intToByteArray(timeInfo.getMonth())[3];
        bytes[7] = HexUtil.intToByteArray(timeInfo.getDay())[3];

        byte[] dayNumber = HexUtil.intToByteArray(timeNumber);
        bytes[8] = dayNumber[2];
        bytes[9] = dayNumber[3];
        return bytes;
    }

    /**
     * 2.3.1协议
     */
    public static StepsDataInfo protocol_2_3_1_getSleepAndStepsData(String value) {
        // An empty or null value returns null. A non-empty value shorter than eight characters
        // after removing spaces throws at substring.
        if (!TextUtils.isEmpty(value)) {
            // 判断头
            String head = value.replace(" ", "").substring(0, 8);
            StepsDataInfo stepsDataInfo = null;
            byte[] bytes = HexUtil.hexStringToBytes(value);
            // The frame must be exactly 20 bytes with the head DE 02 01 FE; otherwise the null set
            // above is returned.
            if (bytes.length == 20 && "DE0201FE".equalsIgnoreCase(head)) {
                stepsDataInfo = new StepsDataInfo();
                int year = HexUtil.byteArrayToInt(bytes[4], bytes[5]);
                int month = HexUtil.byteArrayToInt(bytes[6]);
                int day = HexUtil.byteArrayToInt(bytes[7]);
                // Steps and calories each take four bytes. Distance and time take two bytes each.
                int sumSteps = HexUtil.byteArrayToInt(bytes[8], bytes[9], bytes[10], bytes[11]);
                int sumCal = HexUtil.byteArrayToInt(bytes[12], bytes[13], bytes[14], bytes[15]);
                // The distance is stored in hundredths: a raw 1234 becomes 12.34f.
                float sumDis = (float) (HexUtil.byteArrayToInt(bytes[16], bytes[17]) * 1.0 / 100);
                int sumTime = HexUtil.byteArrayToInt(bytes[18], bytes[19]);

                stepsDataInfo.setDate(new TimeInfo(year, month, day));
                stepsDataInfo.setTotalSteps(sumSteps);
                stepsDataInfo.setTotalCalorie(sumCal);
                stepsDataInfo.setTotalDistance(sumDis);
                stepsDataInfo.setTotalTime(sumTime);
            }
            return stepsDataInfo;
        }
        return null;
    }

    /**
     * 2.3.2协议
     */
    public static SportTimeInfo protocol_2_3_2_getSleepAndStepsData(String value) {
        // There is no head check. Any 20-byte frame is decoded from byte 0, so the caller must
        // pass the right frame. Other lengths return null.
        if (!TextUtils.isEmpty(value)) {
            byte[] bytes = HexUtil.hexStringToBytes(value);
            SportTimeInfo sportTimeInfo = null;
            if (bytes.length == 20) {
                sportTimeInfo = new SportTimeInfo();
                int sleepTime = HexUtil.byteArrayToInt(bytes[0], bytes[1]);
                int idelTime = HexUtil.byteArrayToInt(bytes[2], bytes[3]);
                // The value named sportTime is stored through setWalkTime.
                int sportTime = HexUtil.byteArrayToInt(bytes[4], bytes[5]);

                int lowWalkTime = HexUtil.byteArrayToInt(bytes[6], bytes[7]);
                int moWalkTime = HexUtil.byteArrayToInt(bytes[8], bytes[9]);
                int fastWalkTime = HexUtil.byteArrayToInt(bytes[10], bytes[11]);

                int lowRunTime = HexUtil.byteArrayToInt(bytes[12], bytes[13]);
                int moRunTime = HexUtil.byteArrayToInt(bytes[14], bytes[15]);
                int fastRunTime = HexUtil.byteArrayToInt(bytes[16], bytes[17]);

                // Byte 18 is the last field read. Byte 19 is not used.
                int maxElectricity = HexUtil.byteArrayToInt(bytes[18]);

                sportTimeInfo.setSleepTime(sleepTime);
                sportTimeInfo.setIdleTime(idelTime);
                sportTimeInfo.setWalkTime(sportTime);
                sportTimeInfo.setLowWalk(lowWalkTime);
                sportTimeInfo.setMediumWalk(moWalkTime);
                sportTimeInfo.setFastWalk(fastWalkTime);
                sportTimeInfo.setLowRun(lowRunTime);
                sportTimeInfo.setMediumRun(moRunTime);
                sportTimeInfo.setFastRun(fastRunTime);
                sportTimeInfo.setElectricity(maxElectricity);
            }
            return sportTimeInfo;
        }
        return null;
    }

    /**
     * 2.3.4 逐5分钟数据接收
     *
     * @param value
     * @return
     */
    public static List<FiveMinutesDataInfo> protocol_2_3_4_getSleepAndStepsDataPerFive(String value) {
        // Returns null for empty input and for frames under 20 bytes. Otherwise it returns a list
        // with one entry for each three-byte record.
        if (!TextUtils.isEmpty(value)) {
            byte[] bytes = HexUtil.hexStringToBytes(value);
            List<FiveMinutesDataInfo> list = null;
            if (bytes.length >= 20) {
                list = new ArrayList<>();

                // The condition i < length - 2 keeps i + 2 inside the array. A 20-byte frame
                // yields records at offsets 0, 3, 6, 9, 12 and 15, six in all, and bytes 18 and 19
                // are skipped.
                for (int i = 0; i < bytes.length - 2; i += 3) {
                    FiveMinutesDataInfo fiveMinutesDataInfo = new FiveMinutesDataInfo();
                    /**
                     * byte0  5分钟期数
                     * byte1  |0x0= 正常记步  | 0x8=睡眠|
                     * byte2  步数
                     */
                    byte byte0 = bytes[i + 0];
                    byte byte1 = bytes[i + 1];
                    byte byte2 = bytes[i + 2];

                    // 获取第几期的数据
                    int dataNumber = HexUtil.byteArrayToInt(byte0);
                    // 转化到时间
                    int minus = dataNumber * 5;
                    // The period index counts five-minute steps, so index 100 becomes 500 minutes
                    // before conversion to a TimeInfo.
                    TimeInfo timeInfoFromMin = com.sylevan.onecoder.utils.TimeUtils.getTimeInfoFromMin(minus);

                    fiveMinutesDataInfo.setStartTime(timeInfoFromMin);

                    int high4BitVal = Utils.getHigh4BitVal(byte1);
                    //  0为正常计步
                    if (high4BitVal == 0) {
                        fiveMinutesDataInfo.setStepNumber(HexUtil.byteArrayToInt(byte1, byte2));
                        fiveMinutesDataInfo.setDataType(2);
                    } else if (high4BitVal == -8) {
                        int low4BitVal = (byte1 & 0xF);
                        fiveMinutesDataInfo.setDataType(1);
                        fiveMinutesDataInfo.setSleepStatus(low4BitVal);
                    }

                    list.add(fiveMinutesDataInfo);
                }
            }
            return list;
        }
        return null;
    }

    /**
     * 2.4协议
     * 发送需要清除数据
     */
    public static byte[] protocol_2_4_deleteData(String timeInfo, int timeNumber) {
        // The date comes as text and is split on '-', ',' or ':'. The first three parts are read
        // as year, month and day, so a "yyyy-M-d" string works. Fewer parts or non-numeric parts
        // throw ArrayIndexOutOfBoundsException or NumberFormatException.
        byte[] bytes = new byte[10];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x02;
        bytes[2] = 0x02;
        bytes[3] = (byte) 0xFE;

        String[] split = timeInfo.split("[-,:]");
        byte[] bytesYear = HexUtil.intToByteArray(Integer.parseInt(split[0]));
        bytes[4] = bytesYear[2];
        bytes[5] = bytesYear[3];

        bytes[6] = HexUtil.intToByteArray(Integer.parseInt(split[1]))[3];
        bytes[7] = HexUtil.intToByteArray(Integer.parseInt(split[2]))[3];

        // The rest of the layout matches protocol_2_1, with command 0x02 in place of 0x01.
        byte[] dayNumber = HexUtil.intToByteArray(timeNumber);
        bytes[8] = dayNumber[2];
        bytes[9] = dayNumber[3];
        return bytes;
    }

    /**
     * 2.6协议
     * 开启实时发送
     */
    public static byte[] protocol_2_6_openReal() {
        // This is a payload-free request that uses the 0xED marker.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x02;
        bytes[2] = 0x03;
        bytes[3] = (byte) 0xED;
        return bytes;
    }

    /**
     * 2.10 请求获历史数据的起始时间
     * BE 02 05 ED
     *
     * @return
     */
    public static byte[] protocol_2_10_RequestDateTime() {
        // The request is built from a hex string instead of byte by byte. Its reply head, DE 02 05
        // FB, is the one protocol_2_11 checks.
        return HexUtil.hexStringToBytes("BE0205ED");
    }

    /**
     * 2.11 获取历史数据的起始时间
     * DE 02 05 FB YY YY MM DD YY YY MM DD
     *
     * @return
     */
    public static HistoryDataTime protocol_2_11_getDateTime(String value) {
        // Returns null for empty input, for a length other than 12 bytes, or for a head mismatch.
        // Input shorter than eight characters throws at substring.
        if (!TextUtils.isEmpty(value)) {
            String head = value.replace(" ", "").substring(0, 8);
            HistoryDataTime historyDataTime = null;
            byte[] bytes = HexUtil.hexStringToBytes(value);
            if (bytes.length == 12 && "DE0205FB".equalsIgnoreCase(head)) {
                historyDataTime = new HistoryDataTime();
                // Bytes 4 to 7 hold the start date and bytes 8 to 11 the stop date, each as a
                // two-byte year, month and day.
                int year1 = HexUtil.byteArrayToInt(bytes[4], bytes[5]);
                int month1 = HexUtil.byteArrayToInt(bytes[6]);
                int day1 = HexUtil.byteArrayToInt(bytes[7]);

                int year2 = HexUtil.byteArrayToInt(bytes[8], bytes[9]);
                int month2 = HexUtil.byteArrayToInt(bytes[10]);
                int day2 = HexUtil.byteArrayToInt(bytes[11]);

                historyDataTime.setStartDate(new TimeInfo(year1, month1, day1));
                historyDataTime.setStopDate(new TimeInfo(year2, month2, day2));
            }
            return historyDataTime;
        }
        return null;
    }

    /**
     * 2.12 请求当天数据
     * BE 02 06 FE YY ED
     *
     * @param brith
     * @return
     */
    public static byte[] protocol_2_12_todayData(int brith) {
        // brith is sent as a single byte (element 3) between the 0xFE marker and a closing 0xED.
        byte[] bytes = new byte[6];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x02;
        bytes[2] = 0x06;
        bytes[3] = (byte) 0xFE;

        byte[] year = HexUtil.intToByteArray(brith);
        bytes[4] = year[3];

        bytes[5] = (byte) 0xED;

        return bytes;
    }

    /**
     * 2.13 当天历史数据
     *
     * @param value
     * @return
     */
    public static HashMap<Integer, Integer> protocol_2_13_getTodayData(String value) {
        if (!TextUtils.isEmpty(value)) {
            // Only the first two bytes are checked, against "0206". Unlike the other parsers there
            // is no DE byte in front.
            String head = value.replace(" ", "").substring(0, 4);
            HashMap<Integer, Integer> historyDataTime = null;
            byte[] bytes = HexUtil.hexStringToBytes(value);
            if (bytes.length == 20 && "0206".equalsIgnoreCase(head)) {
                // A LinkedHashMap keeps records in frame order. If a period key repeats, the later
                // step count replaces the earlier one but keeps the earlier position.
                historyDataTime = new LinkedHashMap<>();
                // Six records of three bytes start at offset 2: record i takes bytes 2+3i to 4+3i,
                // so the last one ends at byte 19. Each record is a one-byte period key followed
                // by a two-byte step count.
                for (int i = 0; i < 6; i++) {
                    int hisTime = HexUtil.byteArrayToInt(bytes[i * 3 + 2 + 0]);
                    int steps = HexUtil.byteArrayToInt(bytes[i * 3 + 2 + 1], bytes[i * 3 + 2 + 2]);

                    historyDataTime.put(hisTime, steps);
                }
            }
            return historyDataTime;
        }
        return null;
    }

    /**
     * 2.14
     * 发送是否开启数据获取任务
     * BE 02 07 FE 01 ED
     *
     * @param swicth
     * @return
     */
    public static byte[] protocol_2_14_requestOpen(int swicth) {
        // This has the same shape as protocol_2_12 with command 0x07: the switch value goes in
        // byte 4 and 0xED closes the frame.
        byte[] bytes = new byte[6];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x02;
        bytes[2] = 0x07;
        bytes[3] = (byte) 0xFE;

        byte[] year = HexUtil.intToByteArray(swicth);
        bytes[4] = year[3];

        bytes[5] = (byte) 0xED;

        return bytes;
    }


    /**
     * 6.5
     * 基础信息服务-来电信息
     */
    public static byte[] protocol_6_5_sendPhone(String phone) {
        byte[] bytes = new byte[20];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x06;
        bytes[2] = 0x02;
        bytes[3] = (byte) 0xFE;

        // Byte 4 holds the full length of the phone number, even when more than 15 characters are
        // passed. Only 15 are sent.
        bytes[4] = HexUtil.intToByteArray(phone.length())[3];

        char[] chars = phone.toCharArray();
        // Up to 15 characters go into bytes 5 to 19, one byte each, and the remaining bytes are
        // padded with 0xFF.
        for (int i = 0; i < 15; i++) {
            if (i < chars.length) {
                byte[] charToBytes = HexUtil.intToByteArray((int) chars[i]);
                bytes[i + 5] = charToBytes[3];
            } else {
                bytes[i + 5] = (byte) 0xFF;
            }
        }
        return bytes;
    }

    /**
     * 6.7
     * 基础信息服务-未接来电
     */
    public static byte[] protocol_6_7_missedCalls(int value) {
        // This five-byte frame puts the missed-call count in byte 4. protocol_6_9 builds the same
        // shape with command 0x04.
        byte[] bytes = new byte[5];

        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x06;
        bytes[2] = 0x03;
        bytes[3] = (byte) 0xFE;

        bytes[4] = HexUtil.intToByteArray(value)[3];

        return bytes;
    }

    /**
     * 6.9
     * 基础信息服务-未接短信
     */
    public static byte[] protocol_6_9_missedSMS(int value) {
        byte[] bytes = new byte[5];

        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x06;
        bytes[2] = 0x04;
        bytes[3] = (byte) 0xFE;

        byte[] missedSMS = HexUtil.intToByteArray(value);
        bytes[4] = missedSMS[3];

        return bytes;
    }


    /**
     * 6.15
     * 同步拍照(手环)
     */
    public static boolean protocol_6_15_isPhotograph(String value) {
        // Returns true only for a 6-byte frame whose byte 4 is 1, with head DE 06 07 FE and a last
        // byte of DE. The length is checked before substring, so short input returns false here
        // instead of throwing.
        byte[] bytes = HexUtil.hexStringToBytes(value);
        if (bytes.length == 6 && HexUtil.byteArrayToInt(bytes[4]) == 1) {
            // 判断头
            String head = value.replace(" ", "").substring(0, 8);
            // Characters 10 and 11 of the stripped text are the sixth byte.
            String footer = value.replace(" ", "").substring(10, 12);
            if ("DE0607FE".equalsIgnoreCase(head) && "DE".equalsIgnoreCase(footer)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 6.16
     * 拍照(手机)
     */
    public static byte[] protocol_6_16_Camara() {
        // Command 0x07 matches the band-side frame that protocol_6_15 recognises.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x06;
        bytes[2] = 0x07;
        bytes[3] = (byte) (0xED);
        return bytes;
    }

    /**
     * 音乐播放(手环)
     */
    public static String protocol_6_17_playMusic(String value) {
        // For a 6-byte frame with head DE 06 08 FE and a DE last byte, returns byte 4 as two hex
        // characters in the input's own case; for DE0608FE02DE that is "02". Anything else returns
        // null.
        byte[] bytes = HexUtil.hexStringToBytes(value);
        if (bytes.length == 6) {
            // 判断头
            String head = value.replace(" ", "").substring(0, 8);
            String footer = value.replace(" ", "").substring(10, 12);
            if ("DE0608FE".equalsIgnoreCase(head) && "DE".equalsIgnoreCase(footer)) {
                return value.replace(" ", "").substring(8, 10);

            }
        }
        return null;
    }

    /**
     * 音乐播放(手机)
     */
    public static byte[] protocol_6_16_Music() {
        // Command 0x08 matches the band-side frame read by protocol_6_17.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x06;
        bytes[2] = 0x08;
        bytes[3] = (byte) (0xED);

        return bytes;
    }

    /**
     * 6.19 请求手环硬件信息
     * BE 06 09 FB
     *
     * @return
     */
    public static byte[] protocol_6_19_requestVersionInfo() {
        // Unlike the other four-byte requests here, this one ends in 0xFB, the same marker as the
        // reply head DE 06 09 FB.
        return HexUtil.hexStringToBytes("BE0609FB");
    }

    /**
     * 6.20获取手环硬件信息
     * DE 06 09 FB VE R S H A N D GF I INT CO T RT E A ST
     *
     * @param value
     * @return
     */
    public static LinkVersionInfo protocol_6_20_getDeviceInfo(String value) {
        byte[] bytes = HexUtil.hexStringToBytes(value);
        // Returns null unless the frame is 20 bytes with head DE 06 09 FB. The object created
        // before the head check is discarded on a mismatch.
        if (bytes.length == 20) {
            LinkVersionInfo linkVersionInfo = new LinkVersionInfo();
            // 判断头
            String head = value.replace(" ", "").substring(0, 8);
            if ("DE0609FB".equalsIgnoreCase(head)) {
                String deviceModel = "";
                // Bytes 4 to 9 are read as six characters, one per byte. Spaces are then removed
                // from the model string.
                for (int i = 0; i < 6; i++) {
                    char cha = (char) HexUtil.byteArrayToInt(bytes[i + 4]);
                    deviceModel += cha;
                }
                linkVersionInfo.setDeviceModel(deviceModel.replace(" ", ""));

                // Bytes 10 to 19 each give one single-byte field, in the order the setters follow.
                linkVersionInfo.setHardwareVersion(HexUtil.byteArrayToInt(bytes[10]));
                linkVersionInfo.setFirmwareVersion(HexUtil.byteArrayToInt(bytes[11]));
                linkVersionInfo.setPcVersion(HexUtil.byteArrayToInt(bytes[12]));
                linkVersionInfo.setAppIOSVersion(HexUtil.byteArrayToInt(bytes[13]));
                linkVersionInfo.setAppAndroidVersion(HexUtil.byteArrayToInt(bytes[14]));
                linkVersionInfo.setAppTestVersion(HexUtil.byteArrayToInt(bytes[15]));

                linkVersionInfo.setRealTime(HexUtil.byteArrayToInt(bytes[16]));
                linkVersionInfo.setElectric(HexUtil.byteArrayToInt(bytes[17]));
                linkVersionInfo.setSetProtocol_1_1(HexUtil.byteArrayToInt(bytes[18]));
                linkVersionInfo.setStartUpANSS(HexUtil.byteArrayToInt(bytes[19]));
                return linkVersionInfo;
            }
        }
        return null;
    }

    /**
     * 6.27
     * 防丢器开启
     * BE 06 0D ED
     *
     * @return
     */
    public static byte[] protocol_6_27_OpenLost() {
        // protocol_6_27, protocol_6_29, protocol_6_31 and protocol_6_33 each return a fixed
        // four-byte frame of group 0x06 with marker 0xED; only the command byte differs (0x0D,
        // 0x0E, 0x0F, 0x10).
        return HexUtil.hexStringToBytes("BE060DED");
    }

    /**
     * 6.29
     * 防丢器关闭
     * BE 06 0E ED
     * @return
     */
    public static byte[] protocol_6_29_CloseLost() {
        return HexUtil.hexStringToBytes("BE060EED");
    }

    /**
     * 6.33
     * 发送数据给手环
     * BE 06 10 ED
     *
     * @return
     */
    public static byte[] protocol_6_33_AlertBackInfo() {
        return HexUtil.hexStringToBytes("BE0610ED");
    }

    /**
     * 6.31
     * 震动
     * BE 06 0F ED
     *
     * @return
     */
    public static byte[] protocol_6_31_Vibrate() {
        return HexUtil.hexStringToBytes("BE060FED");
    }

    /**
     * 蓝牙名称控制
     * 6.35
     */
    public static byte[] protocol_6_35_setBluetoothName(int show, String bluetoothName) {
        // The show flag goes in byte 4. Up to 15 characters of the name follow in bytes 5 to 19,
        // one byte each, padded with 0xFF; a longer name is cut.
        byte[] bytes = new byte[20];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x06;
        bytes[2] = 0x11;
        bytes[3] = (byte) 0xFE;

        bytes[4] = HexUtil.intToByteArray(show)[3];

        char[] chars = bluetoothName.toCharArray();
        for (int i = 0; i < 15; i++) {
            if (i < chars.length) {
                byte[] charToBytes = HexUtil.intToByteArray((int) chars[i]);
                bytes[i + 5] = charToBytes[3];
            } else {
                bytes[i + 5] = (byte) 0xFF;
            }
        }
        return bytes;
    }

    /**
     * 短信内容发送
     * 6.37
     */
    public static List<byte[]> protocol_6_37_sendSMSMsg(String value) {

        // The message is split into 15-character packets numbered 1 to 3. Fewer than 16 characters
        // give one packet, 16 to 30 give two, and 31 or more give three, so characters beyond the
        // 45th are dropped. A 20-character text sends characters 0 to 14 in packet 1, then
        // characters 15 to 19 followed by ten 0xFF bytes in packet 2.
        char[] msgChars = value.toCharArray();
        int length = msgChars.length;
        List<byte[]> list = new ArrayList<>();
        // An empty string still yields one packet, whose text bytes are all 0xFF.
        if (length < 16) {
            byte[] protocol_6_37_data = getProtocol_6_37_data(1, 0, msgChars);
            list.add(protocol_6_37_data);
        } else if (length < 31) {
            byte[] protocol_6_37_data_one = getProtocol_6_37_data(1, 0, msgChars);
            byte[] protocol_6_37_data_two = getProtocol_6_37_data(2, +15, msgChars);

            list.add(protocol_6_37_data_one);
            list.add(protocol_6_37_data_two);
        } else {
            byte[] protocol_6_37_data_one = getProtocol_6_37_data(1, 0, msgChars);
            byte[] protocol_6_37_data_two = getProtocol_6_37_data(2, +15, msgChars);
            byte[] protocol_6_37_data_three = getProtocol_6_37_data(3, +30, msgChars);

            list.add(protocol_6_37_data_one);
            list.add(protocol_6_37_data_two);
            list.add(protocol_6_37_data_three);
        }
        return list;
    }

    /**
     * Builds one 20-byte packet of the text message. Byte 4 is the packet number, and bytes 5 to
     * 19 hold characters base to base+14.
     */
    private static byte[] getProtocol_6_37_data(int pakageNumber, int base, char[] chars) {
        byte[] bytes = new byte[20];
        bytes[0] = (byte) 0xBE;
        bytes[1] = 0x06;
        bytes[2] = 0x12;
        bytes[3] = (byte) 0xFE;

        bytes[4] = HexUtil.intToByteArray(pakageNumber)[3];

        for (int i = 0; i < 15; i++) {
            // Positions past the end of the text are padded with 0xFF, so the last packet needs no
            // separate length field.
            if (i + base < chars.length) {
                byte[] charToBytes = HexUtil.intToByteArray((int) chars[i + base]);
                bytes[i + 5] = charToBytes[3];
            } else {
                bytes[i + 5] = (byte) 0xFF;
            }
        }

        return bytes;
    }

    /**
     * ota 空中升级相关  BE FE "DFU" CA T M AC
     *
     * @return
     */
    public static byte[] protocol_0_10_OTA() {
        // This ten-byte frame does not follow the group/command/marker layout of the other
        // builders: 0xFE sits in byte 1, and every byte is a constant, so no argument or device
        // state changes it.
        byte[] bytes = new byte[10];
        bytes[0] = (byte) 0xBE;
        bytes[1] = (byte) 0xFE;

        bytes[2] = 0x44;
        bytes[3] = 0x46;
        bytes[4] = 0x55;

        bytes[5] = 0x01;
        bytes[6] = 0x02;
        bytes[7] = 0x00;

        bytes[8] = (byte) 0xF0;
        bytes[9] = 0x02;

        return bytes;
    }

}

/*
 * Rebuilds the tracker's stored history from one key-value record of command 4: sleep samples,
 * per-minute steps and calories, heart-rate runs and daily totals. Each call reads the key and
 * checks the matching support bit in Array.deviceSurport.SaveDataField. It then walks the
 * timestamped blocks in the value and appends model objects to nrtDataTypeModel. Data builds up
 * across calls until key 255 passes the model to the callback and starts an empty one. Device
 * times are big-endian seconds, shifted by TimeUtils.getZoneOffset() before being formatted as
 * local date strings.
 */
package com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol;

import android.content.Context;
import android.util.Log;

import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.lib.utils.TimeUtils;
import com.sylevan.onecoder.ble.activity_tracker.model.DaysTotal;
import com.sylevan.onecoder.ble.activity_tracker.model.HeartRateData;
import com.sylevan.onecoder.ble.activity_tracker.model.SleepData;
import com.sylevan.onecoder.ble.activity_tracker.model.StepData;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.applayer.AppLayerGroupData;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.Array;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.NrtDataTypeModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 解析设备非实时数据
 */

public class BleDecodeNrtData {
    private static final int VERSION_DEFAULT_MSK   = 0xf0;      // 当前组建内部默认版本号
    private static final int UTILIZE_PRIVATE_MSK   = 0x08;      // 商户自行扩展标志位(0:公共命令，1:私有命令)
    private static final int CONFIRM_ACK_MSK       = 0x01;      // APP 回ACK消息数组下标

    private static final String TAG = BleDecodeNrtData.class.getSimpleName();

    private static final int ACK_SUCCESS          = 0x0;        // ACK status Success
    private static final int ACK_MSK              = 0x3;        // ACK状态掩码(低两个bit)
    private static final int ACK_LEN_VALID_ERROR  = 0x1;        // ACK 数据长度有效性检查错误


    private static final int PACKET_HEADER_LEN      = 0x2;      // 包头CMDID + [VER & UTILIZE] 长度
    private static final int KEY_HEADER_LEN         = 0x2;      // 键头key + KEY_VAL_LEN 长度
    private static final int KEY_LEN                = 0x1;      // 键值的数据长度

    private static final int CMDID_Pos             = 0;         // 命令ID，参考枚举值定义
    private static final int VERSION_AND_UTILIZE_Pos = 1;       // 包头 第二个字节
    private static final int KEY_Pos               = 0x0;       // Key 所在位置
    private static final int KEY_VAL_LEN_Pos       = 0x2;       // keyVal Len所在位置
    private static final int KEY_VAL_Pos           = 0x3;       // key-val数据 所在位置

    private static Context context;

    /**
     * The only state kept across calls. It collects every record until the end key replaces it.
     * Calls may arrive on separate background threads started by BleDecodeData.
     */
    private NrtDataTypeModel nrtDataTypeModel=new NrtDataTypeModel();

    private AppLayerGroupData.ParseRecieveDataCallback parseRecieveDataCallback = null;

    public AppLayerGroupData.ParseRecieveDataCallback getParseRecieveDataCallback() {
        return parseRecieveDataCallback;
    }

    public void setParseRecieveDataCallback(AppLayerGroupData.ParseRecieveDataCallback parseRecieveDataCallback) {
        this.parseRecieveDataCallback = parseRecieveDataCallback;
    }

    /**
     * buf is the whole frame as unsigned ints, packetPosition points at this record's key byte,
     * and datalen is the value length. The value starts at packetPosition + 3.
     */
    public  void DecodePublicGetNrtDataCmdid(int cmdId, int[] buf,
                                                     int packetPosition, int datalen) {


        int len = 0;
        int i = 0;
        int datalens[] = new int[1];

        datalens[0] = packetPosition;
        int datalength = datalen;
        // Exclusive end of the value, clamped to the array length; every block guard below tests
        // against it. For example, packetPosition 2 and datalen 20 give a value at indexes 5 to 24
        // and a dataEnd of 25 when the frame is long enough.
        int dataEnd = Math.min(buf.length, packetPosition + KEY_VAL_Pos + datalength);

        // Formats in the device's default time zone; each case below takes its date strings from
        // this formatter.
        SimpleDateFormat foo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA,"DATA_KEY==" + buf[packetPosition + KEY_Pos]);

        // Keys not listed below pass through with no effect.
        switch (buf[packetPosition + KEY_Pos]) {

            case 5: // 睡眠数据

                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA,"睡眠数据-------");

                // When bit 0x10 is clear, the whole sleep value is skipped.
                if(((Array.deviceSurport.SaveDataField & 0x10) != 0)){

                    // Sleep blocks are a count byte, a four-byte time, then that many one-byte
                    // samples. The loop runs until len reaches the value length or a guard stops
                    // it.
                    while (datalength > len) {
                        // Stops unless the five header bytes (count and time) fit inside the
                        // value.
                        if (packetPosition + KEY_VAL_Pos + len + 5 > dataEnd) {
                            break;
                        }
                        int tempdatalen = buf[packetPosition + KEY_VAL_Pos + len]; //数据有效负载长度单位：byte
                        // The whole block must fit; otherwise this block and the rest of the
                        // record are dropped.
                        if (packetPosition + KEY_VAL_Pos + len + 5 + tempdatalen > dataEnd) {
                            break;
                        }
                        // Big-endian seconds from the four bytes after the count.
                        long futimes = (buf[packetPosition + KEY_VAL_Pos + len + 1] << 24) +
                                (buf[packetPosition + KEY_VAL_Pos + len + 2] << 16) +
                                (buf[packetPosition + KEY_VAL_Pos + len + 3] << 8) +
                                (buf[packetPosition + KEY_VAL_Pos + len + 4]);
                        futimes-= TimeUtils.getZoneOffset();
                        // Only logs; the samples are still stored.
                        if(futimes < 1000000000){

                            LogUtils.e(TAG, BleConstanst.BLE_DECODE_RECEIVE_DATA,"睡眠数据错误！！！！");
                        }
                        for (i = 0; i < tempdatalen; i++) {
                             SleepData sleepData  = new SleepData();
                            // Date takes milliseconds, so the seconds value is multiplied by 1000.
                            long longTime = futimes*1000;
                            int sleepdata = buf[packetPosition + KEY_VAL_Pos + len + 5 + i];
                            Date date = new java.util.Date(longTime);
                            String time = foo.format(date.getTime());

                            sleepData.setSleeptime(futimes);
                            sleepData.setSleepdata(sleepdata);
                            // Takes the hour from characters 11 to 13 of the "yyyy-MM-dd HH:mm:ss"
                            // string.
                            int ret = Integer.valueOf(time.substring(11,13));

                            // A sample at hour 12 or earlier is filed under its own date. A later
                            // one is moved forward 12 hours, so a 13:00 sample reads as 01:00 the
                            // next day and is filed under that date.
                            if (ret <= 12){
                                sleepData.setMarktime(time.substring(0,10));

                            }else {
                                longTime += 43200000;  //快十二小时
                                Date date1 = new java.util.Date(longTime);
                                String timehour = foo.format(date1.getTime());
                                sleepData.setMarktime(timehour.substring(0,10));
                            }
                            LogUtils.i(TAG, BleConstanst.BLE_DECODE_RECEIVE_DATA,"睡眠数据："+sleepData.toString());
                            nrtDataTypeModel.getListsleep().add(sleepData);
                            // Samples are 300 seconds apart.
                            futimes += 300; //五分钟有一个数据
                        }
                        // Moves past the samples plus the five header bytes. A count of 12 covers
                        // one hour of samples and adds 17 to len.
                        len += tempdatalen + KEY_LEN + 4;
                    }
                }
                break;

            case 1: // 运动分步数据
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA,"运动细分数据-------");

                // When bit 0x01 is clear, the step value is skipped.
                if(((Array.deviceSurport.SaveDataField & 0x01) != 0)){
                    while (datalength > len) {
                        if (packetPosition + KEY_VAL_Pos + len + 5 > dataEnd) {
                            break;
                        }
                        // Counts bytes, not minutes; each minute takes two bytes.
                        int tempdatalen = buf[packetPosition + KEY_VAL_Pos + len]; //数据有效负载长度单位：byte
                        // Only the whole step/calorie pairs need to fit inside the value.
                        if (packetPosition + KEY_VAL_Pos + len + 5 + (tempdatalen / 2) * 2 > dataEnd) {
                            break;
                        }
                        long futimes = (buf[packetPosition + KEY_VAL_Pos + len + 1] << 24) +
                                (buf[packetPosition + KEY_VAL_Pos + len + 2] << 16) +
                                (buf[packetPosition + KEY_VAL_Pos + len + 3] << 8) +
                                (buf[packetPosition + KEY_VAL_Pos + len + 4]);
                        futimes-= TimeUtils.getZoneOffset();
                        for (i = 0; i < tempdatalen / 2; i++) {
                            StepData stepData  = new StepData();
                            // Step count first, then the calorie count in the next byte, one byte
                            // each.
                            int stepsum = buf[packetPosition + KEY_VAL_Pos + len + 5 + i * 2];
                            int caloriesum = buf[packetPosition + KEY_VAL_Pos + len + 5 + i * 2 + 1];
                            long longTime = futimes*1000;

                            // marktime
                            Date date = new java.util.Date(longTime);
                            String time = foo.format(date.getTime());
                            String marktime = time.substring(0,10); //yyyy-mm-dd

                            stepData.setSteptime(time);
                            stepData.setStepdata(stepsum);
                            stepData.setCaloriedata(caloriesum);
                            stepData.setMarktime(marktime);
                            // Stores the zone-shifted seconds cast to int.
                            stepData.setUtctime((int) futimes);

                            nrtDataTypeModel.getListstep().add(stepData);

                            // Pairs are 60 seconds apart. A count of 6 gives three minutes and
                            // advances len by 6 + 5 = 11.
                            futimes += 60; //一分钟有一个数据
                        }
                        // 按步数+卡路里两字节一组推进
                        len += (tempdatalen / 2) * 2 + KEY_LEN + 4;
                    }
                }
                break;

            // Keys 3 and 4 only log; nothing is recorded whatever their support bits say.
            case 3: // 单车数据
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA,"单车数据-------");
                if(((Array.deviceSurport.SaveDataField & 0x04) != 0)){

                }
                break;

            case 4: // 训练数据
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA,"训练数据-------");
                if(((Array.deviceSurport.SaveDataField & 0x08) != 0)){

                }
                break;

            case 2: // 心率数据
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA,"解析心率数据-------");
                if(((Array.deviceSurport.SaveDataField & 0x02) != 0)){
                    // Each block is a count byte, a four-byte time, then that many one-byte rates,
                    // stored as a single HeartRateData.
                    while (datalength > len) {

                        if (packetPosition + KEY_VAL_Pos + len + 5 > dataEnd) {
                            break;
                        }
                        int heartrateCount = buf[packetPosition + KEY_VAL_Pos + len];
                        // The whole block must fit inside the value, or the rest of the record is
                        // dropped.
                        if (packetPosition + KEY_VAL_Pos + len + 5 + heartrateCount > dataEnd) {
                            break;
                        }
                        long futimes = (buf[packetPosition + KEY_VAL_Pos + len + 1] << 24) +
                                (buf[packetPosition + KEY_VAL_Pos + len + 2] << 16) +
                                (buf[packetPosition + KEY_VAL_Pos + len + 3] << 8) +
                                (buf[packetPosition + KEY_VAL_Pos + len + 4]);
                        futimes-= TimeUtils.getZoneOffset();


                        HeartRateData heartRateData = new HeartRateData();
                        // The start time is stored in milliseconds, already zone-shifted.
                        heartRateData.setUtc(futimes*1000);


                        Date date = new java.util.Date(futimes*1000);
                        String time = foo.format(date.getTime());
                        heartRateData.setStartTime(time);

                        int[] hearRates = new int[heartrateCount];

                        // The rates start right after the five-byte block header.
                        System.arraycopy(buf, packetPosition + len + KEY_VAL_Pos + 5, hearRates, 0, heartrateCount);
                        heartRateData.setHeart(hearRates);
                        // Moves past the rates plus the five header bytes.
                        len += heartrateCount + KEY_LEN + 4;
                        LogUtils.i(TAG, BleConstanst.BLE_DECODE_RECEIVE_DATA, "心率数据：" + heartRateData.toString());
                        nrtDataTypeModel.getListHeartRateData().add(heartRateData);

                    }
                }
                break;

            // The end packet clears the in-progress flag. It then hands over everything
            // accumulated in nrtDataTypeModel and starts a new one for the next sync. The callback
            // must be set before this packet arrives.
            case 255: // 结束包数据
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA,"结束包数据-------");
                LogUtils.i(TAG, BleConstanst.BLE_DECODE_RECEIVE_DATA,"解析大数据结束：");
                Log.d("ble-NrtDateDecode", "Nrt END ");
                // A static flag shared with other code, marking that the history sync has
                // finished.
                Array.isGettingNrtData = false;
                // Logs the size of the static Array.listdaysTotal, not the day list held in the
                // model.
                Log.e("ly","总共有多少天"+Array.listdaysTotal.size());
                // cmdId is the command passed in, and 255 is the key of this end record.
                parseRecieveDataCallback.onParseRecieveData(cmdId,255,nrtDataTypeModel);
                // The next sync starts from an empty model; the object just handed over is not
                // touched again here.
                nrtDataTypeModel=new NrtDataTypeModel();
                break;

            case 6://每天的总数据
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA,"每天的总数据-------");
                // When bit 0x20 is clear, the daily totals are skipped.
                if(((Array.deviceSurport.SaveDataField & 0x20) != 0)){

                    while (datalength > len) {
                        // Daily records have no count byte and are a fixed 12 bytes long. This
                        // guard only checks that the four time bytes fit.
                        if (packetPosition + KEY_VAL_Pos + len + 4 > dataEnd) {
                            break;
                        }
                        long futimes = (buf[packetPosition + KEY_VAL_Pos + len + 0] << 24) +
                                (buf[packetPosition + KEY_VAL_Pos + len + 1] << 16) +
                                (buf[packetPosition + KEY_VAL_Pos + len + 2] << 8) +
                                (buf[packetPosition + KEY_VAL_Pos + len + 3]);
                        int totalstpe=0;
                        // If the step read runs past the array end, the exception is caught and
                        // logged and the value stays 0. The calorie read below works the same way.
                        try {
                            totalstpe = (buf[packetPosition + KEY_VAL_Pos + len + 4 + 0] << 24) +
                                    (buf[packetPosition + KEY_VAL_Pos + len + 4 + 1] << 16) +
                                    (buf[packetPosition + KEY_VAL_Pos + len + 4 + 2] << 8) +
                                    (buf[packetPosition + KEY_VAL_Pos + len + 4 + 3]);
                        }catch (Exception e){
                            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT,"同步异常  "+e.getMessage());
                        }
                        int totalkcl=0;
                        try{
                            totalkcl = (buf[packetPosition + KEY_VAL_Pos + len + 8 + 0] << 24) +
                                    (buf[packetPosition + KEY_VAL_Pos + len + 8 + 1] << 16) +
                                    (buf[packetPosition + KEY_VAL_Pos + len + 8 + 2] << 8) +
                                    (buf[packetPosition + KEY_VAL_Pos + len + 8 + 3]);
                        }catch (Exception e){
                            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT,"同步异常  "+e.getMessage());
                        }

                        // Fixed advance: four bytes each for time, total steps and total calories.
                        len += 12; //时间、总步数、总卡路里各四个字节

                        // The date string uses zone-shifted seconds, but setUtc below stores the
                        // device's raw seconds, unlike the other keys, which store shifted times.
                        long localTimes = futimes - TimeUtils.getZoneOffset();
                        Date dateTime = new java.util.Date(localTimes*1000);
                        String time = foo.format(dateTime.getTime());

                        DaysTotal daysTotal=new DaysTotal();
                        daysTotal.setUtc((int) futimes);
                        daysTotal.setTotalStpe(totalstpe);
                        // Integer division by 10 drops the remainder, so 1234 is stored as 123.
                        daysTotal.setTotalKcl(totalkcl/10);
                        daysTotal.setTime(time);
                        nrtDataTypeModel.getListdaysTotal().add(daysTotal);
                        LogUtils.i(TAG, BleConstanst.BLE_DECODE_RECEIVE_DATA, "整天数据：" + daysTotal.toString());
                    }
                }
                break;
        }
    }

}

/*
 * Turns the raw history frames cached in Array.liststring and Array.listsleepstring into StepData,
 * SleepData and DaysTotal objects appended to the shared Array lists. It must run after
 * OldProtocolDataAnalyze has cached all A2 and A3 frames. Nothing here clears the input or output
 * lists, so a second call re-parses the same frames and appends duplicates.
 */
package com.sylevan.onecoder.ble.activity_tracker.protocol;

import com.sylevan.lib.utils.HexUtil;
import com.sylevan.lib.utils.TimeUtils;
import com.sylevan.onecoder.ble.activity_tracker.model.DaysTotal;
import com.sylevan.onecoder.ble.activity_tracker.model.SleepData;
import com.sylevan.onecoder.ble.activity_tracker.model.StepData;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.Array;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 把旧协议缓存的历史帧转为 StepData、SleepData 和每天的总数据 (DaysTotal)。
 * 计步帧：A2 时间(4 字节，本地秒) 后跟每分钟的 步数、卡路里(0.1kcal) 两字节；
 * 睡眠帧：A3 时间(4 字节) 后跟每 5 分钟一个睡眠值。
 */
public class Funtion {

    /**
     * One shared formatter in the default zone and locale; SimpleDateFormat keeps internal state,
     * so one Funtion must not be used from two threads at once.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Joins frame bytes 1 to 4 into seconds and subtracts TimeUtils.getZoneOffset(), so that
     * formatting in the default zone reproduces the local time the device sent.
     */
    private long frameTime(byte[] bytes) {
        return HexUtil.byteArrayToLong(bytes[1], bytes[2], bytes[3], bytes[4]) - TimeUtils.getZoneOffset();
    }

    public void getstepdata() {
        // LinkedHashMap keeps days in the order first seen, so listdaysTotal follows frame order.
        Map<String, DaysTotal> days = new LinkedHashMap<>();
        for (String frame : Array.liststring) {
            byte[] bytes = HexUtil.hexStringToBytes(frame);
            // Frames without the full one-byte type and four-byte time header are skipped.
            if (bytes.length < 5) {
                continue;
            }
            long time = frameTime(bytes);
            // Reads step and calorie pairs from byte 5 and adds 60 seconds per pair; a lone
            // trailing byte is dropped, e.g. a 10-byte frame yields two minutes at bytes 5-6 and
            // 7-8.
            for (int i = 5; i + 1 < bytes.length; i += 2, time += 60) {
                String stepTime = format.format(new Date(time * 1000));
                StepData stepData = new StepData();
                stepData.setSteptime(stepTime);
                stepData.setStepdata(bytes[i] & 0xFF);
                stepData.setCaloriedata(bytes[i + 1] & 0xFF);
                // The first ten characters of yyyy-MM-dd HH:mm:ss are the date part.
                stepData.setMarktime(stepTime.substring(0, 10));
                stepData.setUtctime((int) time);
                Array.liststep.add(stepData);

                DaysTotal total = days.get(stepData.getMarktime());
                // The first minute of a date fixes that day's utc and time; later minutes only add
                // to the sums.
                if (total == null) {
                    total = new DaysTotal();
                    total.setUtc((int) time);
                    total.setTime(stepTime);
                    days.put(stepData.getMarktime(), total);
                }
                total.setTotalStpe(total.getTotalStpe() + stepData.getStepdata());
                total.setTotalKcl(total.getTotalKcl() + stepData.getCaloriedata());
            }
        }
        for (DaysTotal total : days.values()) {
            // Divides only after all frames, so tenths from every minute add up before the integer
            // truncation.
            total.setTotalKcl(total.getTotalKcl() / 10);
            Array.listdaysTotal.add(total);
        }
    }

    /**
     * Each sleep frame byte after the header is one value, and every value is 300 seconds later
     * than the one before.
     */
    public void getsleepdata() {
        for (String frame : Array.listsleepstring) {
            byte[] bytes = HexUtil.hexStringToBytes(frame);
            if (bytes.length < 5) {
                continue;
            }
            long time = frameTime(bytes);
            for (int i = 5; i < bytes.length; i++, time += 300) {
                SleepData sleepData = new SleepData();
                sleepData.setSleeptime(time);
                sleepData.setSleepdata(bytes[i] & 0xFF);
                // 12 点以后的睡眠算到第二天
                sleepData.setMarktime(format.format(new Date(time * 1000 + 12 * 3600 * 1000L)).substring(0, 10));
                Array.listsleep.add(sleepData);
            }
        }
    }
}

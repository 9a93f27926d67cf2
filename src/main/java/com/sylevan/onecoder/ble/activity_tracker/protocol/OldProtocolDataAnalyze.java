/*
 * Entry point for each frame received on the old-protocol band. It parses the spaced hex text
 * once, dispatches on the unsigned first byte, and reports results through the TracherLinkManager
 * singleton. History frames are only cached raw, so Funtion must run after the A4 end frame to
 * produce parsed data.
 */
package com.sylevan.onecoder.ble.activity_tracker.protocol;

import com.sylevan.lib.utils.HexUtil;
import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.sylevan.onecoder.ble.activity_tracker.model.RealTimeDataModle;
import com.sylevan.onecoder.ble.activity_tracker.model.UserBodyInfo;
import com.sylevan.onecoder.ble.activity_tracker.model.UserSleepTimeModel;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.Array;

/**
 * 旧协议手环数据解析。帧为带空格的十六进制文本，第一字节为类型：
 * A1 实时数据 (步数 3 字节、距离 米 3 字节、卡路里 0.1kcal 3 字节)；
 * A2 计步历史、A3 睡眠历史 (先缓存，见 Funtion)；A4 历史数据结束。
 */
public class OldProtocolDataAnalyze {

    public static final int TYPE_REALTIME = 0xA1;
    public static final int TYPE_STEP_HISTORY = 0xA2;
    public static final int TYPE_SLEEP_HISTORY = 0xA3;
    public static final int TYPE_HISTORY_END = 0xA4;

    public static void setdata(String hexWithSpaces, UserSleepTimeModel sleepTimeModel, UserBodyInfo userBodyInfo) {
        byte[] bytes = HexUtil.hexStringToBytes(hexWithSpaces);
        // Null or empty input is ignored without any status change.
        if (bytes == null || bytes.length == 0) {
            return;
        }
        TracherLinkManager manager = TracherLinkManager.getInstance();
        switch (bytes[0] & 0xFF) {
            case TYPE_REALTIME:
                // A1 frames shorter than ten bytes are dropped silently.
                if (bytes.length >= 10) {
                    int steps = HexUtil.byteArrayToInt(bytes[1], bytes[2], bytes[3]);
                    int meters = HexUtil.byteArrayToInt(bytes[4], bytes[5], bytes[6]);
                    int calorie = HexUtil.byteArrayToInt(bytes[7], bytes[8], bytes[9]);
                    // Converts units here, e.g. calorie 1234 gives 123.4 kcal and meters 2500
                    // gives 2.5.
                    manager.updateRealTimeData(new RealTimeDataModle(steps, calorie / 10f, meters / 1000f));
                }
                break;
            case TYPE_STEP_HISTORY:
                // Stores the original spaced text rather than the parsed bytes; Funtion parses it
                // again later.
                Array.liststring.add(hexWithSpaces);
                // Status 8 is reported again for every history frame, not only the first.
                manager.updateSysnchStatus(8);
                break;
            case TYPE_SLEEP_HISTORY:
                Array.listsleepstring.add(hexWithSpaces);
                manager.updateSysnchStatus(8);
                break;
            case TYPE_HISTORY_END:
                // Order on end: history callback, then status 9, then
                // notifyOldProtocolHistoryChannel(false).
                manager.onHistoryDataCallBack();
                manager.updateSysnchStatus(9);
                manager.notifyOldProtocolHistoryChannel(false);
                break;
            default:
                break;
        }
    }
}

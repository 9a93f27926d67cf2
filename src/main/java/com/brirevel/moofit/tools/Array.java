/*
 * Static, process-wide settings shared by the reminder screens. swtihInfo refers to the protocol
 * layer's ctrlSwitch object, so a bit changed under either name is seen by both; settingTimeInfo
 * holds the drink and sit time windows.
 */
package com.brirevel.moofit.tools;

import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.Array.UploadCtrlSwitch;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.Array.UploadSettingHealthTime;

/**
 * 提醒设置页面共用的手环设置：开关（与手环协议层同一对象）与喝水 / 久坐时间段
 */
public class Array {
    /** 开关：HealthSetting bit0 喝水，bit1 久坐；MsgSetting 消息提醒 */
    public static UploadCtrlSwitch swtihInfo = com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.Array.ctrlSwitch;
    public static SettingTimeInfo settingTimeInfo = new SettingTimeInfo();

    public static class SettingTimeInfo {
        public UploadSettingHealthTime waterInfo = new UploadSettingHealthTime();
        public UploadSettingHealthTime moveInfo = new UploadSettingHealthTime();
    }
}

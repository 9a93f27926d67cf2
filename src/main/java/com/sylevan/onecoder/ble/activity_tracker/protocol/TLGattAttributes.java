/*
 * Single home of the band's GATT UUID strings for the new protocol, the old protocol and heart
 * rate. All use the Bluetooth base UUID form 0000xxxx-0000-1000-8000-00805f9b34fb with a 16-bit
 * short code.
 */
package com.sylevan.onecoder.ble.activity_tracker.protocol;

/**
 * 手环 (tracker link) 的 GATT UUID，全部在此定义一次。
 * 新协议：服务 ff10，通知 ff11，写 ff12；旧协议：服务 ff20，实时 ff21，历史 ff22，写 ff23；
 * 心率为标准的 180d / 2a37。
 */
public class TLGattAttributes {

    /**
     * Standard Client Characteristic Configuration descriptor (0x2902), written to switch
     * notifications on.
     */
    public static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    // 新协议
    public static final String NEW_TRACKER_LINK_SERVER_UUID = "0000ff10-0000-1000-8000-00805f9b34fb";
    /**
     * Notifications from the band arrive on this characteristic.
     */
    public static final String NEW_TRACKER_LINK_NOTIFY_CHARACTER_UUID = "0000ff11-0000-1000-8000-00805f9b34fb";
    /**
     * The app writes its frames to this characteristic.
     */
    public static final String NEW_TRACKER_LINK_WRITE_CHARACTER__UUID = "0000ff12-0000-1000-8000-00805f9b34fb";

    // 旧协议
    public static final String OLD_TRACKER_LINK_SERVER_UUID = "0000ff20-0000-1000-8000-00805f9b34fb";
    /**
     * Old protocol keeps realtime and history on separate notify characteristics.
     */
    public static final String OLD_TRACKER_LINK_REALTIME_CHARACTER__UUID = "0000ff21-0000-1000-8000-00805f9b34fb";
    public static final String OLD_TRACKER_LINK_HISTORY_CHARACTER__UUID = "0000ff22-0000-1000-8000-00805f9b34fb";
    public static final String OLD_TRACKER_LINK_WRITE_CHARACTER__UUID = "0000ff23-0000-1000-8000-00805f9b34fb";
    // 旧协议来电提醒写在同一个写通道上
    public static final String OLD_TRACKER_LINK_WRITE_SERVER_UUID = OLD_TRACKER_LINK_SERVER_UUID;
    public static final String OLD_TRACKER_LINK_WRITE_CHARACTER_UUID = OLD_TRACKER_LINK_WRITE_CHARACTER__UUID;

    // 心率
    public static final String TRACKER_LINK_HEARTRATE_SERVER_UUID = "0000180d-0000-1000-8000-00805f9b34fb";
    public static final String TRACKER_LINK_HEARTRATE_CHARACTER_UUID = "00002a37-0000-1000-8000-00805f9b34fb";
}

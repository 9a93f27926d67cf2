/*
 * Holds device-type codes and the service, characteristic and descriptor UUID strings for each
 * supported device kind.
 */
package com.sylevan.onecoder.ble.common.config;

public class DeviceAttributes {
    /**
     * 对手设备
     */
    public final static int HAND_LINK = 1;
    /**
     * These String fields are static but not final, so other code can replace them at runtime;
     * comparisons elsewhere use whatever value they hold when read.
     */
    public static String LINK_SERVER_UUID = "d0a2ff00-2996-d38b-e214-86515df5a1df";
    public static String LINK_NOTIFY_UUID = "7905ff04-b5ce-4e99-a40f-4b1e122d00d0";
    public static String LINK_WRITE_UUID = "7905ff01-b5ce-4e99-a40f-4b1e122d00d0";
 public   static String LINK_FIVE_DATA_UUID = "7905ff02-b5ce-4e99-a40f-4b1e122d00d0";
    /**
     * 0x2902 in the Bluetooth base UUID form is the standard Client Characteristic Configuration
     * descriptor; the same value is repeated under each device kind.
     */
    public static String LINK_CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * 双人心率设备
     */
  public static   String LINK_HEART_SERVER_UUID = "0000180d-0000-1000-8000-00805f9b34fb";
  /**
   * IDs of the form 0000xxxx-0000-1000-8000-00805f9b34fb are 16-bit Bluetooth assigned numbers
   * expanded with the base UUID.
   */
  public static String LINK_HEART_NOTIFY_UUID = "00002a37-0000-1000-8000-00805f9b34fb";
  public static String LINK_HEART_CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * 追踪器
     */
    public final static int TRACKER_LINK = 4;

    /**
     * Groups the heart, cadence, jump-rope and balance UUIDs; it shares its simple name with
     * java.util.UUID, so code using both must qualify one of them.
     */
    public static class UUID{
        //心率字段
        public static String HEART_SERVER_UUID = "0000fa00-0000-1000-8000-00805f9b34fb";
        public static String HEART_NOTIFY_UUID = "0000fa20-0000-1000-8000-00805f9b34fb";
        public static String HEART_WRITE_UUID = "0000fa21-0000-1000-8000-00805f9b34fb";
        public static String HEART_CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

        //踏频设备字段
        public static String CADENCE_SERVER_UUID = "00001816-0000-1000-8000-00805f9b34fb";
        public static String CADENCE_NOTIFY_UUID = "00002a5b-0000-1000-8000-00805f9b34fb";
        public static String CADENCE_CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

        //跳绳设备字段
        public static String JUMP_SERVER_UUID = "8fc3fc00-f21d-11e3-976c-0002a5d5c51b";
        public static String JUMP_NOTIFY_UUID = "8fc3fc25-f21d-11e3-976c-0002a5d5c51b";

        public static String JUMP_CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

        /**
         * The new balance device has no client configuration entry here, unlike the old one below.
         */
        public static String NEW_BALANCE_SERVER_UUID = "0000fd00-0000-1000-8000-00805f9b34fb";
        // NOTIFY
        public static String NEW_BALANCE_NOTIFY_CHARACTER_UUID = "0000fd19-0000-1000-8000-00805f9b34fb";
        public static String NEW_BALANCE_WRITE_CHARACTER__UUID = "0000fd1a-0000-1000-8000-00805f9b34fb";
        /**
         * 硬件平衡设备
         */
        public static String OLD_BALANCE_SERVER_UUID = "0000fc00-0000-1000-8000-00805f9b34fb";
        public static String OLD_BALANCE_NOTIFY_UUID = "0000fc22-0000-1000-8000-00805f9b34fb";
        public static String OLD_BALANCE_WRITE_UUID = "0000fc23-0000-1000-8000-00805f9b34fb";
        public static String OLD_BALANCE_CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    }

    /**
     * 平衡设备
     */
    public final static int BALANCE_DEVICE = 2;

    /**
     * 心率手环
     */
    public final static int HEART_RATE_BELT = 3;

    /**
     * 踏频设备
     */
    public final static int CADENCE = 6;

    /**
     * Type codes run from 1 to 6, with each code used once; MAX_DEVICE_TYPE equals the largest,
     * CADENCE.
     */
    public final static int JUMP = 5;
    /**
     * 最大设备类型
     */
    public final static int MAX_DEVICE_TYPE = 6;
}

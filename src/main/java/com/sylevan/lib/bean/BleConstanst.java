/*
 * Holds the label strings that callers pass as the second argument to LogUtils, grouping log lines
 * by Bluetooth stage such as connect, timer, scan and command sending. Only BLE_SCALE_DATA is
 * final, so any code can reassign the other labels at runtime.
 */
package com.sylevan.lib.bean;

/**
 * 该类用于管理所有和蓝牙相关的常量
 */
public class BleConstanst {

    /**
     * Typed as Object and final, unlike the String labels below it.
     */
    public static final Object BLE_SCALE_DATA = "秤数据";

    /**
     * 蓝牙连接流程相关关键字
     */
    public static String BLE_FLOW_KEY_CONNECT = "连接";
    public static String BLE_FLOW_KEY_TIMER = "定时任务";
    public static String BLE_FLOW_KEY_SCAN = "扫描";
    public static String BLE_FLOW_KEY_STORE = "储存";
    public static String BLE_FLOW_KEY_SEND_COM = "发送指令";

    // 应用层和数据处理相关的log信息
    public static String BLE_APP_LAYER_GROUP = "应用层组包";
    public static String BLE_DATA_TRANSFER = "数据传输";
    public static String BLE_DATA_OPATION = "蓝牙操作";

    public static String BLE_TRANS_LAYER_SEND_DATA = "传输层发送数据";
    public static String BLE_TRANS_LAYER__RECEIVE_DATA = "传输层接收数据";
    public static String BLE_DECODE_RECEIVE_DATA = "解析接收数据";
    public static String BLE_DECODE_RECEIVE_DATA_REALTIME = "解析实时数据";
    public static String BLE_ENCODE_RECEIVE_DATA = "打包发送数据";

    public static String BLE_TRANS_LAYER_RAW_DATA = "传输层:";
    public static String BLE_APP_LAYER_RAW_DATA = "应用层:";
    /**
     * Direction prefixes for logged protocol traffic: phone to device, and device to phone.
     */
    public static String BLE_PROTOCOL_APP2DEV = "APP--->DEV:";
    public static String BLE_PROTOCOL_DEV2APP = "DEV--->APP:";

    // 完整数据交互的log信息
    public static String BLE_COMMUNICATION_DATA = "数据交互过程";

    public static  String MOOFIT_STEP="步数";
}

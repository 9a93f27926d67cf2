/*
 * Integer constants that form the fields of TimerEventType keys used by BleTimerUtil and
 * BleTimerManager. BleMsgWhat codes go in eventLen, and BleScanEvent and BleOpEvent codes go in
 * eventType1. A timer is told apart by that pair together with eventType2 and an object such as a
 * MAC. ProtocolEvent lists retransmit events for large and small packets, and BleReConnectStatus
 * lists the stages of a reconnect attempt.
 */
package com.sylevan.lib.timerEvent;

/**
 * 功    能：蓝牙模块常量宏定义
 */
public class BleMarco {
    /**
     * Marks the boundary between the BLE message codes 0x17 to 0x1D and the protocol codes that
     * the note in BleMsgWhat asks to be added above them. BleTimerUtil.stopProtocolTimer stops
     * only keys whose eventLen is strictly greater than the bound it is given. With this value,
     * 0x1F (PROTOCOL_DATA_SEND_EVT) is stopped while 0x1C (BLE_DISCOVER_SERVER_EVT) keeps running,
     * and a code of exactly 0x1E would also keep running.
     */
    public static final int BLE_BLEMSGWHAT_BORDER_VALUE = 0x1E;


    /**
     *功    能  扫描事件枚举，TimerEventType 中 eventType1
     */
    public class BleScanEvent{
        /**
         *  蓝牙扫描计时器关闭
         */
        public static final int BLE_SCAN_TIMER_CLOSE_EVT = 0x01;

    }

    /**
     *功    能  连接事件枚举，TimerEventType 中 eventType1
     */
    public class BleOpEvent{
        /**
         * 连接操作任务执行
         */
        public static final int BLE_OP_STATUS_CONNECT_EVT = 0x01;
        /**
         * 断开连接操作任务执行
         */
        public static final int BLE_OP_STATUS_DISCONNECT_EVT = 0x02;
        /**
         * 关闭操作任务执行
         */
        public static final int BLE_OP_STATUS_CLOSE_EVT = 0x03;

        /******************* bgatt   任务 *****************************/
        /**
         * 发现服务接口任务
         */
        public static final int BLE_OP_DISCOVER_SEVER_EVT = 0x04;
        /**
         * 开启通知通道的任务
         */
        public static final int BLE_OP_OPEN_CHANNEL_EVT = 0x05;

        /**
         * 关闭通知通道的任务
         */
        public static final int BLE_OP_CLOSE_CHANNEL_EVT = 0x06;

        /**
         * 再次重连任务开启
         */
        public static final int BLE_OP_AGAIN_RE_CONNECT_EVT = 0x07;


        /**
         * 链接检测定时到
         */
        public static final int BLE_OP_CONNECT_CHECK_EVT = 0x08;

    }

    /**
     *功    能  蓝牙消息 枚举,TimerEventType 中 eventLen
     */
    public class BleMsgWhat{
        /**
         * 扫描蓝牙
         */
        public static final int BLE_SCAN_DEVICE_EVT = 0x17;
        /**
         * ble AGAIN重连事件
         */
        public static final int BLE_AGAIN_RE_CONNECT_EVT = 0x18;
        /**
         *
         * 检查连接结果
         */
        public static final int BLE_DISCOVER_CHECK_RESULT_EVT = 0x19;
        /**
         * ble initcate 通道
         */
        public static final int BLE_INDICATE_CHANEL_EVT = 0x1A;
        /**
         * 打开通知通道
         */
        public static final int BLE_NOTIFY_CHANEL_EVT = 0x1B;
        /**
         * 发现服务
         */
        public static final int BLE_DISCOVER_SERVER_EVT = 0x1C;
        /**
         * 重新连接的事件体
         */
        public static final int BLE_RE_CONNECT_EVT = 0x1D;


        //新增的消息体，需要从1E往后新增
        /**
         * 协议事件
         */
        public static final int PROTOCOL_DATA_SEND_EVT = 0x1F;


    }


    /**
     * 功    能：protocol 的事件
     */
    public class ProtocolEvent{

        /**
         * 大包发送重传事件
         */
        public static final int PRTL_TRANSLAYER_BIG_PKT_SEND_AGAIN_EVT = 0x01;

        /**
         * 小包发送重传事件
         */

        public static final int PRTL_TRANSLAYER_SMALL_PKT_SEND_AGAIN_EVT = 0x02;


    }

    /**
     * 功    能：用于蓝牙再次连接回调的状态
     */
    public class BleReConnectStatus {
        /**
         * 空闲
         */
        public static final int RE_CONN_OP_IDLE = 0x00;
        /**
         *  开始扫描
         */
        public static final int RE_CONN_OP_START_SCANNING = 0x01;
        /**
         * 扫描完毕
         */
        public static final int RE_CONN_OP_START_SCAN_COMPLETE = 0x02;
        /**
         * 断开连接
         */
        public static final int RE_CONN_OP_DISCONNECT = 0x03;
        /**
         * 关闭连接
         */
        public static final int RE_CONN_OP_CLOSE = 0x04;
        /**
         * 开始连接
         */
        public static final int RE_CONN_OP_CONNECT = 0x05;
        /**
         * bgatt 直连， 由失败转为连接
         */
        public static final int RE_CONN_DIRECT_CONNECT = 0x06;
        /**
         * 扫描失败，需要在扫描
         */
        public static final int RE_CONN_RE_SCAN = 0x07;


    }



}

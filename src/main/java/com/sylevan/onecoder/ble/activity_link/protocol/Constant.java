/*
 * Holds integer codes for sleep levels and data kinds as static constants in two nested classes.
 */
package com.sylevan.onecoder.ble.activity_link.protocol;

public class Constant {

    /**
     * 睡眠等级
     */
    public class SleepStatus{
        public static final int DEEP_SLEEP=0;  //深睡
        public static final int  SHALLOW_SLEEP=1;   //浅睡
        public static final int  EXTREME_SHALLOW_SLEEP=2;  //极浅
        public static final int  WAKE_UP=3;   //醒来

    }

    /**
     * The data-kind codes start at 1, so 0 matches neither kind.
     */
    public class FiveDataType{
        public static final int SLEEP_DATA=1;  //睡眠状态
        public static final int  STEP_DATA=2;   //计步状态
    }
}

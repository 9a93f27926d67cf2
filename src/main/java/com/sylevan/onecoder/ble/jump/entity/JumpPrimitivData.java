/*
 * Plain holder for two integer values of a raw jump-rope frame, a data flag and a time value.
 * JumpModel.getLastData returns it, and it is passed to listeners next to the computed
 * JumpSportData.
 */
package com.sylevan.onecoder.ble.jump.entity;

//跳绳原始数据
public class JumpPrimitivData {

    private int jumpData;//0~7  数据标志:15H  跳绳在一次,一分钟或准备状态时,该值位 00H
    private int jumpTime;// 8~15 跳绳时间(分钟/秒钟)

    public int getJumpData() {
        return jumpData;
    }

    public void setJumpData(int jumpData) {
        this.jumpData = jumpData;
    }

    public int getJumpTime() {
        return jumpTime;
    }

    public void setJumpTime(int jumpTime) {
        this.jumpTime = jumpTime;
    }
}

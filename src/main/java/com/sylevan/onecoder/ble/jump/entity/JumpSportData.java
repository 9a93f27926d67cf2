/*
 * Plain holder for the result computed from one jump-rope notification: rate in jumps per minute
 * as a float, jump count, and elapsed time in seconds. JumpModel.handleJumpData produces it, and
 * JumpManager forwards the same object to every registered JumpDataListener.
 */
package com.sylevan.onecoder.ble.jump.entity;

//本次跳绳数据
public class JumpSportData {
    private float jumpDataRate;//速率，单位次/每分钟
    private int jumpNumbers;//运动个数，单位 个
    private int jumpTime;//运动时间，单位 s

    public float getJumpDataRate() {
        return jumpDataRate;
    }

    public void setJumpDataRate(float jumpDataRate) {
        this.jumpDataRate = jumpDataRate;
    }

    public int getJumpNumbers() {
        return jumpNumbers;
    }

    public void setJumpNumbers(int jumpNumbers) {
        this.jumpNumbers = jumpNumbers;
    }

    public int getJumpTime() {
        return jumpTime;
    }

    public void setJumpTime(int jumpTime) {
        this.jumpTime = jumpTime;
    }
}

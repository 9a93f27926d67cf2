/*
 * Holds the raw counters and event times from one cadence notification, as returned by
 * CadenceModel.getLastData, and CadenceManager logs its toString output.
 */
package com.sylevan.onecoder.ble.cadence.entity;

public class CadencePrimitivEntity {
    /**
     * Plain ints with no range checks; each value is zero until set.
     */
    private int wheelNum;//累计轮数
    private int wheelTime;//轮上最近一次事件发生的时间
    private int taNum;//累计圈数
    private int taTime;//圈上最近一次发生的事件

    public int getWheelNum() {
        return wheelNum;
    }

    public void setWheelNum(int wheelNum) {
        this.wheelNum = wheelNum;
    }

    public int getWheelTime() {
        return wheelTime;
    }

    public void setWheelTime(int wheelTime) {
        this.wheelTime = wheelTime;
    }

    public int getTaNum() {
        return taNum;
    }

    public void setTaNum(int taNum) {
        this.taNum = taNum;
    }

    public int getTaTime() {
        return taTime;
    }

    public void setTaTime(int taTime) {
        this.taTime = taTime;
    }

    @Override
    public String toString() {
        return "CadencePrimitivEntity{" +
                "wheelNum=" + wheelNum +
                ", wheelTime=" + wheelTime +
                ", taNum=" + taNum +
                ", taTime=" + taTime +
                '}';
    }
}

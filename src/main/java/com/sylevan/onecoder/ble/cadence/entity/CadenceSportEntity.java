/*
 * Holds the values the model derives from raw notifications: a count, a time and a rate for each
 * of two groups. CadenceModel.handleCadenceData returns it, and CadenceManager passes it to each
 * CadenceListener.
 */
package com.sylevan.onecoder.ble.cadence.entity;

/****
 * 存储处理后的踏频或者车速数据
 */
public class CadenceSportEntity {
    //踏频数据
    private int cadenceClyNumber;//小轮循环次数

    private int cadenceTime;//小轮时间
    /**
     * Rates are floats while counts and times are ints. Nothing here computes them, and unset
     * fields stay zero.
     */
    private float cadenceRate;//小轮转速

    //车速数据
    private int wheelClyNumber;//轮上圈数

    private int wheelTime;//轮上时间
    /**
     * Setters store values as given, without validation.
     */
    private float wheelRate;//轮上转速

    public int getCadenceClyNumber() {
        return cadenceClyNumber;
    }

    public void setCadenceClyNumber(int cadenceClyNumber) {
        this.cadenceClyNumber = cadenceClyNumber;
    }

    public int getCadenceTime() {
        return cadenceTime;
    }

    public void setCadenceTime(int cadenceTime) {
        this.cadenceTime = cadenceTime;
    }

    public float getCadenceRate() {
        return cadenceRate;
    }

    public void setCadenceRate(float cadenceRate) {
        this.cadenceRate = cadenceRate;
    }

    public int getWheelClyNumber() {
        return wheelClyNumber;
    }

    public void setWheelClyNumber(int wheelClyNumber) {
        this.wheelClyNumber = wheelClyNumber;
    }

    public int getWheelTime() {
        return wheelTime;
    }

    public void setWheelTime(int wheelTime) {
        this.wheelTime = wheelTime;
    }

    public float getWheelRate() {
        return wheelRate;
    }

    public void setWheelRate(float wheelRate) {
        this.wheelRate = wheelRate;
    }
}

/*
 * Holds one heart-rate sample: the strap's device MAC, a recorded time string, a separate numeric
 * UTC time and the reading as a float, each with a getter and setter. The three-argument
 * constructor leaves timeUtc at 0, so it must be set separately when needed.
 */
package com.sylevan.onecoder.ble.heartrate.model;

public class HeartRateDataInfo {

    private String heartDevice;//心率带设备MAC地址
    private String heartRateTime;//心率记录上传时间
    private long timeUtc;
    private float heartRateNum;//记录的心率数值


    public HeartRateDataInfo(String heartDevice, String heartRateTime,
                             float heartRateNum) {
        super();
        this.heartDevice = heartDevice;
        this.heartRateTime = heartRateTime;
        this.heartRateNum = heartRateNum;
    }

    /**
     * Leaves every field at its default: null strings, 0 for timeUtc and 0.0 for heartRateNum.
     */
    public HeartRateDataInfo() {

    }

    public String getHeartDevice() {
        return heartDevice;
    }

    public void setHeartDevice(String heartDevice) {
        this.heartDevice = heartDevice;
    }

    public String getHeartRateTime() {
        return heartRateTime;
    }

    public void setHeartRateTime(String heartRateTime) {
        this.heartRateTime = heartRateTime;
    }

    public float getHeartRateNum() {
        return heartRateNum;
    }

    public void setHeartRateNum(float heartRateNum) {
        this.heartRateNum = heartRateNum;
    }

    public long getTimeUtc() {
        return timeUtc;
    }

    public void setTimeUtc(long timeUtc) {
        this.timeUtc = timeUtc;
    }

    /**
     * Prints device, time string and reading only; timeUtc does not appear in the output.
     */
    @Override
    public String toString() {
        return "HeartRateDataInfo [heartDevice=" + heartDevice + ", heartRateTime="
                + heartRateTime + ", heartRateNum=" + heartRateNum + "]";
    }
}

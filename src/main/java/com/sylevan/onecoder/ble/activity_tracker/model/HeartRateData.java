/*
 * Holds one block of real-time heart rate samples: a UTC second count, an upload time string and
 * an array of rates kept in time order. Instances sort by utc through compareTo, and getStartTime
 * returns the stored string after passing it through TimeUtils.formtYMDHMS.
 */
package com.sylevan.onecoder.ble.activity_tracker.model;

import com.sylevan.lib.utils.TimeUtils;

import java.util.Arrays;

/**
 * 心率的实时数据
 */
public class HeartRateData implements  Comparable<HeartRateData>{


    private long utc;//UTC 秒数
    private String startTime;//实时数据上传时的时间戳
    private int heart[];//心率，按时间从小到大排

    @Override
    public int compareTo(HeartRateData heartRateData) {
        return (int) (getUtc()-heartRateData.getUtc());
    }

    public String getStartTime() {
        // Returns a formatted form, while toString prints the raw startTime.
        return TimeUtils.formtYMDHMS(startTime);
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public long getUtc() {
        return utc;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    public int[] getHeart() {
        return heart;
    }

    /**
     * Keeps the array reference, not a copy, so later edits to the caller's array show here.
     */
    public void setHeart(int[] heart) {
        this.heart = heart;
    }

    @Override
    public String toString() {
        return "HeartRateData{" +
                "utc=" + utc +
                ", startTime='" + startTime + '\'' +
                ", heart=" + Arrays.toString(heart) +
                '}';
    }
}

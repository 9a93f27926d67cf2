/*
 * One day's totals, built by Funtion.getstepdata. utc and time come from the first minute record
 * seen for that date, and steps and calories are sums over all of that date's records.
 */
package com.sylevan.onecoder.ble.activity_tracker.model;

/**
 * 一天的总步数、总卡路里
 */
public class DaysTotal {
    /**
     * Seconds value taken from the first record of the day, cast from long.
     */
    private int utc;
    private int totalStpe;
    /**
     * Holds tenths of a kcal while Funtion accumulates; it is divided by 10 once at the end, so
     * 1234 becomes 123.
     */
    private int totalKcl;
    private String time;   // yyyy-MM-dd HH:mm:ss

    public int getUtc() {
        return utc;
    }

    public void setUtc(int utc) {
        this.utc = utc;
    }

    public int getTotalStpe() {
        return totalStpe;
    }

    public void setTotalStpe(int totalStpe) {
        this.totalStpe = totalStpe;
    }

    public int getTotalKcl() {
        return totalKcl;
    }

    public void setTotalKcl(int totalKcl) {
        this.totalKcl = totalKcl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "DaysTotal{" +
                "utc=" + utc +
                ", totalStpe=" + totalStpe +
                ", totalKcl=" + totalKcl +
                ", time='" + time + '\'' +
                '}';
    }
}

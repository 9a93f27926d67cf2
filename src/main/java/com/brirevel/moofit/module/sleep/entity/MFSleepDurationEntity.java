/*
 * Holds one night's sleep summary for display: total, deep, shallow and sober times, plus the
 * deep-sleep share as a ready-formatted string. MFSleepModel fills it.
 */
package com.brirevel.moofit.module.sleep.entity;

public class MFSleepDurationEntity {

    private int totalTime;
    private int deepTime;
    private int shallowTime;
    private int soberTime;
    /**
     * Deep time divided by the sum of deep, shallow and sober time, formatted with DecimalFormat
     * "0%". For example, 120 of 480 gives "25%".
     */
    private String sleepPercent;

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    public int getShallowTime() {
        return shallowTime;
    }

    public void setShallowTime(int shallowTime) {
        this.shallowTime = shallowTime;
    }

    public int getSoberTime() {
        return soberTime;
    }

    public void setSoberTime(int soberTime) {
        this.soberTime = soberTime;
    }
    public String getSleepPercent() {
        return this.sleepPercent;
    }
    public void setSleepPercent(String sleepPercent) {
        this.sleepPercent = sleepPercent;
    }

}

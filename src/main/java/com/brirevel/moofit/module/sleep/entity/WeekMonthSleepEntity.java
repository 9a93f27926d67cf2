/*
 * Groups per-period arrays of deep, shallow and sober times with their totals and a deep average.
 * Arrays start null and totals start at 0. Nothing here derives the totals or avgDeep from the
 * arrays, so whoever sets the arrays must also set those values to keep them consistent.
 */
package com.brirevel.moofit.module.sleep.entity;

public class WeekMonthSleepEntity {

    /**
     * The arrays are stored and returned by reference. Changing an element through a getter's
     * result also changes this object, and so does changing the array that was passed to a setter.
     */
    private int[] deepTime_data = null;
    private int[] shallowTime_data = null;
    private int[] soberTime_data = null;

    private int tatalDeepTime = 0;
    private int totalShallowTime = 0;
    private int totalSoberTime = 0;

    /**
     * Not computed from deepTime_data. It stays 0 until setAvgDeep is called.
     */
    private int avgDeep = 0;

    public int[] getDeepTime_data() {
        return deepTime_data;
    }

    public void setDeepTime_data(int[] deepTime_data) {
        this.deepTime_data = deepTime_data;
    }

    public int[] getShallowTime_data() {
        return shallowTime_data;
    }

    public void setShallowTime_data(int[] shallowTime_data) {
        this.shallowTime_data = shallowTime_data;
    }

    public int[] getSoberTime_data() {
        return soberTime_data;
    }

    public void setSoberTime_data(int[] soberTime_data) {
        this.soberTime_data = soberTime_data;
    }

    public int getTatalDeepTime() {
        return tatalDeepTime;
    }

    public void setTatalDeepTime(int tatalDeepTime) {
        this.tatalDeepTime = tatalDeepTime;
    }

    public int getTotalShallowTime() {
        return totalShallowTime;
    }

    public void setTotalShallowTime(int totalShallowTime) {
        this.totalShallowTime = totalShallowTime;
    }

    public int getTotalSoberTime() {
        return totalSoberTime;
    }

    public void setTotalSoberTime(int totalSoberTime) {
        this.totalSoberTime = totalSoberTime;
    }

    public int getAvgDeep() {
        return avgDeep;
    }

    public void setAvgDeep(int avgDeep) {
        this.avgDeep = avgDeep;
    }
}

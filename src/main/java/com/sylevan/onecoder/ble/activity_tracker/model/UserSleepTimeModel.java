/*
 * Holds the three sleep times as "HH:mm" strings, with defaults so that sendSleepTime gets usable
 * values before any setter is called.
 */
package com.sylevan.onecoder.ble.activity_tracker.model;

public class UserSleepTimeModel {
    /**
     * Each value needs a colon between numeric hour and minute, or sendSleepTime returns null or
     * throws.
     */
    private String startTime="22:00";
    private String normalGetUpTime="08:00";
    private String weekGetUpTime="08:30";

    public String getStartTime() {
        return startTime;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getNormalGetUpTime() {
        return normalGetUpTime;
    }
    public void setNormalGetUpTime(String normalGetUpTime) {
        this.normalGetUpTime = normalGetUpTime;
    }
    public String getWeekGetUpTime() {
        return weekGetUpTime;
    }
    public void setWeekGetUpTime(String weekGetUpTime) {
        this.weekGetUpTime = weekGetUpTime;
    }
}

/*
 * Read-only holder for one alarm: hour, minute and a per-day repeat array, reachable through
 * getters only.
 */
package com.sylevan.onecoder.ble.activity_link.mode;

/**
 * 旧手环闹钟：时、分、重复日的位数组
 */
public class AlermClockTimeInfo {
    private int hour;
    private int minute;
    private int[] repeatInfo;

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int[] getRepeatInfo() {
        return repeatInfo;
    }
}

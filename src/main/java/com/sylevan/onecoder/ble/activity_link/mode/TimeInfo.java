/*
 * Holds either a date (year, month, day) or a time of day (hour, minute) in one type. Each two- or
 * three-argument constructor fills one half and leaves the other half at 0, so a reader must know
 * which form it was given.
 */
package com.sylevan.onecoder.ble.activity_link.mode;

/**
 * 时间信息：年月日 或 时分
 */
public class TimeInfo {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    /**
     * All five fields start at 0; fill them through the setters.
     */
    public TimeInfo() {
    }

    /**
     * Leaves year, month and day at 0, e.g. new TimeInfo(8, 30) prints year=0, month=0, day=0,
     * hour=8, minute=30.
     */
    public TimeInfo(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Leaves hour and minute at 0.
     */
    public TimeInfo(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    @Override
    public String toString() {
        return "TimeInfo{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                '}';
    }
}

/*
 * One alarm or plan reminder. The day array decides the kind: days 1 to 7 mark a repeating alarm
 * that uses remindTime, while 0 or 8 marks a single alarm that uses remindUtc. numbers picks one
 * of the eight alarm slots.
 */
package com.sylevan.onecoder.ble.activity_tracker.model;

import java.util.Arrays;

/**
 * 闹钟/计划提醒
 */
public class AlarmPlanData {
    private int id;
    /**
     * Values outside 0 to 7 are not rejected here.
     */
    private int numbers;       // 闹钟序号 0~7
    private int[] day;         // 1~7 重复日; 0 或 8 为单次
    private String planName;
    private String remindUtc;  // yyyy-MM-dd HH:mm (单次)
    private String remindTime; // HH:mm (重复)
    /**
     * The default 0 matches neither open nor closed until a setter runs.
     */
    private int openStatus;    // 1 开 2 关

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    /**
     * Returns the stored array itself, so a caller's changes alter this object.
     */
    public int[] getDay() {
        return day;
    }

    /**
     * Keeps the caller's array reference instead of copying it.
     */
    public void setDay(int[] day) {
        this.day = day;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getRemindUtc() {
        return remindUtc;
    }

    public void setRemindUtc(String remindUtc) {
        this.remindUtc = remindUtc;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the days in order, or "null" when no array was set.
        return "AlarmPlanData{" +
                "id=" + id +
                ", numbers=" + numbers +
                ", day=" + Arrays.toString(day) +
                ", planName='" + planName + '\'' +
                ", remindUtc='" + remindUtc + '\'' +
                ", remindTime='" + remindTime + '\'' +
                ", openStatus=" + openStatus +
                '}';
    }
}

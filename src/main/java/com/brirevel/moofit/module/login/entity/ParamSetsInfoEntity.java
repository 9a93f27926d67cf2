/*
 * Holds one user's settings as a response body: step and weight goals, the heart-rate alarm value
 * and sound, the rest-time windows, the unit choice and an upload flag. Each field starts with a
 * default that stays until a setter replaces it. Every field is reached only through a plain
 * getter and setter pair, and no values are checked.
 */
package com.brirevel.moofit.module.login.entity;

import com.brirevel.moofit.network.network.respondModel.BaseBodys;

public class ParamSetsInfoEntity extends BaseBodys{
    private String userId;
    private int walkGoal = 10000;//步行目标
    private double weightGoal = 70.0;//目标体重
    private int heartRateSound = 2;//心跳报警声音
    private int heartRate = 195;//心跳报警值
    /**
     * Times are kept as "HH:mm" text. With the defaults the window starts at 22:00 and ends at
     * 08:00 the next morning, so it crosses midnight.
     */
    private String normalStart = "22:00"; //非工作日开始时间
    private String normalEnd = "08:00"; // 非工作日结束时间
    private String weekdaylEnd = "09:00"; // 工作日结束时间
    /**
     * Starts at 1 and is stored exactly as given; no range is enforced here.
     */
    private int units =1;
    /**
     * Defaults to true; isUpload and setUpload read and write it with no other effect.
     */
    private boolean isUpload =true;

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public int getUnits() {
        return units;
    }

    public void setUnits(int units) {
        this.units = units;
    }

    public double getWeightGoal() {
        return weightGoal;
    }

    public void setWeightGoal(double weightGoal) {
        this.weightGoal = weightGoal;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getWalkGoal() { return walkGoal; }

    public void setWalkGoal(int walkGoal) { this.walkGoal = walkGoal; }

    public int getHeartRateSound() { return heartRateSound; }

    public void setHeartRateSound(int heartRateSound) { this.heartRateSound = heartRateSound; }

    public int getHeartRate() { return heartRate; }

    public void setHeartRate(int heartRate) { this.heartRate = heartRate; }

    public String getNormalStart() { return normalStart; }

    public void setNormalStart(String normalStart) { this.normalStart = normalStart; }

    public String getNormalEnd() { return normalEnd; }

    public void setNormalEnd(String normalEnd) { this.normalEnd = normalEnd; }

    public String getWeekdaylEnd() { return weekdaylEnd; }

    public void setWeekdaylEnd(String weekdaylEnd) { this.weekdaylEnd = weekdaylEnd; }
}

/*
 * Plain holder for per-activity durations (sleep, idle, walking and running at three speeds each)
 * plus a battery-use figure. Each int has one getter and one setter with no range or sum check,
 * and toString prints all ten values.
 */
package com.sylevan.onecoder.ble.activity_link.mode;

public class SportTimeInfo {
    /**
     * 睡眠时间
     */
    private int sleepTime;
    /**
     * 空闲时间
     */
    private int idleTime;
    /**
     * 行走时间
     */
    private int walkTime;
    /**
     * 低速走时间
     */
    private int lowWalk;
    /**
     * 中速走时间
     */
    private int mediumWalk;
    /**
     * 高速走时间
     */
    private int fastWalk;
    /**
     * 低速跑时间
     */
    private int lowRun;
    /**
     * 中速跑时间
     */
    private int mediumRun;
    /**
     * 高速跑时间
     */
    private int fastRun;
    /**
     * 消耗电量
     */
    private int electricity;

    /**
     * All fields start at 0, so a value that was never set reads the same as a measured zero.
     */
    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getIdleTime() {
        return idleTime;
    }

    public void setIdleTime(int idleTime) {
        this.idleTime = idleTime;
    }

    public int getWalkTime() {
        return walkTime;
    }

    public void setWalkTime(int walkTime) {
        this.walkTime = walkTime;
    }

    public int getLowWalk() {
        return lowWalk;
    }

    public void setLowWalk(int lowWalk) {
        this.lowWalk = lowWalk;
    }

    public int getMediumWalk() {
        return mediumWalk;
    }

    public void setMediumWalk(int mediumWalk) {
        this.mediumWalk = mediumWalk;
    }

    public int getFastWalk() {
        return fastWalk;
    }

    public void setFastWalk(int fastWalk) {
        this.fastWalk = fastWalk;
    }

    public int getLowRun() {
        return lowRun;
    }

    public void setLowRun(int lowRun) {
        this.lowRun = lowRun;
    }

    public int getMediumRun() {
        return mediumRun;
    }

    public void setMediumRun(int mediumRun) {
        this.mediumRun = mediumRun;
    }

    public int getFastRun() {
        return fastRun;
    }

    public void setFastRun(int fastRun) {
        this.fastRun = fastRun;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    /**
     * Lists the fields in declaration order, which makes logs easy to match against the setter
     * calls.
     */
    @Override
    public String toString() {
        return "SportTimeInfo{" +
                "sleepTime=" + sleepTime +
                ", idleTime=" + idleTime +
                ", walkTime=" + walkTime +
                ", lowWalk=" + lowWalk +
                ", mediumWalk=" + mediumWalk +
                ", fastWalk=" + fastWalk +
                ", lowRun=" + lowRun +
                ", mediumRun=" + mediumRun +
                ", fastRun=" + fastRun +
                ", electricity=" + electricity +
                '}';
    }
}

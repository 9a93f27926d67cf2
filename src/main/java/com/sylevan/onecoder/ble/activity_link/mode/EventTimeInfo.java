/*
 * Holds a start and stop TimeInfo pair with no ordering check between them.
 */
package com.sylevan.onecoder.ble.activity_link.mode;

/**
 * 事件打点返回时间
 */
public class EventTimeInfo {
    private TimeInfo startTime;
    private TimeInfo stopTime;

    /**
     * Leaves both times null until the setters run, so a reader has to handle the unset case.
     */
    public EventTimeInfo() {
    }

    public EventTimeInfo(TimeInfo startTime, TimeInfo stopTime) {
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    public TimeInfo getStartTime() {
        return startTime;
    }

    public void setStartTime(TimeInfo startTime) {
        this.startTime = startTime;
    }

    public TimeInfo getStopTime() {
        return stopTime;
    }

    public void setStopTime(TimeInfo stopTime) {
        this.stopTime = stopTime;
    }
}

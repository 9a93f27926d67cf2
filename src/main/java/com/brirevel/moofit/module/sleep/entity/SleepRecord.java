/*
 * One sample in a night's movement timeline, made of a createTime string and a moveCounts string.
 * MFSleepModel parses createTime as "yyyy-MM-dd HH:mm:ss" and uses moveCounts "-1" for the samples
 * it inserts to fill gaps.
 */
package com.brirevel.moofit.module.sleep.entity;

public class SleepRecord {

    private String createTime;
    private String moveCounts;

    public String getCreateTime() {
        return createTime;
    }

    public void setMoveCounts(String moveCounts) {
        this.moveCounts = moveCounts;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMoveCounts() {
        return moveCounts;
    }

    /**
     * MFSleepModel logs each inserted placeholder sample through this text form.
     */
    @Override
    public String toString() {
        return "SleepRecord{" +
                "createTime='" + createTime + '\'' +
                ", moveCounts='" + moveCounts + '\'' +
                '}';
    }
}

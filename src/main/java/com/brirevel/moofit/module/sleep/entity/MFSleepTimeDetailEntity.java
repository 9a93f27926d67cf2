/*
 * Plain holder for a night's start and end text and its detail records; every field is null until
 * set.
 */
package com.brirevel.moofit.module.sleep.entity;

import java.util.List;

/**
 * 一晚睡眠的起止时间("HH:mm")和五分钟明细,由 MFSleepModel 生成,MFSleepActivity 显示
 */
public class MFSleepTimeDetailEntity {

    private String startTime;
    private String endTime;
    private List<SleepRecord> recordlist;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<SleepRecord> getRecordlist() {
        return recordlist;
    }

    /**
     * Keeps the caller's list itself, so later edits to it show through getRecordlist.
     */
    public void setRecordlist(List<SleepRecord> recordlist) {
        this.recordlist = recordlist;
    }
}

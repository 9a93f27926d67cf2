/*
 * One night's sleep record, with public fields as well as accessors. MFSleepModel reads the fields
 * directly. Start and end times, in "yyyy-MM-dd HH:mm:ss" form, become HH:mm labels. The four
 * durations fill the duration entity and the deep percentage. recordJson supplies the movement
 * samples as a JSON array string.
 */
package com.brirevel.moofit.module.sleep.entity;

import java.util.List;

public class UploadSleep {
    /**
     * belongTime, createTime and marktime are carried along, but MFSleepModel does not read them.
     */
    public String         belongTime;
    public String         createTime;
    public String         marktime;
    public String         startTime;
    public String         endTime;

    /**
     * deepTime, shallowTime and soberTime serve twice in MFSleepModel: as displayed values and as
     * the totals behind the deep percentage. If all three are 0, that percentage is NaN.
     */
    public int            totalTime;
    public int            deepTime;
    public int            shallowTime;
    public int            soberTime;
    /**
     * sleepQuality is stored only. Nothing in the sleep model reads it.
     */
    public int            sleepQuality;

    /**
     * The samples can arrive either as this list or as recordJson. MFSleepModel builds its
     * timeline only from recordJson, so filling this list alone gives a null detail list.
     */
    public List<SleepRecord> record;
    public String         recordJson;

    /**
     * Starts at 0 for every new instance and is changed only through its accessors.
     */
    public int isupload = 0;

    public String getBelongTime() {
        return belongTime;
    }

    public void setBelongTime(String belongTime) {
        this.belongTime = belongTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMarktime() {
        return marktime;
    }

    public void setMarktime(String marktime) {
        this.marktime = marktime;
    }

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

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    public int getShallowTime() {
        return shallowTime;
    }

    public void setShallowTime(int shallowTime) {
        this.shallowTime = shallowTime;
    }

    public int getSoberTime() {
        return soberTime;
    }

    public void setSoberTime(int soberTime) {
        this.soberTime = soberTime;
    }

    public List<SleepRecord> getRecord() {
        return record;
    }

    public void setRecord(List<SleepRecord> record) {
        this.record = record;
    }

    public String getRecordJson() {
        return recordJson;
    }

    public void setRecordJson(String recordJson) {
        this.recordJson = recordJson;
    }

    public int getSleepQuality() {
        return sleepQuality;
    }

    public void setSleepQuality(int sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    public int getIsupload() {
        return isupload;
    }

    public void setIsupload(int isupload) {
        this.isupload = isupload;
    }
}

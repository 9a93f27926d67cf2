/*
 * Holds the same createTime and moveCounts pair as SleepRecord, but with moveCounts as an int, so
 * an unset count reads as 0 rather than null.
 */
package com.brirevel.moofit.module.sleep.entity;

public class SleepRecordEntity {

    private String createTime;
    private int moveCounts;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getMoveCounts() {
        return moveCounts;
    }

    public void setMoveCounts(int moveCounts) {
        this.moveCounts = moveCounts;
    }
}

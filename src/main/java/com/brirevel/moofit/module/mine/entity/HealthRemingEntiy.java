/*
 * Holds one drink or sit reminder for a request or a reply. am and pm start as fixed default
 * windows, intervalTime starts at 0 and openStatus at 2 until set. remindType and updown are
 * write-only and id is read-only, so a caller can fill a request but only read back the id.
 */
package com.brirevel.moofit.module.mine.entity;

import com.brirevel.moofit.network.network.respondModel.BaseBodys;

/**
 * 喝水 / 久坐提醒：am、pm 为 "HH:mm-HH:mm"，intervalTime 间隔（分钟）
 */
public class HealthRemingEntiy extends BaseBodys {
    private int id;
    private int remindType;     //1 喝水，其它 久坐
    private String am = "09:30-12:30";
    private String pm = "14:30-18:00";
    private int intervalTime;
    /**
     * A new instance carries 2 here unless setOpenStatus runs first.
     */
    private int openStatus = 2;
    private boolean updown;

    public int getId() {
        return id;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public String getAm() {
        return am;
    }

    public void setAm(String am) {
        this.am = am;
    }

    public String getPm() {
        return pm;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public void setUpdown(boolean updown) {
        this.updown = updown;
    }
}

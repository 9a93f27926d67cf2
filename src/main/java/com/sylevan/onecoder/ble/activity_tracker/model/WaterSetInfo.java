/*
 * Plain holder for one drinking-reminder setting: a morning and an afternoon time window, a
 * reminder interval and an on/off status. sendHealthTimeMsg copies the values of the first entry,
 * field for field, into the outgoing UploadSettingHealthTime and uses the status to set the shared
 * switch bit.
 */
package com.sylevan.onecoder.ble.activity_tracker.model;

//饮水参数设定信息
public class WaterSetInfo {
    private int waterId;
    /**
     * Only 1 and 2 have an effect in sendHealthTimeMsg; the default 0 leaves the shared reminder
     * bit unchanged.
     */
    private int openStatus;//1-打开，2-关闭
    /**
     * Hours and minutes are kept as separate ints and sent as they are, with no range checking.
     */
    private int AmStartHH;
    private int AmStartMM;
    private int AmEndHH;
    private int AmEndMM;
    private int PmStartHH;
    private int PmStartMM;
    private int PmEndHH;
    private int PmEndMM;
    /**
     * Copied unchanged into the period field; its unit is not converted here.
     */
    private int intervalTime;//时间间隔

    public int getWaterId() {
        return waterId;
    }

    public void setWaterId(int waterId) {
        this.waterId = waterId;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public int getAmStartHH() {
        return AmStartHH;
    }

    public void setAmStartHH(int amStartHH) {
        AmStartHH = amStartHH;
    }

    public int getAmStartMM() {
        return AmStartMM;
    }

    public void setAmStartMM(int amStartMM) {
        AmStartMM = amStartMM;
    }

    public int getAmEndHH() {
        return AmEndHH;
    }

    public void setAmEndHH(int amEndHH) {
        AmEndHH = amEndHH;
    }

    public int getAmEndMM() {
        return AmEndMM;
    }

    public void setAmEndMM(int amEndMM) {
        AmEndMM = amEndMM;
    }

    public int getPmStartHH() {
        return PmStartHH;
    }

    public void setPmStartHH(int pmStartHH) {
        PmStartHH = pmStartHH;
    }

    public int getPmStartMM() {
        return PmStartMM;
    }

    public void setPmStartMM(int pmStartMM) {
        PmStartMM = pmStartMM;
    }

    public int getPmEndHH() {
        return PmEndHH;
    }

    public void setPmEndHH(int pmEndHH) {
        PmEndHH = pmEndHH;
    }

    public int getPmEndMM() {
        return PmEndMM;
    }

    public void setPmEndMM(int pmEndMM) {
        PmEndMM = pmEndMM;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }
}

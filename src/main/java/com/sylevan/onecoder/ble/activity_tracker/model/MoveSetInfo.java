/*
 * Holds the settings of an activity reminder: an on/off status, a morning window and an afternoon
 * window each given as start and end hour and minute, an interval time and an id. It is a plain
 * bean with one getter and setter per field and no checks, so hours, minutes and the interval take
 * any int. Every field reads 0 until set, and an openStatus of 0 is neither the on value 1 nor the
 * off value 2.
 */
package com.sylevan.onecoder.ble.activity_tracker.model;

public class MoveSetInfo {

    /**
     * 1 means on and 2 means off, as for the water reminder.
     */
    private int openStatus;//1 打开；2 关闭 活动提醒

    /**
     * The morning window runs from AmStartHH:AmStartMM to AmEndHH:AmEndMM; the four Pm fields
     * describe the afternoon window the same way.
     */
    private int AmStartHH;
    private int AmStartMM;
    private int AmEndHH;
    private int AmEndMM;
    private int PmStartHH;
    private int PmStartMM;
    private int PmEndHH;
    private int PmEndMM;
    private int intervalTime;//间隔时间
    private int moveId;//活动标识

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public int getAmStartHH() {
        return AmStartHH;
    }

    /**
     * The field names are capitalised, so the setters assign without this. and their parameters
     * differ from the fields only in case.
     */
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

    /**
     * Returned exactly as set; nothing here converts or limits it.
     */
    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getMoveId() {
        return moveId;
    }

    public void setMoveId(int moveId) {
        this.moveId = moveId;
    }
}

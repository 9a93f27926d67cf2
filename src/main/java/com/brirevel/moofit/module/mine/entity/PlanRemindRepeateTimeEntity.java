/*
 * One selectable repeat-period option: a number, a display name, and a selected flag that
 * MFPlanRemindRepeateTimeAdapter reads to show or hide the row's marker icon.
 */
package com.brirevel.moofit.module.mine.entity;

/**
 * 计划日程 重复时间实体
 */
public class PlanRemindRepeateTimeEntity {

    private int number;
    /**
     * Defaults to false, so a new option shows no marker until setSelete(true) is called.
     */
    private boolean isSelete;//是否选择
    private String timeName;//日程周期名称

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isSelete() {
        return isSelete;
    }

    public void setSelete(boolean selete) {
        isSelete = selete;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }
}

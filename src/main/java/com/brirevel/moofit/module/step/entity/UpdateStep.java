/*
 * Represents one step session record. Its fields are public and also have getters and setters, so
 * either route changes the same state. Detail points exist both as raw text in detailJsonStr and
 * as a parsed list in detailJson, and nothing here keeps the two matched. MFStepsModel reads the
 * step count, calorie and goal from it. It computes mileage from user height rather than reading
 * the mileage field.
 */
package com.brirevel.moofit.module.step.entity;

import java.util.List;

public class UpdateStep{
    public int walkCounts;//	运动当前步数
    /**
     * An int here, while the server record's calorie is a double; MFStepsModel widens it to float.
     */
    public int calorie;//	运动当前卡路里
    public int timeConsuming;//	当前运动的总时长
    public String startTime;//	运动开始时间
    public String createTime;
    /**
     * MFStepsModel.getTotalDataEntity does not read this field.
     */
    public double mileage;
    public int goalWalk;
    public String endtime;//	运动结束时间
    public String detailJsonStr;//	运动步数 ， 卡路里 细节 数据
    /**
     * May be null even when detailJsonStr holds text, since neither setter fills the other.
     */
    public List<SingleStepDetailEntity> detailJson;//	运动步数 ， 卡路里 细节 数据
    public String marktime;
    /**
     * Stored as a plain int, so any value is accepted.
     */
    public int isupdate;//	是否更新
    /**
     * The only private field, so it is reachable only through its getter and setter.
     */
    private int walkId;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getWalkId() {
        return walkId;
    }

    public void setWalkId(int walkId) {
        this.walkId = walkId;
    }


    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getWalkCounts() {
        return walkCounts;
    }

    public void setWalkCounts(int walkCounts) {
        this.walkCounts = walkCounts;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getTimeConsuming() {
        return timeConsuming;
    }

    public void setTimeConsuming(int timeConsuming) {
        this.timeConsuming = timeConsuming;
    }

    public List<SingleStepDetailEntity> getDetailJson() {
        return detailJson;
    }

    public void setDetailJson(List<SingleStepDetailEntity> detailJson) {
        this.detailJson = detailJson;
    }

    public String getDetailJsonStr() {
        return detailJsonStr;
    }

    public void setDetailJsonStr(String detailJsonStr) {
        this.detailJsonStr = detailJsonStr;
    }

    public String getMarktime() {
        return marktime;
    }

    public void setMarktime(String marktime) {
        this.marktime = marktime;
    }

    public int getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(int isupdate) {
        this.isupdate = isupdate;
    }

    public int getGoalWalk() {
        return goalWalk;
    }

    public void setGoalWalk(int goalWalk) {
        this.goalWalk = goalWalk;
    }

    /**
     * Leaves out createTime, walkId and detailJsonStr. It prints detailJson through the list's own
     * toString, wrapped in quotes.
     */
    @Override
    public String toString() {
        return "UpdateStep{" +
                "starttime='" + startTime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", walkCounts=" + walkCounts +
                ", calorie=" + calorie +
                ", timeConsuming=" + timeConsuming +
                ", detailJson='" + detailJson + '\'' +
                ", marktime='" + marktime + '\'' +
                ", isupdate=" + isupdate +
                ", goalWalk=" + goalWalk +
                ", mileage=" + mileage +
                '}';
    }
}

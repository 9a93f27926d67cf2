/*
 * Holds one detail point of a step session: calorie, step count and creation time. UpdateStep
 * keeps a list of these as its detailJson.
 */
package com.brirevel.moofit.module.step.entity;

public class SingleStepDetailEntity {
    /**
     * All three fields are text, so callers must parse them before doing arithmetic.
     */
    private String calorie;
    private String walkCounts;
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getWalkCounts() {
        return walkCounts;
    }

    public void setWalkCounts(String walkCounts) {
        this.walkCounts = walkCounts;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }
}

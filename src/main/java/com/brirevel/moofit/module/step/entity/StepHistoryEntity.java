/*
 * Carries step history totals together with the per-session UpdateStep records. The totals are
 * step count, mileage and calorie. It extends BaseBodys and has the same shape as
 * StepHistoryRespondModel.BodysBean, but lists UpdateStep instead of DataArraysBean.
 */
package com.brirevel.moofit.module.step.entity;

import com.brirevel.moofit.network.network.respondModel.BaseBodys;

import java.util.List;

public class StepHistoryEntity extends BaseBodys {
    /**
     * The step total is an int while mileage and calorie totals are doubles.
     */
    private int allCounts;
    private double allMileage;
    private double allCalorie;
    /**
     * Null until set, so callers must check before iterating.
     */
    private List<UpdateStep> dataArrays;

    public int getAllCounts() {
        return allCounts;
    }

    public void setAllCounts(int allCounts) {
        this.allCounts = allCounts;
    }

    public double getAllMileage() {
        return allMileage;
    }

    public void setAllMileage(double allMileage) {
        this.allMileage = allMileage;
    }

    public double getAllCalorie() {
        return allCalorie;
    }

    public void setAllCalorie(double allCalorie) {
        this.allCalorie = allCalorie;
    }

    public List<UpdateStep> getDataArrays() {
        return dataArrays;
    }

    public void setDataArrays(List<UpdateStep> dataArrays) {
        this.dataArrays = dataArrays;
    }
}

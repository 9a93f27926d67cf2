/*
 * Holds step, calorie and mileage totals for a period, plus an array of per-slot step counts. The
 * only constructor sets every field, so the zero and null initialisers are always overwritten.
 */
package com.brirevel.moofit.module.step.entity;

public class WeekMonthStepEntity {
    private int allCounts=0;//累计步数
    private double allCalorie=0;//累计卡路里
    private double allMileage=0;//累计里程
    /**
     * The constructor and setter store the array reference as given; changing that array later
     * also changes what the getter returns.
     */
    private int[] detailSteps=null;

    public WeekMonthStepEntity(int allCounts, double allCalorie, double allMileage, int[] detailSteps) {
        this.allCounts = allCounts;
        this.allCalorie = allCalorie;
        this.allMileage = allMileage;
        this.detailSteps = detailSteps;
    }

    public int getAllCounts() {
        return allCounts;
    }

    public void setAllCounts(int allCounts) {
        this.allCounts = allCounts;
    }

    public double getAllCalorie() {
        return allCalorie;
    }

    public void setAllCalorie(double allCalorie) {
        this.allCalorie = allCalorie;
    }

    public double getAllMileage() {
        return allMileage;
    }

    public void setAllMileage(double allMileage) {
        this.allMileage = allMileage;
    }

    public int[] getDetailSteps() {
        return detailSteps;
    }

    public void setDetailSteps(int[] detailSteps) {
        this.detailSteps = detailSteps;
    }
}

/*
 * Snapshot of the current day's totals, built by OldProtocolDataAnalyze from an A1 frame, with
 * calorie already in kcal and mileage in km.
 */
package com.sylevan.onecoder.ble.activity_tracker.model;

/**
 * 实时数据：当天总步数、卡路里、里程
 */
public class RealTimeDataModle {
    private int step;
    private float calorie;
    private float mileage;

    public RealTimeDataModle() {
    }

    /**
     * The caller converts units first, e.g. 1234 tenths of a kcal gives 123.4 and 2500 meters
     * gives 2.5.
     */
    public RealTimeDataModle(int step, float calorie, float mileage) {
        this.step = step;
        this.calorie = calorie;
        this.mileage = mileage;
    }

    public int getStep() {
        return step;
    }

    public float getCalorie() {
        return calorie;
    }

    public float getMileage() {
        return mileage;
    }

    /**
     * Mileage is the only field that can change after construction.
     */
    public void setMileage(float mileage) {
        this.mileage = mileage;
    }

    @Override
    public String toString() {
        return "RealTimeDataModle{" +
                "step=" + step +
                ", calorie=" + calorie +
                ", mileage=" + mileage +
                '}';
    }
}

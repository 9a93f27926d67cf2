/*
 * Bundles one day's totals with the step goal and a time string. The totals are steps, calorie and
 * mileage, kept inside a RealTimeDataModle. MFStepsModel builds these and
 * IMFStepView.updateRealTiemDate receives them.
 */
package com.brirevel.moofit.module.step.entity;

import com.sylevan.onecoder.ble.activity_tracker.model.RealTimeDataModle;

public class MFTotalDataEntity {
    /**
     * Initialised to an empty model so reading it before a setter runs does not return null.
     */
    private RealTimeDataModle realTimeDataModle=new RealTimeDataModle();
    /**
     * Default goal of 10000 steps, overwritten by MFStepsModel with the record's goal or the
     * user's current goal.
     */
    private int targetSteps=10000;
    /**
     * No default, so this stays null until a caller sets it.
     */
    private String dataTime;

    public RealTimeDataModle getRealTimeDataModle() {
        return realTimeDataModle;
    }

    public void setRealTimeDataModle(RealTimeDataModle realTimeDataModle) {
        this.realTimeDataModle = realTimeDataModle;
    }

    public int getTargetSteps() {
        return targetSteps;
    }

    public void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
    }

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }
}

/*
 * Gathers tracker records of four kinds into one object: sleep, step, daily totals and heart rate.
 * Each list starts out empty rather than null, and getters hand back the stored list itself, so
 * callers can fill the model by adding to what they get.
 */
package com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity;

import com.sylevan.onecoder.ble.activity_tracker.model.DaysTotal;
import com.sylevan.onecoder.ble.activity_tracker.model.HeartRateData;
import com.sylevan.onecoder.ble.activity_tracker.model.SleepData;
import com.sylevan.onecoder.ble.activity_tracker.model.StepData;

import java.util.ArrayList;
import java.util.List;

public class NrtDataTypeModel {
    private List<SleepData> listsleep = new ArrayList<>();
    private List<StepData> liststep = new ArrayList<>();
    private List<DaysTotal> listdaysTotal = new ArrayList<>();
    private List<HeartRateData> listHeartRateData = new ArrayList<>();

    public NrtDataTypeModel() {
    }

    /**
     * Takes only three lists, so the heart-rate list keeps its empty default; the given lists are
     * stored as passed, so a null argument leaves that field null and the caller's list is shared.
     */
    public NrtDataTypeModel(List<SleepData> listsleep, List<StepData> liststep, List<DaysTotal> listdaysTotal) {
        this.listsleep = listsleep;
        this.liststep = liststep;
        this.listdaysTotal = listdaysTotal;
    }

    /**
     * Returns the live list, so adding to it changes this model.
     */
    public List<HeartRateData> getListHeartRateData() {
        return listHeartRateData;
    }

    public void setListHeartRateData(List<HeartRateData> listHeartRateData) {
        this.listHeartRateData = listHeartRateData;
    }

    public List<SleepData> getListsleep() {
        return listsleep;
    }

    public void setListsleep(List<SleepData> listsleep) {
        this.listsleep = listsleep;
    }

    public List<StepData> getListstep() {
        return liststep;
    }

    public void setListstep(List<StepData> liststep) {
        this.liststep = liststep;
    }

    public List<DaysTotal> getListdaysTotal() {
        return listdaysTotal;
    }

    public void setListdaysTotal(List<DaysTotal> listdaysTotal) {
        this.listdaysTotal = listdaysTotal;
    }

    /**
     * Prints sleep, step and daily-total lists only; heart-rate records do not appear.
     */
    @Override
    public String toString() {
        return "NrtDataTypeModel{" +
                "listsleep=" + listsleep +
                ", liststep=" + liststep +
                ", listdaysTotal=" + listdaysTotal +
                '}';
    }
}

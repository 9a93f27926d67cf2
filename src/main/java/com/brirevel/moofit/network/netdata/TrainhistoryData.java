/*
 * Serializable record of one training session. It holds calorie as a double, start and end times
 * as strings, an id, heart-rate figures and several int time totals, plus a list of
 * TrainDetailModel.DataDetailBean points for the rate line. Implementing Serializable lets the
 * whole object go through Java serialization, and the fixed serialVersionUID keeps saved forms
 * compatible while the fields stay the same.
 */
package com.brirevel.moofit.network.netdata;

import com.brirevel.moofit.module.train.model.TrainDetailModel;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainhistoryData  implements Serializable{
    /**
     * Fixed at 1; changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private double calorie;
    private int fasterRate;
    /**
     * Kept as its own int, separate from the start and end strings; nothing here recomputes it
     * from them.
     */
    private int timeConsuming;
    private String endTime;
    private int quietTime;
    private String startTime;
    private int id;
    private int avgRate;
    private int extremeTime;
    private int slowlyRate;
    private int betterTime;
    private int decompressionTime;
    private int fatburingTime;
    /**
     * Package-private and not transient, so Java serialization writes the whole list. When the
     * list holds elements, this only succeeds if DataDetailBean is Serializable too; otherwise
     * writeObject throws NotSerializableException.
     */
    ArrayList<TrainDetailModel.DataDetailBean> rateLineDatas;

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that add or remove items change this
     * record.
     */
    public ArrayList<TrainDetailModel.DataDetailBean> getRateLineDatas() {
        return rateLineDatas;
    }

    /**
     * Stores the given list by reference, so later changes to it by the caller show up here.
     */
    public void setRateLineDatas(ArrayList<TrainDetailModel.DataDetailBean> rateLineDatas) {
        this.rateLineDatas = rateLineDatas;
    }

    public int getFasterRate() {
        return fasterRate;
    }

    public int getTimeConsuming() {
        return timeConsuming;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getQuietTime() {
        return quietTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getId() {
        return id;
    }

    public int getAvgRate() {
        return avgRate;
    }

    public int getExtremeTime() {
        return extremeTime;
    }

    public int getSlowlyRate() {
        return slowlyRate;
    }

    public int getBetterTime() {
        return betterTime;
    }

    public int getDecompressionTime() {
        return decompressionTime;
    }

    public int getFatburingTime() {
        return fatburingTime;
    }

    public void setFasterRate(int fasterRate) {
        this.fasterRate = fasterRate;
    }

    public void setTimeConsuming(int timeConsuming) {
        this.timeConsuming = timeConsuming;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setQuietTime(int quietTime) {
        this.quietTime = quietTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAvgRate(int avgRate) {
        this.avgRate = avgRate;
    }

    public void setExtremeTime(int extremeTime) {
        this.extremeTime = extremeTime;
    }

    public void setSlowlyRate(int slowlyRate) {
        this.slowlyRate = slowlyRate;
    }

    public void setBetterTime(int betterTime) {
        this.betterTime = betterTime;
    }

    public void setDecompressionTime(int decompressionTime) {
        this.decompressionTime = decompressionTime;
    }

    public void setFatburingTime(int fatburingTime) {
        this.fatburingTime = fatburingTime;
    }
}

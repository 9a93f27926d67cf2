/*
 * Turns raw step data into objects a view can show. handleDetialData builds a bar chart from
 * per-hour counts and stores it in detailStepsEntity. The two getTotalDataEntity builder overloads
 * make a day's summary from either a server record or an UpdateStep. For today's date both
 * overloads swap the stored goal for the user's current goal from MFUserManager. The model also
 * keeps a totals entity that callers set and read.
 */
package com.brirevel.moofit.module.step.model;

import android.content.Context;
import android.graphics.Color;

import com.sylevan.lib.utils.TimeUtils;
import com.sylevan.onecoder.ble.activity_tracker.model.RealTimeDataModle;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.SelectDisplayValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.brirevel.moofit.mfutils.ChartUtils;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.login.entity.ParamSetsInfoEntity;
import com.brirevel.moofit.module.step.entity.MFDetailStepsEntity;
import com.brirevel.moofit.module.step.entity.MFTotalDataEntity;
import com.brirevel.moofit.module.step.entity.StepHistoryRespondModel;
import com.brirevel.moofit.module.step.entity.UpdateStep;
import com.utils.DigitalChangeUtils;

import java.util.ArrayList;
import java.util.List;

public class MFStepsModel {
    /**
     * Replaced with a fresh object on each handleDetialData call, so references taken earlier keep
     * the old chart.
     */
    private MFDetailStepsEntity detailStepsEntity =new MFDetailStepsEntity();
    private MFTotalDataEntity totalDataEntity =null;
    private int stepsTarget=-1;
    /**
     * 每小时详细数据
     */
    public void handleDetialData(int[] detailData) {
        detailStepsEntity = new MFDetailStepsEntity();
        List<BarEntry> yVals1 = new ArrayList<>();
        // The colors array has 24 slots, so detailData must have at most 24 entries.
        int[] colors = new int[24];
        int index = 0;
        float maxVlaue = 0;
        for (int i = 0; i < detailData.length; i++) {
            // X positions start at 1, so slot 0 is drawn at x=1 and 24 values span x=1 to 24.
            yVals1.add(new BarEntry(index + 1, detailData[i]));
            // Keeps a running peak; equal values take the else branch and leave it unchanged. For
            // {0, 120, 80} the peak ends at 120; for empty input it stays 0.
            if (maxVlaue>detailData[i]){

            }else {
                maxVlaue=detailData[i];
            }
            colors[index] = Color.parseColor("#8CC63E");
            index++;
        }
        // ChartUtils turns the raw peak into the chart's top value; the peak passed in is 0 when
        // input is empty or all zero.
        maxVlaue= ChartUtils.getShowStepMaxVlaue((int) maxVlaue);
        BarDataSet set1 = new BarDataSet(yVals1, "");
        //柱形颜色
        set1.setColors(colors);
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.5f);
        // Bar value labels are hidden while tap highlighting stays on.
        data.setDrawValues(false);
        data.setHighlightEnabled(true);
        // The top value, data and formatter are set together on the new entity. The formatter uses
        // the same top value as the chart.
        detailStepsEntity.setMacValue(maxVlaue);
        detailStepsEntity.setData(data);
        detailStepsEntity.setFormatter(getValueFormatter(maxVlaue));
    }

    /**
     * Places labels and grid lines at 0, one third, two thirds and the full top, rounding the
     * middle two up. For a top of 300 that gives 0, 100, 200, 300. For 1000 it gives 0, 334, 667,
     * 1000.
     */
    private IAxisValueFormatter getValueFormatter(float maxValue) {
        float[] displays = {0, (float) Math.ceil(maxValue * 1.0 / 3.0), (float) Math.ceil(maxValue * 2.0 / 3.0), maxValue};
        float[] lines = {0, (float) Math.ceil(maxValue * 1.0 / 3.0), (float) Math.ceil(maxValue * 2.0 / 3.0), maxValue};
        IAxisValueFormatter formatter = new SelectDisplayValueFormatter("", displays, lines);
        return formatter;
    }

    public MFDetailStepsEntity getDetailStepsEntity() {
        return detailStepsEntity;
    }

    public void setDetailStepsEntity(MFDetailStepsEntity detailStepsEntity) {
        this.detailStepsEntity = detailStepsEntity;
    }

    /**
     * Reads the goal from the user's parameter settings; the context argument is not used.
     */
    public int getTargetSteps(Context context){
        ParamSetsInfoEntity info=MFUserManager.getInstance().getParamSetsInfo();
        return info.getWalkGoal();
    }

    public void setStepsTarget(int stepsTarget) {
        this.stepsTarget = stepsTarget;
    }

    /**
     * Copies the record's calorie, mileage, steps and goal into a new entity, narrowing the
     * doubles to float.
     */
    public MFTotalDataEntity getTotalDataEntity(StepHistoryRespondModel.BodysBean.DataArraysBean
                                                        dayDataArraysBean, String date, Context context){
        float totalCalorie=(float) dayDataArraysBean.getCalorie();
        float totalMileage=(float) dayDataArraysBean.getMileage();
        int totalStepsCount=dayDataArraysBean.getWalkCounts();
        int targetStep=dayDataArraysBean.getGoalWalk();
        // The goal is swapped only when date equals today's yyyy-MM-dd string, so past days keep
        // the goal stored with them. A date in any other format never matches.
        if (TimeUtils.getNowTime("yyyy-MM-dd").equals(date)){
            targetStep=getTargetSteps(context);
        }
        RealTimeDataModle dataModle=new RealTimeDataModle(totalStepsCount,totalCalorie,totalMileage);
        MFTotalDataEntity dataEntity =new MFTotalDataEntity();
        dataEntity.setRealTimeDataModle(dataModle);
        dataEntity.setTargetSteps(targetStep);

        return dataEntity;
    }

    /**
     * Estimates distance as 0.414 × height × steps / 100000, then trims decimals with
     * DigitalChangeUtils. With height in cm this gives km. For example, height 170 and 10000 steps
     * give 0.414×170×10000/100000 = 7.038 before trimming.
     */
    public float getMileage(int totalStep){
        double high=MFUserManager.getInstance().getUserInfo().getHeight();
        double nowTotalKm = (0.414 * high * totalStep) / 100000;
        return (float) DigitalChangeUtils.getInterceptDecimalDouble(nowTotalKm);
    }

    /**
     * Works like the other overload except mileage comes from getMileage and user height, not the
     * record. Calorie widens from int to float.
     */
    public MFTotalDataEntity getTotalDataEntity(UpdateStep dayDataArraysBean, String date, Context context){
        float totalCalorie=dayDataArraysBean.getCalorie();
        int totalStepsCount=dayDataArraysBean.getWalkCounts();
        int targetStep=dayDataArraysBean.getGoalWalk();
        float totalMileage=getMileage(totalStepsCount);
        if (TimeUtils.getNowTime("yyyy-MM-dd").equals(date)){
            targetStep=getTargetSteps(context);
        }
        RealTimeDataModle dataModle=new RealTimeDataModle(totalStepsCount,totalCalorie,totalMileage);
        MFTotalDataEntity dataEntity =new MFTotalDataEntity();
        dataEntity.setRealTimeDataModle(dataModle);
        dataEntity.setTargetSteps(targetStep);

        return dataEntity;
    }

    /**
     * Returns whatever setTotalDataEntity last stored, or null until then; the builder overloads
     * do not store their results here.
     */
    public MFTotalDataEntity getTotalDataEntity() {
        return totalDataEntity;
    }

    public void setTotalDataEntity(MFTotalDataEntity totalDataEntity) {
        this.totalDataEntity = totalDataEntity;
    }
}

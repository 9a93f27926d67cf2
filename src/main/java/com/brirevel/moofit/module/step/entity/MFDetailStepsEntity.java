/*
 * Holds what the hourly steps bar chart needs: its top value, the y-axis label formatter and the
 * bar data. MFStepsModel.handleDetialData fills all three on a new instance.
 */
package com.brirevel.moofit.module.step.entity;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class MFDetailStepsEntity{
    /**
     * Starts at 300 and is replaced when a model call sets the rounded-up peak of the data.
     */
    private float macValue=300;
    private IAxisValueFormatter formatter;
    /**
     * Null until bar data is set, so a view reading it first gets no chart data.
     */
    private BarData data=null;

    public float getMacValue() {
        return macValue;
    }

    public void setMacValue(float macValue) {
        this.macValue = macValue;
    }

    public IAxisValueFormatter getFormatter() {
        return formatter;
    }

    public void setFormatter(IAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
    }

}

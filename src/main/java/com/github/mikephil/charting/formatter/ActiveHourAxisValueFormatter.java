/*
 * Formats X-axis values as half-step positions: odd values become a blank label and even values
 * are shown halved as whole numbers, with no decimal digits.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;

/**
 * This IAxisValueFormatter is used to modify the X axis value.
 */
public class ActiveHourAxisValueFormatter implements IAxisValueFormatter {

    private BarLineChartBase<?> chart;                                     //需要添加格式处理的控件
    private Boolean isIndex = false;
    private int maxValue = 0;

    public ActiveHourAxisValueFormatter(BarLineChartBase<?> chart, int maxValue) {
        this.chart = chart;
        this.maxValue = maxValue;
    }


    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String showLables;

        // For example, 3.0 gives a single space and 4.0 gives "2". A fractional value such as 2.5
        // also leaves a nonzero remainder, so it is blank as well.
        if(value!=0&&value%2!=0){
            showLables = " ";
        }else {
            showLables = (int)(value/2)+"";
        }

        return showLables;
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }

}

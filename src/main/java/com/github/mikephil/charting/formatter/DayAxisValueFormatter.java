/*
 * Maps X-axis positions to entries of a label array, one entry per position starting at 1. By
 * default the labels cover the days of a month, and only positions 1, 15 and 30 show text.
 * Position 0 and the position equal to labelCount get an empty string. labelCount starts at 0, so
 * until setLabelCount is called only position 0 is blanked this way. The colors are only stored
 * here, for callers to read.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;

/**
 * This IAxisValueFormatter is used to modify the X axis value.
 */
public class DayAxisValueFormatter implements IAxisValueFormatter {

    private static final String TAG = DayAxisValueFormatter.class.getSimpleName();
    private BarLineChartBase<?> chart;                                     //需要添加格式处理的控件
    private Boolean isIndex = false;
    private int labelCount;
    /**
     * Holds 31 entries, and index i is the label for position i+1. Index 14 holds "15" and index
     * 29 holds "30"; every other entry after the first is a single space.
     */
    protected String[] mLables = {"1", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", "15", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", "30", " "};
    /**
     * -1 stays here when no color was passed to a constructor.
     */
    private int textColor = -1;                                                              //文字颜色
    private int backgroundColor = -1;                                                        //背景颜色

    public DayAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    public DayAxisValueFormatter(BarLineChartBase<?> chart, int backgroundColor) {
        this.chart = chart;
        this.backgroundColor = backgroundColor;
    }

    public DayAxisValueFormatter(BarLineChartBase<?> chart, int backgroundColor, int textColor) {
        this.chart = chart;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }


    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String showLables;
        if (value == 0 || value == labelCount) {
            showLables = "";
        } else {
            // Position p reads mLables[p-1], and a fractional value is truncated, so 2.7 reads
            // index 1. A position past the array's length has no entry and throws
            // ArrayIndexOutOfBoundsException.
            showLables = mLables[(int) (value - 1)];
        }
        return showLables;
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }


    public boolean getJudgmentValue() {
        return false;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public String[] getmLables() {
        return mLables;
    }

    public void setmLables(String[] mLables) {
        // The given array is stored as the same reference and is not copied.
        this.mLables = mLables;
    }

}

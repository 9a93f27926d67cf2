/*
 * Formats X-axis positions from a label array. When the chart's locale language ends in "de", a
 * label with a dash becomes its second part, a slash, then its first part. A parallel array gives
 * each position a second, bottom-row text through getLabelBottomText. Each formatting call logs
 * the label count and the value. labelCount starts at 0, so until setLabelCount is called every
 * positive value is blank.
 */
package com.github.mikephil.charting.formatter;

import android.content.Context;
import android.util.Log;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;

import java.util.Locale;

/**
 * This IAxisValueFormatter is used to modify the X axis value.
 */
public class WeekAxisValueFormatter implements IAxisValueFormatter {

    private static final String TAG = DayAxisValueFormatter.class.getSimpleName();
    private BarLineChartBase<?> chart;                                     //需要添加格式处理的控件
    private Boolean isIndex = false;
    private int labelCount;
    /**
     * Holds seven empty strings, one bottom text for each position from 1 to 7; callers replace
     * them through setmWeekIndicater.
     */
    protected String[] mWeekIndicater = {"", "", "", "", "", "", ""};   //一周格式
    protected String[] mLables = {"1", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", "15", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", "30", " "};
    private int textColor = -1;                                                              //文字颜色
    private int backgroundColor = -1;                                                        //背景颜色

    public WeekAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    public WeekAxisValueFormatter(BarLineChartBase<?> chart, int backgroundColor) {
        this.chart = chart;
        this.backgroundColor = backgroundColor;
    }

    public WeekAxisValueFormatter(BarLineChartBase<?> chart, int backgroundColor, int textColor) {
        this.chart = chart;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }


    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        Log.i(TAG, labelCount + "  ------" + "value==" + value);
        String showLables;
        // Position 0 and any position at or past labelCount are blank. For example, with
        // labelCount 8 only positions 1 to 7 get labels.
        if (value == 0 || value == labelCount || value > labelCount) {
            showLables = "";
        } else {
            // chart must not be null here, because its context decides the locale.
            showLables = mLables[(int) (value - 1)];
            if (isDe(chart.getContext())) {
                if (showLables.contains("-")) {
                    // A label such as "12-25" becomes "25/12", using only the first two parts. A
                    // label with nothing after its dash splits into one part, and then split[1]
                    // throws.
                    String[] split = showLables.split("-");
                    String result = split[1] + "/" + split[0];
                    showLables = result;
                }
            }
        }
        return showLables;
    }

    public boolean isDe(Context context) {
        // Reads the deprecated Configuration.locale field. endsWith accepts any language code that
        // ends in "de".
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("de")) {
            return true;
        }
        return false;
    }

    public String getLabelBottomText(float value) {
        // Unlike getFormattedValue, this does not blank values past labelCount. Those values index
        // mWeekIndicater directly, so they must stay within its length.
        if (value == 0 || value == labelCount) {
            return "";
        } else {
            return mWeekIndicater[(int) (value - 1)];
        }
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
        this.mLables = mLables;
    }

    public String[] getmWeekIndicater() {
        return mWeekIndicater;
    }

    public void setmWeekIndicater(String[] mWeekIndicater) {
        this.mWeekIndicater = mWeekIndicater;
    }
}

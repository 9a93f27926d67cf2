// Stands in for MPAndroidChart (no registry here serves it): range, label and line settings
// shared by the x and y axes.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase {

    private boolean mEnabled = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private float mAxisLineWidth = 1f;
    /**
     * Axis text is dark grey by default here, while the library's axes default to black.
     */
    private int mTextColor = Color.DKGRAY;
    private float mTextSize = 10f;
    private Typeface mTypeface;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    /**
     * This starts at 0 (no step) here, while the library's AxisBase starts at 1 with granularity
     * switched off.
     */
    private float mGranularity;
    private IAxisValueFormatter mValueFormatter;
    private float mAxisMinimum, mAxisMaximum;
    private boolean mCustomMinimum, mCustomMaximum;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    /** in dp */
    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    /** in dp */
    public float getTextSize() {
        return mTextSize;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    /** force: exactly count labels, evenly spaced, whatever the formatter picks */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    /** smallest step between two labels; 0 for none */
    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** the label of value: the formatter's, or the number with up to two decimals without one */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) return mValueFormatter.getFormattedValue(value, this);
        return new DecimalFormat("0.##").format(value);
    }

    /** This stand-in holds no limit lines (the project adds none), so there are none to remove. */
    public void removeAllLimitLines() {
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
        mCustomMinimum = true;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
        mCustomMaximum = true;
    }

    /** Sets the range from the data's, for the ends not set by setAxisMinimum/Maximum. */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomMinimum) mAxisMinimum = dataMin;
        if (!mCustomMaximum) mAxisMaximum = dataMax;
        // When the range is zero or inverted, this stub sets the maximum one above the minimum,
        // while the library widens a zero range by one on each side.
        if (mAxisMaximum <= mAxisMinimum) mAxisMaximum = mAxisMinimum + 1;
    }
}

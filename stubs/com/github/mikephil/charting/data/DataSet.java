// Stands in for MPAndroidChart (no registry here serves it): the entries of one data set with
// their colours and value-text settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet {

    protected final List<T> mEntries;
    private final String mLabel;
    /**
     * This default colour differs from the library's default data-set colour.
     */
    private int[] mColors = {Color.rgb(64, 160, 230)};
    private List<Integer> mValueTextColors = Collections.singletonList(Color.BLACK);
    /**
     * Value text here starts at 10, while the library's data sets start at 17.
     */
    private float mValueTextSize = 10f;
    private boolean mDrawValues = true;

    public DataSet(List<T> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public void setColor(int color) {
        mColors = new int[]{color};
    }

    public void setColors(int... colors) {
        mColors = colors;
    }

    @Override
    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    @Override
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    @Override
    public int getValueTextColor(int index) {
        return mValueTextColors.get(index % mValueTextColors.size());
    }

    @Override
    public void setValueTextColors(List<Integer> colors) {
        mValueTextColors = colors;
    }

    /** The stand-in charts take no touches, so nothing is ever highlighted. */
    public void setHighlightEnabled(boolean enabled) {
    }
}

// Stands in for MPAndroidChart (no registry here serves it): what a chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    /** colour of the entry at index (the colours repeat when there are fewer than entries) */
    int getColor(int index);

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    float getValueTextSize();

    void setValueTextSize(float size);

    /** colour of the value text of the entry at index (the colours repeat) */
    int getValueTextColor(int index);

    void setValueTextColors(List<Integer> colors);
}

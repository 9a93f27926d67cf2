// Stands in for MPAndroidChart (no registry here serves it): the data sets of one chart, with
// their value ranges and settings that apply to every set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public class ChartData<T extends IDataSet> {

    protected final List<T> mDataSets;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public float getXMin() {
        return bound(true, false);
    }

    public float getXMax() {
        return bound(true, true);
    }

    public float getYMin() {
        return bound(false, false);
    }

    public float getYMax() {
        return bound(false, true);
    }

    /** smallest or largest x or y over all entries; 0 when there are none */
    private float bound(boolean x, boolean max) {
        // With no entries, every bound here is 0, while the library keeps its unset extremes (the
        // largest and smallest floats).
        float result = 0;
        boolean any = false;
        for (T set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float v = x ? e.getX() : e.getY();
                result = !any ? v : max ? Math.max(result, v) : Math.min(result, v);
                any = true;
            }
        }
        return result;
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) set.setValueTextSize(size);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) set.setDrawValues(enabled);
    }

    public void setValueTextColors(List<Integer> colors) {
        for (T set : mDataSets) set.setValueTextColors(colors);
    }

    /** The stand-in charts take no touches, so nothing is ever highlighted. */
    public void setHighlightEnabled(boolean enabled) {
    }
}

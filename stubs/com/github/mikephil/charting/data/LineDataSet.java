// Stands in for MPAndroidChart (no registry here serves it): a line through the entries.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    /**
     * Lines here start 1 dp wide, while the library's LineDataSet starts at 2.5 dp.
     */
    private float mLineWidth = 1f;
    private boolean mDrawCircles = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    /** The stand-in draws no legend, so the legend form's line width is not used. */
    public void setFormLineWidth(float width) {
    }

    /** The stand-in draws no legend, so the legend form's size is not used. */
    public void setFormSize(float size) {
    }
}

// Stands in for MPAndroidChart (no registry here serves it): a data set that LineChart draws as a line.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends IDataSet {

    /** width of the line in dp */
    float getLineWidth();

    boolean isDrawCirclesEnabled();
}

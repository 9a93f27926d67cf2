// Stands in for MPAndroidChart (no registry here serves it): a data set that BarChart draws as bars.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet extends IDataSet {
}

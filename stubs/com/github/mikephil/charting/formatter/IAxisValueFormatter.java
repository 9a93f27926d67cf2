// Stands in for MPAndroidChart (no registry here serves it): turns an axis value into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    /** the label for value; a chart draws no label where this is null */
    String getFormattedValue(float value, AxisBase axis);

    int getDecimalDigits();
}

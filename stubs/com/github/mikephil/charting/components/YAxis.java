// Stands in for MPAndroidChart (no registry here serves it): a y axis, its label side and the
// room left above and below the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpaceTop = 10f, mSpaceBottom = 10f;

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    /** percent of the data's span left free above the largest value (when no maximum is set) */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    /** percent of the data's span left free below the smallest value (when no minimum is set) */
    public void setSpaceBottom(float percent) {
        mSpaceBottom = percent;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float span = Math.abs(dataMax - dataMin);
        // When the data bounds are equal, the range here runs from that value to one above it,
        // while the library widens it by one each way first.
        super.calculate(dataMin - span * mSpaceBottom / 100f, dataMax + span * mSpaceTop / 100f);
    }
}

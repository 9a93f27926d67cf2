// Stands in for MPAndroidChart (no registry here serves it): draws each data set as a line through
// its entries in the set's colour, with a dot on each entry when the set asks for circles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) path.moveTo(px(e.getX()), py(e.getY()));
                else path.lineTo(px(e.getX()), py(e.getY()));
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
            if (!set.isDrawCirclesEnabled()) continue;
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // Each circle takes the data set's own colour here, while the library's LineChart
                // colours circles from the set's separate circle colours.
                mPaint.setColor(set.getColor(i));
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(3), mPaint);
            }
        }
    }
}

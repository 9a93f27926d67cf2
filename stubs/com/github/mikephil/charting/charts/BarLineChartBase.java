// Stands in for MPAndroidChart (no registry here serves it): a chart View that draws its data
// between a left and a right y axis and an x axis, with grid lines and the labels that the axes'
// value formatters give. It takes no touches: no dragging, zooming or highlighting (every caller
// turns these off), and it draws no legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.WeekAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet>> extends View {

    protected T mData;
    private String mDescription = "";
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** the plotting area, worked out on each draw */
    private final RectF mContent = new RectF();

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    /** text drawn in the top right corner of the plotting area; none when empty */
    public void setDescription(String description) {
        mDescription = description;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** The stand-in takes no touches. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** The stand-in takes no touches, so nothing is dragged. */
    public void setDragDecelerationEnabled(boolean enabled) {
    }

    /** The stand-in takes no touches, so nothing is zoomed. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** The stand-in takes no touches, so nothing is highlighted. */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /** The stand-in takes no touches, so nothing is scaled. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** The stand-in always shows the whole x range, so the y range never follows a visible part. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    /** draws the data sets; the canvas is clipped to the plotting area */
    protected abstract void drawData(Canvas canvas);

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** pixel x of an x value */
    protected float px(float x) {
        float min = mXAxis.getAxisMinimum();
        return mContent.left + (x - min) / (mXAxis.getAxisMaximum() - min) * mContent.width();
    }

    /** pixel y of a y value on the left axis, which the data sets are drawn against */
    protected float py(float y) {
        // This stub ignores a data set's axis dependency, unlike MPAndroidChart, which can plot a
        // set against the right axis.
        return py(mAxisLeft, y);
    }

    private float py(YAxis axis, float y) {
        float min = axis.getAxisMinimum();
        return mContent.bottom - (y - min) / (axis.getAxisMaximum() - min) * mContent.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, unlike MPAndroidChart, which draws its no-data
        // text.
        if (mData == null) return;
        mXAxis.calculate(mData.getXMin() - 0.5f, mData.getXMax() + 0.5f);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        TreeMap<Float, String> xLabels = labels(mXAxis);
        TreeMap<Float, String> leftLabels = labels(mAxisLeft);
        TreeMap<Float, String> rightLabels = labels(mAxisRight);

        // the plotting area leaves room for the labels drawn outside it
        float pad = dp(4);
        int xLines = 1;
        for (String label : xLabels.values()) xLines = Math.max(xLines, label.split("\n").length);
        float xRoom = mXAxis.isEnabled() ? xLines * lineHeight(mXAxis) + pad : 0;
        float yRoom = lineHeight(mAxisLeft) / 2 + pad;
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mContent.set(pad + labelWidth(mAxisLeft, leftLabels), pad + (xTop ? xRoom : yRoom),
                getWidth() - pad - labelWidth(mAxisRight, rightLabels), getHeight() - pad - (xTop ? yRoom : xRoom));

        drawYAxis(canvas, mAxisLeft, leftLabels, true);
        drawYAxis(canvas, mAxisRight, rightLabels, false);
        drawXAxis(canvas, xLabels, xTop);
        canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas);
        canvas.restore();
        drawValues(canvas);
        if (mDescription != null && mDescription.length() > 0) {
            style(mXAxis);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            // This stub draws the description at the top right of the plotting area, while
            // MPAndroidChart puts it at the bottom right of the chart by default.
            canvas.drawText(mDescription, mContent.right, mContent.top + lineHeight(mXAxis), mPaint);
        }
    }

    /** the axis' tick values with their labels; ticks whose label is null or blank are left out */
    private TreeMap<Float, String> labels(AxisBase axis) {
        float min = axis.getAxisMinimum(), max = axis.getAxisMaximum(), range = max - min;
        int count = Math.max(axis.getLabelCount(), 2);
        IAxisValueFormatter formatter = axis.getValueFormatter();
        TreeSet<Float> ticks = new TreeSet<>();
        if (axis instanceof XAxis) {
            // evenly spaced, the step rounded to a whole number of granularity steps
            float step = range / count, granularity = axis.getGranularity();
            if (granularity > 0) step = Math.max(1, Math.round(step / granularity)) * granularity;
            float first = (float) Math.ceil(min / step) * step;
            for (int i = 0; first + i * step <= max + step / 1000; i++) ticks.add(first + i * step);
        } else if (formatter == null || axis.isForceLabelsEnabled()) {
            // This stub spaces the ticks evenly from the axis minimum to its maximum, while
            // MPAndroidChart, unless labels are forced, rounds the step to a round number and
            // starts at a multiple of it.
            for (int i = 0; i < count; i++) ticks.add(min + range * i / (count - 1));
        } else {
            // A formatter picks its values by answering null for the others. It is offered the ends
            // and the points that part the range into up to count - 1 equal parts, rounded up to
            // whole numbers, so that values such as ceil(max * k / 5) are met exactly.
            for (int parts = 2; parts < count; parts++) {
                for (int k = 1; k < parts; k++) ticks.add(min + (float) Math.ceil((double) range * k / parts));
            }
            ticks.add(min);
            ticks.add(max);
        }
        TreeMap<Float, String> labels = new TreeMap<>();
        for (float value : ticks) {
            if (value > max) continue;
            String label = axis.getFormattedLabel(value);
            // a week axis has a second line (the day's name) under its labels
            if (axis instanceof XAxis && formatter instanceof WeekAxisValueFormatter) {
                label = label + "\n" + ((WeekAxisValueFormatter) formatter).getLabelBottomText(value);
            }
            if (label != null && label.trim().length() > 0) labels.put(value, label);
        }
        return labels;
    }

    private void style(AxisBase axis) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTypeface(axis.getTypeface());
    }

    private float lineHeight(AxisBase axis) {
        style(axis);
        return Math.max(mPaint.descent() - mPaint.ascent(), mPaint.getTextSize());
    }

    /** room the y axis' labels take beside the plotting area */
    private float labelWidth(YAxis axis, TreeMap<Float, String> labels) {
        if (!axis.isEnabled() || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) return 0;
        style(axis);
        float width = 0;
        for (String label : labels.values()) width = Math.max(width, mPaint.measureText(label));
        return width + dp(4);
    }

    private void line(int color, float width) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(width);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, TreeMap<Float, String> labels, boolean left) {
        if (!axis.isEnabled()) return;
        float edge = left ? mContent.left : mContent.right, lastY = Float.MAX_VALUE;
        boolean alignRight = left == (axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        float x = edge + (alignRight ? -dp(4) : dp(4)), height = lineHeight(axis);
        for (Map.Entry<Float, String> label : labels.entrySet()) {
            float y = py(axis, label.getKey());
            if (lastY - y < height) continue;   // would overlap the label below
            lastY = y;
            if (axis.isDrawGridLinesEnabled()) {
                line(Color.LTGRAY, 1);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            style(axis);
            mPaint.setTextAlign(alignRight ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(label.getValue(), x, y - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            line(Color.GRAY, dp(axis.getAxisLineWidth()));
            canvas.drawLine(edge, mContent.top, edge, mContent.bottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas, TreeMap<Float, String> labels, boolean top) {
        if (!mXAxis.isEnabled()) return;
        float height = lineHeight(mXAxis), pad = dp(4);
        for (Map.Entry<Float, String> label : labels.entrySet()) {
            float x = px(label.getKey());
            if (mXAxis.isDrawGridLinesEnabled()) {
                line(Color.LTGRAY, 1);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            style(mXAxis);
            mPaint.setTextAlign(Paint.Align.CENTER);
            String[] lines = label.getValue().split("\n");
            float y = top ? mContent.top - pad - lines.length * height : mContent.bottom + pad;
            for (String text : lines) {
                y += height;
                float half = mPaint.measureText(text) / 2;
                float cx = mXAxis.isAvoidFirstLastClippingEnabled() ? Math.max(half, Math.min(getWidth() - half, x)) : x;
                canvas.drawText(text, cx, y - mPaint.descent(), mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            line(Color.GRAY, dp(mXAxis.getAxisLineWidth()));
            float y = top ? mContent.top : mContent.bottom;
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
    }

    /** each entry's y value above its point, for the data sets that draw values */
    private void drawValues(Canvas canvas) {
        for (IDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTypeface(null);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(dp(set.getValueTextSize()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float v = e.getY();
                mPaint.setColor(set.getValueTextColor(i));
                canvas.drawText(new DecimalFormat("0.##").format(v), px(e.getX()), py(v) - dp(3), mPaint);
            }
        }
    }
}

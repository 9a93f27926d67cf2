/*
 * Ring progress view: onDraw first has drawRing paint the grey base circle and size oval, then
 * sweeps a green arc clockwise from 12 o'clock over progress/max of the circle. The setters are
 * synchronized and use postInvalidate, so they can be called off the UI thread.
 */
package com.brirevel.moofit.module.step.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 步数目标圆环:灰色底环上按 progress/max 画绿色弧
 */
public class RoundProgressBar extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF oval = new RectF();
    protected int max = 100;
    protected int progress = 0;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public synchronized void setMax(int max) {
        // Values of 0 or less are ignored, which keeps max positive for the sweep division.
        if (max > 0) {
            this.max = max;
            postInvalidate();
        }
    }

    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, progress);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRing(canvas, Color.parseColor("#E5E5E5"));
        paint.setColor(Color.parseColor("#8CC63E"));
        // Because 360f is a float, the math is not integer division: progress 7500 of max 10000
        // sweeps 270 degrees, and progress above max draws a full circle.
        canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, paint);
    }

    /**
     * 底环,并把弧的外框放进 oval
     */
    protected void drawRing(Canvas canvas, int color) {
        // The stroke is centered on the path, so a 240 px view gets width 20 and radius 100,
        // leaving 10 px outside the ring.
        float ringWidth = Math.min(getWidth(), getHeight()) / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringWidth;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(color);
        canvas.drawCircle(cx, cy, radius, paint);
    }
}

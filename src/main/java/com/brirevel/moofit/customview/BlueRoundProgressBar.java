/*
 * Draws the sleep ring over a base ring: the deep-sleep arc starts at 12 o'clock and the
 * light-sleep arc continues from its end, both as fractions of max.
 */
package com.brirevel.moofit.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.brirevel.moofit.module.step.view.RoundProgressBar;

/**
 * 睡眠圆环:底环为清醒,progress(浅睡)与 progress1(深睡)两段弧首尾相接,都以 max 为满圈
 */
public class BlueRoundProgressBar extends RoundProgressBar {
    private int progress1 = 0;

    public BlueRoundProgressBar(Context context) {
        this(context, null);
    }

    public BlueRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Butt caps end each arc exactly at its angle, so the two arcs meet without overlapping.
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    /**
     * 深睡
     */
    public synchronized void setProgress1(int progress1) {
        // Negative values are stored as 0.
        this.progress1 = Math.max(0, progress1);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawRing(canvas, Color.parseColor("#BAE0ED"));
        // Deep sleep is capped at a full circle and light sleep at what remains; for max 100,
        // progress1 25 and progress 50, deep sleep sweeps 90 degrees and light sleep 180 degrees,
        // starting at 0 degrees.
        float deepSweep = 360f * Math.min(progress1, max) / max;
        float lightSweep = Math.min(360f - deepSweep, 360f * progress / max);
        paint.setColor(Color.parseColor("#1998C5"));
        canvas.drawArc(oval, -90, deepSweep, false, paint);
        paint.setColor(Color.parseColor("#5FB8D8"));
        canvas.drawArc(oval, -90 + deepSweep, lightSweep, false, paint);
    }
}

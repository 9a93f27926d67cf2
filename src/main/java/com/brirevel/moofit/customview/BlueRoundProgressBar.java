package com.brirevel.moofit.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 睡眠圆环:底环为清醒,progress(浅睡)与 progress1(深睡)两段弧首尾相接,都以 max 为满圈
 */
public class BlueRoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress = 0;
    private int progress1 = 0;

    public BlueRoundProgressBar(Context context) {
        this(context, null);
    }

    public BlueRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public synchronized void setMax(int max) {
        if (max > 0) {
            this.max = max;
            postInvalidate();
        }
    }

    /**
     * 浅睡
     */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, progress);
        postInvalidate();
    }

    /**
     * 深睡
     */
    public synchronized void setProgress1(int progress1) {
        this.progress1 = Math.max(0, progress1);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float ringWidth = Math.min(getWidth(), getHeight()) / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringWidth;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(Color.parseColor("#BAE0ED"));
        canvas.drawCircle(cx, cy, radius, paint);
        float deepSweep = 360f * Math.min(progress1, max) / max;
        float lightSweep = Math.min(360f - deepSweep, 360f * progress / max);
        paint.setColor(Color.parseColor("#1998C5"));
        canvas.drawArc(oval, -90, deepSweep, false, paint);
        paint.setColor(Color.parseColor("#5FB8D8"));
        canvas.drawArc(oval, -90 + deepSweep, lightSweep, false, paint);
    }
}

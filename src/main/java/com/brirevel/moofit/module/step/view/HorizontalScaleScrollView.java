/*
 * Ruler view whose only state is the float currentScale, kept within 1000–30000. A drag changes
 * the value by pixel distance over tick spacing and snaps it to a 100 step on release, and both
 * the raw and the snapped value go to the listener. onDraw rebuilds the ticks around the center
 * from currentScale alone, so every change ends with invalidate.
 */
package com.brirevel.moofit.module.step.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 横向刻度尺:中间竖线指向当前刻度,左右拖动改变刻度(每格 100 步,1000~30000),
 * 拖动时通过 OnScrollListener 回报
 */
public class HorizontalScaleScrollView extends View {
    private static final int MIN_SCALE = 1000;
    private static final int MAX_SCALE = 30000;
    private static final int SCALE_UNIT = 100;

    /**
     * Both overloads fire on every move and release: the float one gets the unrounded value, the
     * int one gets it rounded to the nearest 100.
     */
    public interface OnScrollListener {
        void onScaleScroll(float scale);

        void onScaleScroll(int scale);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpace;
    private OnScrollListener scrollListener;
    /**
     * 当前刻度(可为小数,拖动时连续变化)
     */
    private float currentScale = MIN_SCALE;
    private float lastX;

    public HorizontalScaleScrollView(Context context) {
        this(context, null);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ten dp per 100-step tick; at density 2 that is 20 px.
        tickSpace = 10 * context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setCurrentScale(int scale) {
        // Out-of-range input is clamped, e.g. 500 becomes 1000 and 40000 becomes 30000; no
        // listener is called.
        currentScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stops a scrolling parent from taking the horizontal drag; returning true keeps
                // MOVE and UP coming to this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - lastX;
                lastX = event.getX();
                // Dragging right lowers the value: with a 20 px tick, dx = +40 takes off 40 / 20 *
                // 100 = 200, and the result is then clamped.
                currentScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, currentScale - dx / tickSpace * SCALE_UNIT));
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // On release the value snaps to the nearest step, e.g. 5049 becomes
                    // round(50.49) * 100 = 5000.
                    currentScale = Math.round(currentScale / SCALE_UNIT) * SCALE_UNIT;
                }
                if (scrollListener != null) {
                    scrollListener.onScaleScroll(currentScale);
                    // Math.round on a float returns an int, so this call reaches the int overload.
                    scrollListener.onScaleScroll(Math.round(currentScale / SCALE_UNIT) * SCALE_UNIT);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        int height = getHeight();
        paint.setColor(Color.parseColor("#868686"));
        paint.setStrokeWidth(2);
        // Leftmost visible tick, truncated to a step: width 400 (centerX 200), tickSpace 20 and
        // value 5000 give 5000 - 1000 = 4000.
        int first = (int) (currentScale - centerX / tickSpace * SCALE_UNIT) / SCALE_UNIT * SCALE_UNIT;
        for (int scale = Math.max(MIN_SCALE, first); scale <= MAX_SCALE; scale += SCALE_UNIT) {
            // Float math puts the current value exactly at centerX; tick 4000 lands at 200 +
            // (-1000 / 100) * 20 = 0.
            float x = centerX + (scale - currentScale) / SCALE_UNIT * tickSpace;
            if (x > getWidth()) {
                break;
            }
            // Every tenth tick is long and labelled in thousands by integer division, e.g. 5000
            // shows "5k".
            boolean major = scale % 1000 == 0;
            canvas.drawLine(x, 0, x, major ? height / 2f : height / 4f, paint);
            if (major) {
                canvas.drawText(String.valueOf(scale / 1000) + "k", x, height - paint.descent(), paint);
            }
        }
        paint.setColor(Color.parseColor("#8CC63E"));
        paint.setStrokeWidth(6);
        canvas.drawLine(centerX, 0, centerX, height * 0.6f, paint);
    }
}

/*
 * Draws a column of text items around the selected one and shifts them with the finger; on release
 * it rounds the drag to whole items, moves the selection and notifies both listeners if the
 * selection changed. Stepping wraps around in loop mode and clamps at the ends otherwise, and
 * drawing follows the same rule. The data list is kept, not copied, and mCurrentSelected is only
 * brought into range inside setData.
 */
package com.brirevel.moofit.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动选择，松手后停在最近的一项并回调。
 * setAddData(true)（默认）时首尾相接循环滚动，false 时停在两端。
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    public interface OnSelectedNumberListener {
        void onSelectedNumber(String text, int index);
    }

    /**
     * Rows visible per view height; each item takes a fifth of the height.
     */
    private static final int SHOW_COUNT = 5;
    private List<String> mDataList = new ArrayList<String>();
    private int mCurrentSelected;
    private boolean isAddData = true;
    /**
     * Drag offset in pixels since the last release, applied to every row while drawing and reset
     * to 0 on release.
     */
    private float mMoveLen = 0;
    private float mLastDownY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener mSelectListener;
    private OnSelectedNumberListener mSelectedNumberListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setSelectedNumberListener(OnSelectedNumberListener listener) {
        mSelectedNumberListener = listener;
    }

    /** 是否循环滚动 */
    public void setAddData(boolean addData) {
        isAddData = addData;
    }

    public void setData(List<String> datas, int selected) {
        mDataList = datas;
        // Out-of-range indices are clamped, so -1 from a failed indexOf becomes 0; an empty list
        // selects 0.
        mCurrentSelected = datas.isEmpty() ? 0 : Math.max(0, Math.min(selected, datas.size() - 1));
        mMoveLen = 0;
        invalidate();
    }

    private float itemHeight() {
        // Before layout the height is 0, so a quarter of the screen height is used instead.
        int h = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels / 4;
        return h / (float) SHOW_COUNT;
    }

    /** 移动 steps 项（正数向后），返回是否移动了 */
    private boolean moveBy(int steps) {
        int size = mDataList.size();
        if (size == 0 || steps == 0) {
            return false;
        }
        int target = mCurrentSelected + steps;
        if (isAddData) {
            // The double modulo keeps the result non-negative: with 5 items, index 4 plus 2 steps
            // gives 1 in loop mode, while clamped mode stays at 4, which counts as no change.
            target = ((target % size) + size) % size;
        } else {
            target = Math.max(0, Math.min(size - 1, target));
        }
        boolean changed = target != mCurrentSelected;
        mCurrentSelected = target;
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                // Keeps scrolling parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Accumulates each move's delta so the rows follow the finger.
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 向上拖动（mMoveLen < 0）显示后面的项
                int steps = -Math.round(mMoveLen / itemHeight());
                mMoveLen = 0;
                if (moveBy(steps)) {
                    performSelect();
                }
                invalidate();
                break;
        }
        // Always consumes the gesture so the view keeps receiving moves and the release.
        return true;
    }

    /**
     * Called only after moveBy reports a change, so both listeners hear the new text and its index
     * once per actual move.
     */
    private void performSelect() {
        String text = mDataList.get(mCurrentSelected);
        if (mSelectListener != null) {
            mSelectListener.onSelect(text);
        }
        if (mSelectedNumberListener != null) {
            mSelectedNumberListener.onSelectedNumber(text, mCurrentSelected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 200 dp; resolveSize keeps it within an exact or at-most height
        // from the parent.
        int defaultHeight = (int) (getResources().getDisplayMetrics().density * 200);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mDataList.size();
        if (size == 0) {
            return;
        }
        float item = itemHeight();
        float centerY = getHeight() / 2f + mMoveLen;
        // Offsets run from -3 to 3, one row past each edge of the five visible, so rows sliding in
        // during a drag are already drawn.
        for (int offset = -SHOW_COUNT / 2 - 1; offset <= SHOW_COUNT / 2 + 1; offset++) {
            int index = mCurrentSelected + offset;
            if (isAddData) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + offset * item;
            // Scale is 1 at the vertical centre and falls towards 0 at the edges, so text size
            // ranges from 0.6 down to 0.35 of the item height.
            float scale = Math.max(0f, 1f - Math.abs(y - getHeight() / 2f) / (getHeight() / 2f + 1));
            mPaint.setTextSize(item * (0.35f + 0.25f * scale));
            // Colour follows the selected index, not the row's position, so the selected text
            // stays dark even while dragged away from the centre.
            mPaint.setColor(offset == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting the mean of ascent and descent centres the glyphs vertically on y.
            canvas.drawText(mDataList.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }
}

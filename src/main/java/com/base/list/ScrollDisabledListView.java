/*
 * A BaseListView that swallows move events so the list never scrolls itself, while still passing
 * down, up and other events to ListView so taps keep working. The row under the finger at the down
 * event is stored in mPosition. It is compared again on up or cancel, so a tap that ends on a
 * different row is dropped.
 */
package com.base.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌套在ScrollView中的ListView，
 * 不分发移动事件，禁止自身滚动。
 *
 */
public class ScrollDisabledListView extends BaseListView {

    public ScrollDisabledListView(Context context) {
        super(context);
    }

    public ScrollDisabledListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollDisabledListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int mPosition;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;
        boolean b = true;
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                mPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                b = super.dispatchTouchEvent(ev);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // If the finger lifts over another row, or outside any row where INVALID_POSITION
                // is returned, the pressed state is cleared and the event is not passed on, and
                // true is returned.
                if (pointToPosition((int) ev.getX(), (int) ev.getY()) != mPosition) {
                    setPressed(false);
                    invalidate();
                    return b;
                } else {
                    super.dispatchTouchEvent(ev);
                }
                b = super.dispatchTouchEvent(ev);

                break;

            case MotionEvent.ACTION_MOVE:
                // 移动事件不分发，禁止滚动
                break;

            default:
                b = super.dispatchTouchEvent(ev);
                break;
        }

        return b;
    }

}

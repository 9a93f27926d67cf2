/*
 * A SwipeMenuListView that measures itself with room for every row, so its height grows to fit its
 * full content.
 */
package com.base.list;

import android.content.Context;
import android.util.AttributeSet;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * 侧滑菜单列表的完整高度版本：测量出所有行的高度，可以放在ScrollView中
 */
public class EntireSwipeMenuListView extends SwipeMenuListView {

    public EntireSwipeMenuListView(Context context) {
        super(context);
    }

    public EntireSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a near-unbounded size makes ListView add up the heights of all rows;
        // shifting right by 2 keeps the size inside the 30 bits a MeasureSpec leaves beside its
        // two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

/*
 * Extends ListView so that, when nested in a scrolling parent, it declines to intercept a gesture
 * once that gesture has moved further horizontally than vertically. The totals for each gesture
 * live in four fields that are reset on every down event and updated on every move.
 */
package com.base.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 原listview的增强
 * 1、	解决ScrollView与listview嵌套，出现滚动冲突的问题
 *
 */
public class BaseListView extends ListView {

	public BaseListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseListView(Context context) {
		super(context);
	}
	
	/**
	 * Accumulated absolute x and y travel since the last ACTION_DOWN, plus the coordinates of the
	 * previous event.
	 */
	private float dispatchx = 0;
	private float dispatchy = 0;
	private float dispatchxLast = 0;
	private float dispatchyLast = 0;
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float dispatchxCur = ev.getX();
			float dispatchyCur = ev.getY();
			dispatchx += Math.abs(dispatchxCur - dispatchxLast);
			dispatchy += Math.abs(dispatchyCur - dispatchyLast);
			dispatchxLast = dispatchxCur;
			dispatchyLast = dispatchyCur;
			// Example: moves of (10,3) then (5,4) give x 15 against y 7, so interception is
			// declined and the child views keep the gesture.
			if(dispatchx > dispatchy){
				return false;//水平方向滑动时不拦截
			}
			break;
		case MotionEvent.ACTION_DOWN:
			dispatchy = 0;
			dispatchx = 0;
			dispatchxLast = ev.getX();
			dispatchyLast = ev.getY();
		default:
			break;
		}
		
		// Vertical gestures and gestures that have not moved yet fall back to ListView's own
		// interception logic.
		return super.onInterceptTouchEvent(ev);
	}
	
	/**
	 * Gives false when the first position is visible and the child count equals the last visible
	 * position plus one, meaning everything fits on screen.
	 */
	private Boolean getListViewCanScroll(){
		Boolean isCanScroll;
		int childCount = getChildCount();
		int firstVisiblePosition = getFirstVisiblePosition();
		int lastVisibkePosition = getLastVisiblePosition();
		if (firstVisiblePosition == 0 && childCount == lastVisibkePosition + 1)
			isCanScroll = false;
		else
			isCanScroll = true;
		return isCanScroll;
	}
	
}

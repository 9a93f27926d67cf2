package com.base.baseparent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the canvas-drawn views: keeps the measured width and height for subclasses' onDraw.
 */
public class BaseParentClass extends View {
	protected int viewWidth = 0;
	protected int viewHeight = 0;

	public BaseParentClass(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
	}
}

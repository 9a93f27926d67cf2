/*
 * A View base that stores its measured width and height in protected fields after each measure
 * pass, for subclasses to size their drawing.
 */
package com.base.baseparent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自绘控件的基类：onMeasure 后记下控件的宽高
 */
public class BaseParentClass extends View {
	protected int viewWidth;
	protected int viewHeight;

	public BaseParentClass(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Read after super.onMeasure so the values are the final measured size; both stay 0 until
		// the first measure.
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
	}
}

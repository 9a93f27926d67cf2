/*
 * Paints a progress bar directly on the canvas as three stacked horizontal lines: a full-width
 * background, a buffer line, and a progress line on top. Width and height come from viewWidth and
 * viewHeight, inherited from BaseParentClass. The constructor reads the same XML attributes as the
 * layout-based bar and builds one stroke paint per layer. onMeasure sets each stroke to the view
 * height, and onDraw converts each value to pixels as value times width over max. Setters clamp or
 * filter their input, update state and call invalidate so onDraw repaints.
 */
package com.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.base.baseparent.BaseParentClass;
import com.library.basicslibrary.R;

public class CustomProgressBar extends BaseParentClass{
	protected static final int DEFAULT_PROGRESS_RADIUS = 30;
	private double max = 0;
	private double progress = 0;
	private double intervaProgress = 0;
	private int colorProgress = 0xee1b23;
	private int intervaColorProgress = 0xee1b23;
	private int colorBackground = 0xebebeb;
	private Context context = null;
	private RelativeLayout relativeLayout = null;
	private View linearLayout = null;
	private View intervalinearLayout = null;
	private double totalWidth = 0;
	private double intervaValue = 0;
	private double copingValue = 0;
	
	private Paint backgroundPaint = null;
	private Paint intervaPaint = null;
	private Paint copingPaint = null;
	
	public CustomProgressBar(Context context) {
		this(context, null);
	}

	public CustomProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressBar);
		try {
			max = typedArray.getFloat(R.styleable.CustomProgressBar_customMax, 100);   //自定义属性，进度条最大值
			progress = typedArray.getFloat(R.styleable.CustomProgressBar_customProgress, 0);  //自定义属性，进度条当前值
			intervaProgress = typedArray.getFloat(R.styleable.CustomProgressBar_intervaProgress, 0);  //自定义属性，缓冲进度条当前值
			colorProgress = typedArray.getColor(R.styleable.CustomProgressBar_customProgressColor, Color.parseColor("#ee1b23"));  //自定义属性，自定义进度条颜色
			intervaColorProgress = typedArray.getColor(R.styleable.CustomProgressBar_intervaProgressColor, Color.parseColor("#ee1b23"));  //自定义属性，自定义缓冲进度条颜色
			colorBackground = typedArray.getColor(R.styleable.CustomProgressBar_customBackgroundColor, Color.parseColor("#ebebeb"));  //自定义属性，自定义背景颜色
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// These use the width known at construction; onDraw recomputes both from the stored
		// progress values.
		copingValue = progress/max * viewWidth;
		intervaValue = intervaProgress/max * viewWidth;
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setColor(colorBackground);
		
		
		intervaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		intervaPaint.setStyle(Paint.Style.STROKE);
		intervaPaint.setColor(intervaColorProgress);
		
		
		copingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		copingPaint.setStyle(Paint.Style.STROKE);
		copingPaint.setColor(colorProgress);
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// A stroke as thick as the view, drawn along the vertical center, fills the full height.
		backgroundPaint.setStrokeWidth(viewHeight);
		intervaPaint.setStrokeWidth(viewHeight);
		copingPaint.setStrokeWidth(viewHeight);
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		int clipRestoreCount = canvas.save();
		
		canvas.drawLine(0, viewHeight / 2f, viewWidth, viewHeight / 2f, backgroundPaint);
		
		// Example: buffer 50, max 100 and width 300 give a line to x 150; a value of zero draws
		// nothing.
		intervaValue = intervaProgress * viewWidth / max;
		if (this.intervaValue > 0) {
			canvas.drawLine(0, viewHeight / 2f, (float) intervaValue, viewHeight / 2f, intervaPaint);
        }	
		
		// Drawn last, so the progress line covers the buffer line where the two overlap.
		copingValue = progress * viewWidth / max;
        if (copingValue > 0) {
        	canvas.drawLine(0, viewHeight / 2f, (float) copingValue, viewHeight / 2f, copingPaint);
	    }	
		
		canvas.restoreToCount(clipRestoreCount);
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		if(max >= 0){
			this.max = max;
		}
		// Only progress is clamped to a smaller max; intervaProgress keeps its value.
		if(progress > max){
			progress = max;
		}

		this.invalidate();
	}

	public double getLayoutWidth() {
		return totalWidth;
	}

	public double getProgress() {
		return progress;
	}

	public void setProgress(double progress) {
		if(progress < 0){
			this.progress = 0;
		}else if(progress > max){
			this.progress = max;
		}else{
			this.progress = progress;
		}

		// Computed from the argument before clamping, but onDraw recalculates it from the stored
		// progress before drawing.
		copingValue = viewWidth * progress / max;

		this.invalidate();
	}

	public double getIntervaProgress() {
		return intervaProgress;
	}

	public void setIntervaProgress(double progress) {
		if(progress < 0){
			this.intervaProgress = 0;
		}else if(progress > max){
			this.intervaProgress = max;
		}else{
			this.intervaProgress = progress;
		}

		intervaValue = viewWidth * progress / max;

		this.invalidate();
	}

	public void setColorProgress(int colorProgress) {
		// A color of 0 is ignored. A new color goes straight to the paint, so no other state
		// changes before the redraw.
		if(colorProgress != 0){
			this.colorProgress = colorProgress;

			copingPaint.setColor(colorProgress);

			this.invalidate();
		}
	}

	public void setIntervaColorProgress(int colorIntervaProgress) {
		if(colorIntervaProgress != 0){
			this.intervaColorProgress = colorIntervaProgress;

			intervaPaint.setColor(colorIntervaProgress);

			this.invalidate();
		}
	}
}

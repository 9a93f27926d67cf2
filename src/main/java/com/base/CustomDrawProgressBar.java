/*
 * Draws a two-layer progress bar by inflating a layout and resizing its views rather than
 * painting. The constructor reads max, progress, buffer progress and three colors from XML
 * attributes, then inflates the layout and colors the background. Bar widths depend on totalWidth,
 * which onMeasure sets from the measured width. Each draw method scales its view to totalWidth
 * times value over max. Every setter clamps or filters its input and then repaints the background
 * and both bars, so a change shows at once, sized from the last measured width.
 */
package com.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.library.basicslibrary.R;

public class CustomDrawProgressBar extends RelativeLayout{
	protected static final int DEFAULT_PROGRESS_RADIUS = 30;
	private float max = 0;
	private float progress = 0;
	private float intervaProgress = 0;
	/**
	 * These defaults are replaced by the fallbacks passed to the attribute reads in the
	 * constructor.
	 */
	private int colorProgress = 0xee1b23;
	private int intervaColorProgress = 0xee1b23;
	private int colorBackground = 0xebebeb;
	private Context context = null;
	private RelativeLayout relativeLayout = null;
	private View linearLayout = null;
	private View intervalinearLayout = null;
	/**
	 * Stays zero until the first measure with a positive width, so bars sized before that get
	 * width 0.
	 */
	private int totalWidth = 0;
	
	public CustomDrawProgressBar(Context context) {
		this(context, null);
	}

	public CustomDrawProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomDrawProgressBar(Context context, AttributeSet attrs, int defStyle) {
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
			// Sits inside the try, so a failure while reading attributes skips initUI and leaves
			// the child views null.
			initUI();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("NewApi")
	protected float dp2px(float dp) {
	    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
	    // densityDpi / 160 is the dp scale factor; at 480 dpi, 4 dp gives 12 px.
	    return Math.round(displayMetrics.densityDpi / 160f * dp);
	}
	
	
	private void initUI() {
		LayoutInflater layoutInflater =  LayoutInflater.from(context);
		// Inflated without a parent, so the root is added below with MATCH_PARENT params of its
		// own.
		View view = layoutInflater.inflate(R.layout.layout_round_corner_progress_bar, null, false);
		
		relativeLayout = (RelativeLayout)view.findViewById(R.id.layout_round_corner_progress_bar_layout_background);
		linearLayout = view.findViewById(R.id.layout_round_corner_progress_bar_layout_progress);
		intervalinearLayout = view.findViewById(R.id.layout_round_corner_progress_bar_layout_interval_progress);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); 
		this.addView(view, lp);
		
		drawBackgroundProgress();
	}
	
	private void drawBackgroundProgress(){
		GradientDrawable gradientDrawable = createGradientDrawable(colorBackground);
		relativeLayout.setBackgroundDrawable(gradientDrawable);
	}
	
	private void drawPrimaryProgress(){
		GradientDrawable gradientDrawable = createGradientDrawable(colorProgress);
		linearLayout.setBackgroundDrawable(gradientDrawable);
		
		// Example: max 100, progress 25 and totalWidth 400 give param 4 and a width of 100 px.
		// With progress 0, param is infinite and the width comes out as 0.
		float param = max/progress;
		int width = (int)(totalWidth  / param);
		// The cast requires the bar view to sit directly inside a RelativeLayout in the inflated
		// layout.
		LayoutParams rl = (LayoutParams)linearLayout.getLayoutParams();  
		rl.width = width;  
		linearLayout.setLayoutParams(rl);  
	}
	
	private void drawIntervaPrimaryProgress(){
		// This uses intervaColorProgress and intervaProgress, and it sizes the buffer view
		// through its own layout params.
		GradientDrawable gradientDrawable = createGradientDrawable(intervaColorProgress);
		intervalinearLayout.setBackgroundDrawable(gradientDrawable);
		
		// Same scaling as drawPrimaryProgress, using the buffer value: max 100, buffer 50 and
		// width 400 give 200 px.
		float param = max/intervaProgress;
		int width = (int)(totalWidth  / param);
		LayoutParams rl = (LayoutParams)intervalinearLayout.getLayoutParams();  
		rl.width = width;  
		intervalinearLayout.setLayoutParams(rl);  
	}
	
	
	protected GradientDrawable createGradientDrawable(int color) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		gradientDrawable.setColor(color);
		
		return gradientDrawable;
	}
	
	
	/**
	 * 测量完成后按实际宽度重绘进度条
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// The widths come from this pass's measured width; isInEditMode skips the resizing in the
		// layout editor's preview.
		if(width > 0 && !isInEditMode()){
			totalWidth = width;
			drawBackgroundProgress();
			drawPrimaryProgress();
			drawIntervaPrimaryProgress();
		}
	}
	
	public float getMax() {
		return max;
	}

	public void setMax(float max) {
		// A negative max is ignored. Progress is clamped down to a smaller max, but the buffer
		// value is not.
		if(max >= 0){
			this.max = max;
		}
		if(progress > max){
			progress = max;
		}
		drawBackgroundProgress();
		drawPrimaryProgress();
		drawIntervaPrimaryProgress();
	}

	public float getLayoutWidth() {
		return totalWidth;
	}

	public float getProgress() {
		return progress;
	}

	/**
	 * Values are clamped to the range 0 to max; for example, 150 with a max of 100 stores 100.
	 */
	public void setProgress(float progress) {
		if(progress < 0){
			this.progress = 0;
		}else if(progress > max){
			this.progress = max;
		}else{
			this.progress = progress;
		}
		
		drawBackgroundProgress();
		drawPrimaryProgress();
		drawIntervaPrimaryProgress();
	}
	
	public float getIntervaProgress() {
		return intervaProgress;
	}

	public void setIntervaProgress(float progress) {
		if(progress < 0){
			this.intervaProgress = 0;
		}else if(progress > max){
			this.intervaProgress = max;
		}else{
			this.intervaProgress = progress;
		}
		
		drawBackgroundProgress();
		drawPrimaryProgress();
		drawIntervaPrimaryProgress();
	}

	public void setColorProgress(int colorProgress) {
		// A color of 0 is ignored and the current color stays. Otherwise the full redraw also
		// repaints the background and the buffer bar.
		if(colorProgress != 0){
			this.colorProgress = colorProgress;
			
			drawBackgroundProgress();
			drawPrimaryProgress();
			drawIntervaPrimaryProgress();
		}
	}
	
	public void setIntervaColorProgress(int colorIntervaProgress) {
		if(colorIntervaProgress != 0){
			this.intervaColorProgress = colorIntervaProgress;
			
			drawBackgroundProgress();
			drawPrimaryProgress();
			drawIntervaPrimaryProgress();
		}
	}
}

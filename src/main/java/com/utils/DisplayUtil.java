/*
 * Converts between pixel and dp/sp units using SessionUtils.density, and scales design sizes by
 * SessionUtils.getRatio, which is the screen width measured against 720. Both values come from
 * SessionUtils.obtainScreenData; density keeps its default of 1 until then.
 */
package com.utils;

import android.view.View;

public class DisplayUtil {
	
	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(float pxValue) {
		final float scale = SessionUtils.density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(float dipValue) {
		final float scale = SessionUtils.density;
		// Adds 0.5 before truncating so the result is rounded; for example, 10 dp at density 1.5
		// gives 15.5, which becomes 15 px.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
	 */
	public static int px2sp(float pxValue) {
		// The sp conversions use the same density as the dp ones, so they give identical numbers.
		final float fontScale = SessionUtils.density;
		return (int) (pxValue / fontScale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
	 */
	public static int sp2px(float spValue) {
		final float fontScale = SessionUtils.density;
		return (int) (spValue * fontScale + 0.5f);
	}
	
	public static int getMeasureSpec(int num){
		return View.MeasureSpec.makeMeasureSpec(num, View.MeasureSpec.EXACTLY);
	}
	public static int getDensityWidth(int num){
		// A width of 100 on a 1080-pixel-wide screen, where the ratio is 1.5, gives 150; the cast
		// drops any fraction.
		return (int) (num*SessionUtils.getRatio());
	}
	public static float getDensityWidth(float num){
		return num*SessionUtils.getRatio();
	}
	public static int getDensityHeight(int num){
		return (int) (num*SessionUtils.getRatio());
	}
	public static float getDensityHeight(float num){
		return num*SessionUtils.getRatio();
	}
	public static void setViewMinWidth(View v,int width){
		v.setMinimumWidth(getDensityWidth(width));
	}
	public static void setViewMinHeigth(View v,int heigth){
		v.setMinimumHeight(getDensityHeight(heigth));
	}
	public static void setViewMinWidthAndHeight(View v,int width,int heigth){
		setViewMinWidth(v, width);
		setViewMinHeigth(v, heigth);
	}
}

/*
 * Shows short or caller-timed toasts, either on SessionUtils.appContext or on a context the caller
 * passes in.
 */
package com.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {
	/**
	 * 显示Toast Short
	 * 
	 * @param str
	 *            String
	 */
	public static void showToast(String str) {
		// Uses the application context, so SessionUtils.initSession must have run first.
		Toast.makeText(SessionUtils.appContext, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示Toast Short
	 * 
	 * @param res
	 *            int
	 */
	public static void showToast(int res) {
		// The int overloads pass a string resource id, which Toast.makeText resolves to its text.
		Toast.makeText(SessionUtils.appContext, res, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示Toast Long|Short
	 * 
	 * @param str
	 *            String
	 * @param duration
	 *            Toast.LENGTH_LONG/Toast.LENGTH_SHORT
	 */
	public static void showToast(String str, int duration) {
		// duration is passed straight through and is expected to be Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		Toast.makeText(SessionUtils.appContext, str, duration).show();
	}

	/**
	 * 显示Toast Long|Short
	 * 
	 * @param res
	 *            int
	 * @param duration
	 *            Toast.LENGTH_LONG/Toast.LENGTH_SHORT
	 */
	public static void showToast(int res, int duration) {
		Toast.makeText(SessionUtils.appContext, res, duration).show();
	}

	/**
	 * 显示Toast Short
	 * 
	 * @param context
	 *            Context
	 * @param str
	 *            String
	 */
	public static void showToast(Context context, String str) {
		// The context overloads work before initSession has run, since they don't read appContext.
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示Toast Short
	 * 
	 * @param context
	 *            Context
	 * @param res
	 *            int
	 */
	public static void showToast(Context context, int res) {
		Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示Toast Long|Short
	 * 
	 * @param context
	 *            Context
	 * @param str
	 *            String
	 * @param duration
	 *            Toast.LENGTH_LONG/Toast.LENGTH_SHORT
	 */
	public static void showToast(Context context, String str, int duration) {
		Toast.makeText(context, str, duration).show();
	}

	/**
	 * 显示Toast Long|Short
	 * 
	 * @param context
	 *            Context
	 * @param res
	 *            int
	 * @param duration
	 *            Toast.LENGTH_LONG/Toast.LENGTH_SHORT
	 */
	public static void showToast(Context context, int res, int duration) {
		Toast.makeText(context, res, duration).show();
	}
}

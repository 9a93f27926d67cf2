/*
 * Wraps android.util.Log with a level filter and an optional single-tag filter; every message is
 * written at debug priority through log, whatever its level.
 */
package com.utils;

import android.util.Log;

public class Logger {

	private static final String DEFAULT_TAG = "TourGuide_Log";
	public static final String SOCKET_TAG = "TG_SOCKET_Log";
	public final static int LVL_OFF = 0;
	public final static int LVL_INFO = 1;
	public final static int LVL_WARMING = 2;
	public final static int LVL_ERROR = 3;
	/**
	 * Messages below this level are dropped; LVL_OFF silences all output unless DEBUG_TAG is set.
	 */
	public static int DEBUG_LEVEL = LVL_INFO;
	public static String DEBUG_TAG = null;
	
	/**
	 * 错误
	 * 
	 * @param idx
	 * @param line
	 */
	public static void Error(String idx, String line) {
		log(idx, line, LVL_ERROR);
	}

	/**
	 * 错误
	 * 
	 * @param line
	 */
	public static void Error(String line) {
		log(DEFAULT_TAG, line, LVL_ERROR);
	}
	
	/**
	 * 错误
	 * 
	 * @param line
	 */
	public static void Error(String line, Exception ex) {
		log(DEFAULT_TAG, line, LVL_ERROR);
		// Writes the exception message between the text and a separator, then prints the stack
		// trace through printStackTrace, which the level and tag filters do not control.
		log(DEFAULT_TAG, ex != null ? ex.getMessage() : null, LVL_ERROR);
		log(DEFAULT_TAG, "<=================================>", LVL_ERROR);
		if (ex!=null) {
			ex.printStackTrace();
		}
		log(DEFAULT_TAG, "^=================================^", LVL_ERROR);
	}

	/**
	 * 警告
	 * 
	 * @param idx
	 * @param line
	 */
	public static void Warming(String idx, String line) {
		log(idx, line, LVL_WARMING);
	}

	/**
	 * 警告
	 * 
	 * @param line
	 */
	public static void Warming(String line) {
		log(DEFAULT_TAG, line, LVL_WARMING);
	}

	/**
	 * 信息
	 * 
	 * @param idx
	 * @param line
	 */
	public static void Info(String idx, String line) {
		log(idx, line, LVL_INFO);
	}

	/**
	 * 信息
	 * 
	 * @param line
	 */
	public static void Info(String line) {
		log(DEFAULT_TAG, line, LVL_INFO);
	}

	/**
	 * 设置了DEBUG_TAG时只输出该标签，否则按级别输出
	 * 
	 * @param idx
	 * @param line
	 * @param lvl
	 */
	public static void log(String idx, String line, int lvl) {
		if (line == null) {
			line = "空";
		}
		if (idx == null) {
			idx = DEFAULT_TAG;
		}
		// A set DEBUG_TAG overrides levels, so only messages with that exact tag are written.
		// Otherwise, with DEBUG_LEVEL at LVL_WARMING, Info (1) is dropped and Error (3) is
		// written.
		if (DEBUG_TAG != null && DEBUG_TAG != "") {
			if (idx.equals(DEBUG_TAG)){
				Log.d(idx, line);
			}
		}else if (DEBUG_LEVEL > LVL_OFF) {
			if (lvl >= DEBUG_LEVEL) {
				Log.d(idx, line);
			}
		}
	}
}

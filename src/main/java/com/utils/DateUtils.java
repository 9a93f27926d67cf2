/*
 * Both methods return System.currentTimeMillis, epoch milliseconds, the same in every time zone.
 */
package com.utils;

/**
 * 时间工具
 */
public class DateUtils {

	/** 当前时间（毫秒） */
	public static long getTimeInMillis() {
		return System.currentTimeMillis();
	}

	/** 当前 UTC 时间戳（毫秒） */
	public static long getCurrentTimeUtc() {
		return System.currentTimeMillis();
	}
}

/*
 * Builds a directory path under external storage and creates any missing directories before
 * returning it. A null sub stops at dir.
 */
package com.utils;

import android.os.Environment;

import java.io.File;

/**
 * 外部存储目录
 */
public class ExternalStorageUtils {

	/**
	 * 外部存储下的目录 dir[/sub]，不存在时创建
	 */
	public static String getSDCardFilePath(String dir, String sub) {
		File file = new File(Environment.getExternalStorageDirectory(), dir);
		if (sub != null) {
			file = new File(file, sub);
		}
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getPath();
	}
}

/*
 * Creates the folder imagedir/image under the external storage root and keeps the inner folder in
 * imagedir; hasSdcard reports whether external storage is mounted.
 */
package com.utils;

import android.os.Environment;

import java.io.File;

public class CreateNewFileUtils {
	public static File imagedir ;
	public static boolean createFile() {
		boolean isSuccess = true;
		File dir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile()
				+"/imagedir");
		if (!dir.exists()) {
			boolean flag = dir.mkdir();
			if (flag){
				Logger.Info("文件建成：",dir.getAbsolutePath());
			}else{
				Logger.Info("文件没建成：",dir.getAbsolutePath());
				isSuccess = false;
			}
		}
		if (isSuccess) {
			if (dir.exists()){
				imagedir = new File(dir, "image");
				// Returns true only when both folders exist, whether they were already present or
				// just made; otherwise it returns false, and imagedir may still point at a folder
				// that was not created.
				if (imagedir.exists() || imagedir.mkdir()){
					Logger.Info("图片文件夹建成",dir.getAbsolutePath());
					return isSuccess;
				}
			}
			isSuccess = false;
		}
		return isSuccess;
	}
	/**
	 * 检查是否有sd卡
	 */
	public static boolean hasSdcard(){
		String str = Environment.getExternalStorageState();
		if(str.equals(Environment.MEDIA_MOUNTED)){
			return true;
		}
		else{
			return false;
		}
	}
}

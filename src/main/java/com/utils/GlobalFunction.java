/*
 * Compares dotted version strings and launches system intents for picking, capturing and cropping
 * an image. The capture and crop helpers pick a timestamped JPEG under the external moofit/photo
 * directory and pass it as the output target. They return its path at once, before the other app
 * writes anything. The caller keeps that path to read the file when the result arrives.
 */
package com.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 版本比较、相册 / 相机 / 裁剪
 */
public class GlobalFunction {

	/**
	 * 服务器版本是否比本地新，按 "." 分段逐段比较数字，例如 1.2 比 1.10 旧
	 */
	public static boolean checkVersion(String localVersion, String serverVersion) {
		if (localVersion == null || serverVersion == null) {
			return false;
		}
		String[] local = localVersion.trim().split("\\.");
		String[] server = serverVersion.trim().split("\\.");
		for (int i = 0; i < Math.max(local.length, server.length); i++) {
			// Missing segments count as 0, so 1.2 against 1.2.0 is equal and gives false.
			int l = i < local.length ? parse(local[i]) : 0;
			int s = i < server.length ? parse(server[i]) : 0;
			if (l != s) {
				return s > l;
			}
		}
		return false;
	}

	private static int parse(String part) {
		// Keeps a segment's leading digits: 10-beta becomes 10 and rc1 becomes 0. A digit run too
		// long for an int throws NumberFormatException.
		String digits = part.replaceAll("\\D.*$", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	/** 打开相册选图 */
	public static void selectNativeImageFromGallery(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	/** 打开相机拍照，返回照片文件路径 */
	public static String selectImageFromCamera(Activity activity, int requestCode) {
		File file = new File(ExternalStorageUtils.getSDCardFilePath("moofit", "photo"), "camera_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, requestCode);
		return file.getPath();
	}

	/** 裁剪图片为 width×height，返回裁剪后文件路径 */
	public static String photoClip(Activity activity, Uri uri, int width, int height, int requestCode) {
		File file = new File(ExternalStorageUtils.getSDCardFilePath("moofit", "photo"), "clip_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// The aspect is fixed at 1:1 whatever width and height are passed.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		// With return-data false, the cropped image comes back only through the output file.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, requestCode);
		return file.getPath();
	}
}

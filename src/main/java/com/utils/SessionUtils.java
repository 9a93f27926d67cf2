/*
 * Holds process-wide state: the application context, the shared preferences, the app version, the
 * device id, screen metrics and a network flag. initSession must run first, since
 * DataStorageUtils, ToastUtils and the BusyUtils static calls all depend on what it sets. The
 * device id, screen width, height and ratio are cached in static fields and mirrored to
 * preferences, and their getters reload the stored values when the cache looks unset.
 * obtainScreenData fills in the screen values by reading them from the activity's display.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.utils.time.TimerUtils;

public class SessionUtils {

	public static final String DB_CHAT_NAME = "ghrxkjyy_chet_sqlite";// 聊天记录数据库名称：ghrxkjyy_chet_sqlite
	public static final String DB_CITY_VER = "DB_CITY_4";// 数据库名称+版本
	public static final int SUCCEED_RESPONSE = 1;//成功返回值
	public static Context appContext;
	public static String version = "";
	
	public static void initSession(Context context){
			appContext = context;
			shared = appContext.getSharedPreferences("kaikouyingyu", android.content.Context.MODE_PRIVATE);
			// Creating the BusyUtils instance here is what lets its static showBusy and closeBusy
			// calls take effect.
			TimerUtils.getInstance().startTimer();//启动计时器
			BusyUtils.getInstance();
	}

    /**********************************辅助数据**********************************/
	private static String deviceId = "";
	/**
	 * 获取默认终端号 get/set
	 */
	public static String getDeviceId() {
		// An empty cache triggers a read from preferences; that read gives null when nothing was
		// stored, so the next call reads again.
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = DataStorageUtils.readString("deviceId");
		}
		return deviceId;
	}
	public static void setDeviceId(String _deviceId) {
		deviceId = _deviceId;
		DataStorageUtils.writeString("deviceId", _deviceId);
	}
	/**
	 * 屏幕宽
	 */
	private static int widthPixels = -1;
	/**
	 * 屏幕高
	 */
	private static int heightPixels = -1;
	/**
	 * 屏幕密度比例
	 */
	public static float density = 1;
	/**
	 * 屏幕密度（每寸像素）
	 */
	public static float densityDpi = 1;
	/**
	 * 倍率
	 */
	private static float ratio = 1;
	
	public static int getWidthPixels() {
		return widthPixels;
	}
	public static void setWidthPixels(int _widthPixels) {
		widthPixels = _widthPixels;
		DataStorageUtils.writeInteger("widthPixels", _widthPixels);
	}
	public static int getHeightPixels() {
		return heightPixels;
	}
	public static void setHeightPixels(int _heightPixels) {
		heightPixels = _heightPixels;
		DataStorageUtils.writeInteger("heightPixels", _heightPixels);
	}
	/**
	 * 实际宽
	 */
	public static int getRealWidthPixels() {
		// After a restart the static value is -1, so the stored value is used; readInteger itself
		// gives -1 when nothing was ever stored.
		if (widthPixels<=0) {
			widthPixels = DataStorageUtils.readInteger("widthPixels");;
			return widthPixels;
		}
		return widthPixels;
	}
	/**
	 * 实际高
	 */
	public static int getRealHeightPixels() {
		if (heightPixels<=0) {
			heightPixels = DataStorageUtils.readInteger("heightPixels");;
			return heightPixels;
		}
		return heightPixels;
	}
	public static float getRatio() {
		// Both the default 1 and non-positive values count as unset and reload the stored ratio,
		// which reads as -1 if it was never written.
		if (ratio==1 || ratio <=0) {
			ratio = DataStorageUtils.readFloat("ratio");
		}
		return ratio;
	}
	
	public static void setRatio(float _ratio) {
		ratio = _ratio;
		DataStorageUtils.writeFloat("ratio", _ratio);
	}
	
	public static SharedPreferences shared = null;
	private static Boolean isNetWorkOpen = false;
	/**
	 * APP第一次打开时初始化 数据
	 */
	
	public static void obtainScreenData(Activity activity) {
		try {
			PackageManager pm = activity.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			version = "1.0";
		}
		// Screen metrics are measured only while no device id is known; density and densityDpi are
		// kept only in memory, unlike the other values.
		if (TextUtils.isEmpty(getDeviceId())) {
			// 获得屏幕宽高
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			float OBTAIN_WIDTH = dm.widthPixels;
			float OBTAIN_HEIGHT = dm.heightPixels;
			// The ratio compares the width with 720 pixels and is rounded to two decimals; for
			// example, a screen 1080 pixels wide gives 1.5.
			float dw = OBTAIN_WIDTH / 720.0f;
			float f = OBTAIN_HEIGHT / 1280.0f;
			setRatio(Math.abs(DigitalChangeUtils.getInterceptDecimalFloat((double) dw)));
			density = dm.density;
			densityDpi = dm.densityDpi;

			setWidthPixels(dm.widthPixels);
			setHeightPixels(dm.heightPixels);

			Log.i("lelesidai", "屏幕密度 :" + dm.density);
			Log.i("lelesidai", "屏幕像素:" + dm.widthPixels + "*" + dm.heightPixels);
		}
	}

	
	public static Boolean getIsNetWorkOpen() {
		return isNetWorkOpen;
	}

	public static void setIsNetWorkOpen(Boolean _isNetWorkOpen) {
		isNetWorkOpen = _isNetWorkOpen;
	}

}

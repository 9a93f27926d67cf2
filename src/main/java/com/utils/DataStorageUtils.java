/*
 * Reads and writes typed values in the SharedPreferences held by SessionUtils.shared, which
 * SessionUtils.initSession must set before any call here. Most keys get the FIX prefix, so callers
 * pass short names; the search history and user entity keys are stored without it. Every write
 * uses commit, so the change is written synchronously before the method returns. Complex values go
 * through Gson: search history is wrapped in CLHistoryData, and the user entity is stored as raw
 * JSON.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.project.network.netdata.seach.CLHistoryData;
import com.utils.login.LoginType;
import com.utils.login.UserToken;

import java.util.List;

public class DataStorageUtils {
	private static DataStorageUtils instance = null;
	private final static String FIX = "jaxjox_";
	public static final String SETTINT = "setting";

	public static DataStorageUtils getInstance() {
		if (instance == null) {
			instance = new DataStorageUtils();
		}
		return instance;
	}
	
	// ////////////////////////*加载首页数据*//////////////////////////

	public static void setFirstEntryData(Context context) {
		SharedPreferences.Editor editor = SessionUtils.shared.edit();
		editor.putBoolean(FIX + "first_entry_data", true);
		editor.commit();
	}

	/**
	 * Returns false until setFirstEntryData has stored true; nothing in this class resets it.
	 */
	public static Boolean getFirstEntryData(Context context) {
		return SessionUtils.shared.getBoolean(FIX + "first_entry_data", false);
	}

	/**
	 * 存用户登录数据
	 * 
	 * @param token
	 */
	public static void inStorageUserToken(String token, String userName, String password, LoginType loginType) {
		// A null token is stored as an empty string, while a null name, password or login type
		// leaves the earlier stored value in place.
		if (token == null) {
			token = "";
		}
		SharedPreferences.Editor editor = SessionUtils.shared.edit();
		editor.putString(FIX + "token", token);
		if (userName != null) {
			editor.putString(FIX + "userName", userName);
		}
		if (password != null) {
			editor.putString(FIX + "passWord", password);
		}
		if (loginType != null) {
			editor.putString(FIX + "loginType", loginType.toString());
		}
		editor.commit();
	}

	/**
	 * 取用户登录数据
	 */
	public static void inReadUserToken(UserToken userToken) {
		// Fills the caller's object in place; values that were never stored come back as empty
		// strings, and the login type is parsed from its stored toString text.
		if (userToken == null) {
			userToken = new UserToken();
		}
		SharedPreferences userinfo = SessionUtils.shared;
		if (userinfo != null) {
			userToken.token = userinfo.getString(FIX + "token", "");
			userToken.userName = userinfo.getString(FIX + "userName", "");
			userToken.password = userinfo.getString(FIX + "passWord", "");
			userToken.loginType = LoginType.getLoginType(userinfo.getString(FIX + "loginType", ""));
		}
	}

	/**
	 * 存字符串
	 */
	public static void writeString(String key, String str) {
		SharedPreferences.Editor editor = SessionUtils.shared.edit();
		editor.putString(FIX + key, str);
		editor.commit();
	}

	/**
	 * 取字符串
	 */
	public static String readString(String key) {
		// Returns null when the key was never written.
		String str = SessionUtils.shared.getString(FIX + key, null);
		return str;
	}

	/**
	 * 存整型
	 */
	public static void writeInteger(String key, Integer integer) {
		SharedPreferences.Editor editor = SessionUtils.shared.edit();
		editor.putInt(FIX + key, integer);
		editor.commit();
	}

	/**
	 * 取整型
	 */
	public static Integer readInteger(String key) {
		// -1 is returned when the key is absent, so callers cannot tell a stored -1 from a missing
		// value.
		Integer integer = SessionUtils.shared.getInt(FIX + key, -1);
		return integer;
	}
	
	/**
	 * 存float型
	 */
	public static void writeFloat(String key, float float1) {
		SharedPreferences.Editor editor = SessionUtils.shared.edit();
		editor.putFloat(FIX + key, float1);
		editor.commit();
	}

	/**
	 * 取 float型
	 */
	public static float readFloat(String key) {
		// Absent keys also read as -1 here.
		float float1 = SessionUtils.shared.getFloat(FIX + key, -1);
		return float1;
	}

	/**
	 * 存长整型
	 */
	public static void writeLong(String key, long qdummp) {
		SharedPreferences.Editor editor = SessionUtils.shared.edit();
		editor.putLong(FIX + key, qdummp);
		editor.commit();
	}

	/**
	 * 取长整型
	 */
	public static long readLong(String key) {
		// Absent keys read as -1, just as in readInteger.
		long qdummp = SessionUtils.shared.getLong(FIX + key, -1);
		return qdummp;
	}

	/**
	 * 存boolean
	 * 
	 * @param str
	 */
	public static void writeBoolean(String key, Boolean str) {
		SharedPreferences.Editor editor = SessionUtils.shared.edit();
		editor.putBoolean(FIX + key, str);
		editor.commit();
	}

	/**
	 * 取boolean
	 */
	public static Boolean readBoolean(String key) {
		// Absent keys read as false.
		Boolean str = SessionUtils.shared.getBoolean(FIX + key, false);
		return str;
	}

	/**
	 * 存搜索历史记录
	 * 
	 * @param atts
	 */
	public static void inSearchRecordData(List<String> atts) {
		// The list is wrapped in CLHistoryData so that Gson writes a JSON object, which the reader
		// below decodes back into the same type.
		CLHistoryData att = new CLHistoryData();
		att.setList(atts);
		Gson gson = new Gson();
		String json = gson.toJson(att);
		SharedPreferences.Editor editor = SessionUtils.shared.edit();
		editor.putString("search_data_list", json);
		editor.commit();
	}

	/**
	 * 取搜索历史记录
	 */
	public static List<String> inSearchRecordData() {
		List<String> list = null;
		String str = SessionUtils.shared.getString("search_data_list", null);
		// If nothing is stored, or the stored value is an empty string, the result is null rather
		// than an empty list.
		if (!TextUtils.isEmpty(str)) {
			Gson gson = new Gson();
			CLHistoryData ct = gson.fromJson(str, CLHistoryData.class);
			list = ct.getList();
		}
		return list;
	}
	
	/**
	 * 存用户信息
	 * @param attCouts
	 */
	public static <T> void writeUserEntity(T attCouts) {
		String str = "";
		// A null entity is stored as an empty string, which readUserEntity turns back into null.
		if (attCouts!=null) {
			Gson gson = new Gson();
			str = gson.toJson(attCouts);
		}
		SharedPreferences.Editor editor = SessionUtils.shared.edit();
		editor.putString("user_entity", str);
		editor.commit();
	}

	/**
	 * 取用户信息
	 */
	public static String readUserEntity() {
		// Returns the JSON text, not an object; callers parse it with the type they wrote.
		String str = SessionUtils.shared.getString("user_entity", "");
		if (TextUtils.isEmpty(str)) {
			str = null;
		}
		return str;
	}
	
	
}

/*
 * App wrapper over the shared preferences file that adds typed keys for the user id, the login
 * flag and the cached device-name list. The instance is kept in a static field and rebuilt when
 * the application context changes; sp, mContext and the plain getters come from the parent class.
 */
package com.brirevel.moofit.tools;

import android.content.Context;

import com.brirevel.moofit.windows.SysApplication;

/**
 * App 的 SharedPreferences（与 com.sylevan.onecoder.utils.SharedPreUtils 同一文件）。
 * 用户id 存于 "userId"，登录标记存于 "login"（1 已登录，0 未登录）。
 */
public class SharedPreUtils extends com.sylevan.onecoder.utils.SharedPreUtils {
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_DEVICE_NAME_CREATE_TIME = "device_name_create_time";
    private static final String KEY_DEVICE_NAME_LIST = "device_name_list";

    private static SharedPreUtils instance;

    private SharedPreUtils(Context context) {
        super(context);
    }

    /** 每个 Application 一个实例（Robolectric 每个测试新建 Application） */
    public static synchronized SharedPreUtils getInstance(Context context) {
        // This is a reference comparison with the caller's application context, so a different
        // Application object gets a fresh instance.
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new SharedPreUtils(context);
        }
        return instance;
    }

    public static SharedPreUtils getInstance() {
        // Uses SysApplication's stored context, so callers need no Context.
        return getInstance(SysApplication.getAppContext());
    }

    public boolean addOrModify(String key, String value) {
        // commit writes synchronously on the calling thread and returns whether the write
        // succeeded.
        return sp.edit().putString(key, value).commit();
    }

    public boolean addOrModify(String key, int value) {
        return sp.edit().putInt(key, value).commit();
    }

    public void deleteItem(String key, String unused) {
        // The second argument is ignored; only key is removed.
        deleteItem(key);
    }

    public int getUserId() {
        // 0 when no user has been saved.
        return getInt(KEY_USER_ID, 0);
    }

    public void saveUserID(int userId) {
        addOrModify(KEY_USER_ID, userId);
    }

    public int getIsLogin() {
        // 0 (not logged in) when the key is absent.
        return getInt(KEY_LOGIN, 0);
    }

    /** 设备名称列表的服务器更新时间，没有时为 "" */
    public String getDeviceAddNameTime() {
        return getString(KEY_DEVICE_NAME_CREATE_TIME, "");
    }

    public void addOrModifyDeviceNameCreateTime(String createTime) {
        addOrModify(KEY_DEVICE_NAME_CREATE_TIME, createTime);
    }

    /** 设备名称列表（JSON），没有时为 null */
    public String getDeviceNameList() {
        return getString(KEY_DEVICE_NAME_LIST, null);
    }

    public void addOrModifyDeviceNameList(String json) {
        addOrModify(KEY_DEVICE_NAME_LIST, json);
    }
}

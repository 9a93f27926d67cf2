/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. The first
 * getInstance call fixes the context, keeping the application context when there is one, and later
 * calls ignore their argument. addOrModify picks the typed put from the value's runtime class. The
 * getters read keys back with a caller-given default.
 */
package com.sylevan.onecoder.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，全部数据存于一个文件
 */
public class SharedPreUtils {

    public static final String FILE_NAME = "moofit_share_data";

    private static SharedPreUtils instance;
    protected final Context mContext;
    protected final SharedPreferences sp;

    protected SharedPreUtils(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sp = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreUtils(context);
        }
        return instance;
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * 保存数据，按值的类型存入
     */
    public void addOrModify(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // Integer, Long, Boolean and Float keep their type. Anything else, such as a Double 1.5,
        // is stored as the string "1.5" and must be read back with getString.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so an
        // immediate read already sees the new value.
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void deleteItem(String key) {
        sp.edit().remove(key).apply();
    }
}

/*
 * Abstract SQLiteOpenHelper base for the app's databases: subclasses supply table creation and
 * upgrades, and share the upload-status constants and enum with callers.
 */
package com.brirevel.moofit.module.others.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库基类：数据的上传状态与清表
 */
public abstract class CommonDB extends SQLiteOpenHelper {
    /** isupdate 列：已上传服务器 */
    public static final int DATA_STATUS_UPLOADED = 1;
    /** isupdate 列：未上传 */
    public static final int DATA_STATUS_NO_UPLOAD = 0;

    /** 一条数据在本地的状态：不存在 / 未上传 / 已上传 */
    public enum DataStatus {
        NON_EXISTENT, NON_UPLOAD, UPLOADED
    }

    public CommonDB(Context context, String dbName, int version) {
        // A null cursor factory makes queries return SQLite's default cursor.
        super(context, dbName, null, version);
    }

    /** 清空表 */
    public void deleteAll(String table) {
        // A null where clause deletes every row; the table and its schema stay.
        getWritableDatabase().delete(table, null, null);
    }
}

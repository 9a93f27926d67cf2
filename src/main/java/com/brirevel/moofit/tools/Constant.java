package com.brirevel.moofit.tools;

import android.app.Activity;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局常量
 */
public class Constant {
    /** 已打开的页面（BaseActivity 加入） */
    public static List<Activity> activityList = new ArrayList<>();

    /** 头像文件 */
    public static final String IMAGE_PATH_USER = Environment.getExternalStorageDirectory().getPath() + "/moofit/user_head.png";
    /** 相机拍照文件 */
    public static final String IMAGE_CAMARA_PATH = Environment.getExternalStorageDirectory().getPath() + "/moofit/camera_head.jpg";
    /** 头像裁剪宽高 */
    public static final int IMAGE_USER_WIDTH = 120;
}

/*
 * Holds only the crash-log directory path: a crash folder under the external storage root,
 * computed once when the class loads.
 */
package com.brirevel.moofit.mfutils;

import android.os.Environment;

/**
 * 崩溃日志：日志文件所在目录
 */
public class CrashHandler {
    public static final String ERROR_LOG_DIR = Environment.getExternalStorageDirectory().getPath() + "/moofit/crash";
}

package com.brirevel.moofit.tools;

/**
 * App 的日志工具（即 com.sylevan.lib.utils.LogUtils）
 */
public class LogUtils extends com.sylevan.lib.utils.LogUtils {
}

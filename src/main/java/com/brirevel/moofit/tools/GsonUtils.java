package com.brirevel.moofit.tools;

/**
 * App 的 Gson 工具（即 com.sylevan.onecoder.utils.GsonUtils）
 */
public class GsonUtils extends com.sylevan.onecoder.utils.GsonUtils {
}

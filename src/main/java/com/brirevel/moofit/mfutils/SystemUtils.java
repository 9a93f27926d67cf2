/*
 * Converts dp to pixels using the screen density, rounding to the nearest pixel.
 */
package com.brirevel.moofit.mfutils;

import android.content.Context;

/**
 * 与设备屏幕相关的换算
 */
public class SystemUtils {

    /**
     * dp 转为像素
     */
    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 3 dp at density 1.5 is 4.5 + 0.5, which
        // gives 5 px.
        return (int) (dpValue * scale + 0.5f);
    }
}

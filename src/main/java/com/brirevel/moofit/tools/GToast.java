/*
 * Thin wrapper that passes either text or a string resource id straight to ToastUtils.showToast.
 */
package com.brirevel.moofit.tools;

import android.content.Context;

import com.utils.ToastUtils;

/**
 * 短提示
 */
public class GToast {

    public static void show(Context context, String text) {
        ToastUtils.showToast(context, text);
    }

    public static void show(Context context, int resId) {
        ToastUtils.showToast(context, resId);
    }
}

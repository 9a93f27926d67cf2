/*
 * Turns a server error code into a toast message. It looks up a string resource named error_code_
 * plus the code at run time, and falls back to the generic failure text with the code in
 * parentheses.
 */
package com.brirevel.moofit.tools;

import android.content.Context;
import android.text.TextUtils;

import com.brirevel.moofit.R;

/**
 * 服务器错误码提示：字符串 error_code_<错误码>，没有的显示“操作失败(错误码)”
 */
public class TheAppCommon {

    public static void showErrInToast(Context context, String errorCode) {
        if (TextUtils.isEmpty(errorCode)) {
            return;
        }
        // getIdentifier returns 0 when no resource has that name, so a code with no matching
        // string takes the fallback branch, e.g. code 1003 with no error_code_1003 shows the
        // failure text followed by (1003).
        int res = context.getResources().getIdentifier("error_code_" + errorCode, "string", context.getPackageName());
        String text = res != 0 ? context.getString(res)
                : context.getString(R.string.operation_failed) + "(" + errorCode + ")";
        GToast.show(context, text);
    }
}

/*
 * A LoadingDialog that always uses the jtseasondialog style and sets the loading_dailog_layout
 * content as soon as it is constructed.
 */
package com.brirevel.moofit.customview;

import android.content.Context;

import com.brirevel.moofit.R;

/**
 * 网络请求中的转圈对话框（与 LoadingDialog 同一布局与样式）
 */
public class LoadingProgressDialog extends LoadingDialog {

    public LoadingProgressDialog(Context context) {
        super(context, R.style.jtseasondialog);
        setContentView(R.layout.loading_dailog_layout);
    }
}

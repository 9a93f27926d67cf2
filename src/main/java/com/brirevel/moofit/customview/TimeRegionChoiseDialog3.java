/*
 * A thin subclass of SingleTimeChoiseDialog that always passes 0 as the third argument, along with
 * the caller's title and listener.
 */
package com.brirevel.moofit.customview;

import android.app.Activity;

/**
 * 提醒间隔选择框（分钟），不带当前值
 */
public class TimeRegionChoiseDialog3 extends SingleTimeChoiseDialog {

    public interface BthSaveDialogListener extends SingleTimeChoiseDialog.BthSaveDialogListener {
    }

    public TimeRegionChoiseDialog3(Activity context, String title, BthSaveDialogListener listener) {
        super(context, title, 0, listener);
    }
}

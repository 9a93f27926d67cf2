/*
 * Adds no behaviour to TimeChoiseDialog; its own listener type extends that dialog's listener, so
 * callers must supply this narrower type.
 */
package com.brirevel.moofit.customview;

import android.app.Activity;

/**
 * 闹钟时间选择框（时、分），以 "HH:mm" 初始化
 */
public class TimeAlarmChoiseDialog extends TimeChoiseDialog {

    public interface BthSaveDialogListener extends TimeChoiseDialog.BthSaveDialogListener {
    }

    public TimeAlarmChoiseDialog(Activity context, String title, String time, BthSaveDialogListener listener) {
        super(context, title, time, listener);
    }
}

/*
 * Passes everything to TimeChoiseDialog unchanged; its listener type gives onClick an empty
 * default, so implementers only need to supply the rest of TimeChoiseDialog's listener.
 */
package com.brirevel.moofit.customview;

import android.app.Activity;
import android.view.View;

/**
 * 计划提醒的时间选择框（时、分），以 "HH:mm" 初始化；只需回报所选时间
 */
public class TimeAlarmChoiseDialog2 extends TimeChoiseDialog {

    public interface BthSaveDialogListener extends TimeChoiseDialog.BthSaveDialogListener {
        @Override
        default void onClick(View v) {
        }
    }

    public TimeAlarmChoiseDialog2(Activity context, String title, String time, BthSaveDialogListener listener) {
        super(context, title, time, listener);
    }
}

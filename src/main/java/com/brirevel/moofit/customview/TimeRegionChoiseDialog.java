/*
 * Opens TimeSelectDialog on the amTime range "HH:mm-HH:mm". For "08:00-12:00", the start becomes
 * "08:00" and the end "12:00".
 */
package com.brirevel.moofit.customview;

import android.app.Activity;

/**
 * 上午时段选择框：从 "HH:mm-HH:mm" 的上午时段开始选择
 */
public class TimeRegionChoiseDialog extends TimeSelectDialog {

    public interface BthSaveDialogListener extends TimeSelectDialog.BthSaveDialogListener {
    }

    public TimeRegionChoiseDialog(Activity context, String title, String amTime, String pmTime, BthSaveDialogListener listener) {
        super(context, title, amTime.substring(0, 5), amTime.substring(6, 11), listener);
    }
}

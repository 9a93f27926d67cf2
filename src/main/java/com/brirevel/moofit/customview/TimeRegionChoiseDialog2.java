/*
 * Opens TimeSelectDialog on the pmTime range "HH:mm-HH:mm". For "13:00-18:00", the start becomes
 * "13:00" and the end "18:00".
 */
package com.brirevel.moofit.customview;

import android.app.Activity;

/**
 * 下午时段选择框：从 "HH:mm-HH:mm" 的下午时段开始选择
 */
public class TimeRegionChoiseDialog2 extends TimeSelectDialog {

    public interface BthSaveDialogListener extends TimeSelectDialog.BthSaveDialogListener {
    }

    public TimeRegionChoiseDialog2(Activity context, String title, String amTime, String pmTime, BthSaveDialogListener listener) {
        super(context, title, pmTime.substring(0, 5), pmTime.substring(6, 11), listener);
    }
}

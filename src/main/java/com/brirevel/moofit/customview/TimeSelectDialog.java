/*
 * A bottom dialog with four pickers for a start and an end time. The constructor splits two
 * "HH:mm" strings into values: start hour, start minute, end hour, end minute. onCreate fills each
 * picker, and that picker's listener writes back into the same slot. OK reports all four strings
 * through refreshActivity, cancel forwards the clicked view to listener.onClick, and both then
 * dismiss.
 */
package com.brirevel.moofit.customview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirevel.moofit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的时段选择框：起点时、分和终点时、分，以 "HH:mm" 初始化，确定时回报四个两位数
 */
public class TimeSelectDialog extends Dialog implements View.OnClickListener {

    public interface BthSaveDialogListener {
        public void onClick(View view);

        public void refreshActivity(String startHHLabel, String startMMLabel, String endHHhLabel, String endMMLabel);
    }

    private BthSaveDialogListener listener;
    private String title;
    /**
     * Slot order matches pickerIds in onCreate: even slots are hours and odd slots are minutes.
     */
    private String[] values = new String[4];

    public TimeSelectDialog(Activity context, String title, String startTime, String endTime, BthSaveDialogListener listener) {
        super(context, R.style.chisoeDialog);
        this.title = title;
        this.listener = listener;
        // Both arguments must be exactly "HH:mm"; for example, "22:05" gives "22" and "05".
        values[0] = startTime.substring(0, 2);
        values[1] = startTime.substring(3, 5);
        values[2] = endTime.substring(0, 2);
        values[3] = endTime.substring(3, 5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_select_layout);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        setCanceledOnTouchOutside(true);

        ((TextView) findViewById(R.id.label_name)).setText(title);
        ((FrameLayout) findViewById(R.id.ok_dialog)).setOnClickListener(this);
        ((FrameLayout) findViewById(R.id.cancel_dialog)).setOnClickListener(this);
        int[] pickerIds = {R.id.pickerViewsetting1, R.id.pickerViewsetting2, R.id.pickerViewsetting3, R.id.pickerViewsetting4};
        for (int i = 0; i < pickerIds.length; i++) {
            // The listener captures this copy of the loop index, so each picker writes only its
            // own slot.
            final int slot = i;
            // Even slots get 24 entries ("00" to "23") and odd slots get 60 entries ("00" to
            // "59").
            int count = (i % 2 == 0) ? 24 : 60;
            PickerView pickerView = (PickerView) findViewById(pickerIds[i]);
            // The parsed value is also the list position, because twoDigits puts value n at index
            // n: "09" selects index 9.
            pickerView.setData(twoDigits(count), Integer.parseInt(values[i]));
            pickerView.setSelectedNumberListener(new PickerView.OnSelectedNumberListener() {
                @Override
                public void onSelectedNumber(String text, int index) {
                    values[slot] = text;
                }
            });
        }
    }

    /**
     * This package-visible helper builds zero-padded labels from "00" to count minus one.
     */
    static List<String> twoDigits(int count) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            list.add(i < 10 ? "0" + i : "" + i);
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_dialog:
                listener.refreshActivity(values[0], values[1], values[2], values[3]);
                dismiss();
                break;
            case R.id.cancel_dialog:
                // Cancel also reaches the listener, through onClick rather than refreshActivity.
                listener.onClick(v);
                dismiss();
                break;
        }
    }
}

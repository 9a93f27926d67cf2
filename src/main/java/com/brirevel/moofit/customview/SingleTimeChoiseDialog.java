/*
 * A bottom-anchored dialog offers 15 to 240 minutes in steps of 15 in a non-looping PickerView.
 * The chosen value starts from the given minutes and follows each picker change. OK reports it as
 * text through refreshActivity, Cancel calls the listener's onClick, and both dismiss the dialog.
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
 * 底部弹出的提醒间隔选择框（分钟），确定时回报所选分钟数
 */
public class SingleTimeChoiseDialog extends Dialog implements View.OnClickListener {

    public interface BthSaveDialogListener {
        public void onClick(View view);

        public void refreshActivity(String counst);
    }

    private static final int STEP = 15;
    private static final int MAX = 240;

    private BthSaveDialogListener listener;
    private String title;
    private String minutes;

    public SingleTimeChoiseDialog(Activity context, String title, int currentMinutes, BthSaveDialogListener listener) {
        super(context, R.style.chisoeDialog);
        this.title = title;
        this.listener = listener;
        // Rounds down to a multiple of 15 and clamps into range so the value is always in the
        // list: 50 becomes 45, 0 becomes 15, and 300 becomes 240.
        this.minutes = String.valueOf(Math.max(STEP, Math.min(MAX, currentMinutes / STEP * STEP)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choise_layout);
        Window window = getWindow();
        // Bottom gravity with full width on the window attributes places the dialog along the
        // bottom edge of the screen.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        setCanceledOnTouchOutside(true);

        ((TextView) findViewById(R.id.label_name)).setText(title);
        ((FrameLayout) findViewById(R.id.ok_dialog)).setOnClickListener(this);
        ((FrameLayout) findViewById(R.id.cancel_dialog)).setOnClickListener(this);
        List<String> list = new ArrayList<String>();
        // Sixteen entries, from "15" to "240".
        for (int m = STEP; m <= MAX; m += STEP) {
            list.add(String.valueOf(m));
        }
        PickerView pickerView = (PickerView) findViewById(R.id.pickerViewsetting);
        pickerView.setAddData(false);
        // The starting value's index, for example "45" at index 2.
        pickerView.setData(list, list.indexOf(minutes));
        pickerView.setSelectedNumberListener(new PickerView.OnSelectedNumberListener() {
            @Override
            public void onSelectedNumber(String text, int index) {
                // Only stored here; nothing is reported until OK is pressed.
                minutes = text;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_dialog:
                // The value is sent as the minute string, for example "45".
                listener.refreshActivity(minutes);
                dismiss();
                break;
            case R.id.cancel_dialog:
                listener.onClick(v);
                dismiss();
                break;
        }
    }
}

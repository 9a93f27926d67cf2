/*
 * A bottom-anchored dialog for picking an hour and a minute. The constructor splits an "HH:mm"
 * string into the hours and mins fields. onCreate fills two PickerViews with zero-padded labels
 * and selects the matching entries. Each picker's listener overwrites its field as the user
 * scrolls. OK passes the current two-digit strings to the listener's refreshActivity and
 * dismisses, while cancel only dismisses.
 */
package com.brirevel.moofit.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
 * 底部弹出的时、分选择框,以 "HH:mm" 初始化,确定时回报两位的时和分
 */
public class TimeChoiseDialog extends Dialog implements View.OnClickListener {

    /**
     * Of these two callbacks, this class only ever calls refreshActivity.
     */
    public interface BthSaveDialogListener {
        public void refreshActivity(String hour, String minute);

        public void onClick(View v);
    }

    private BthSaveDialogListener listener;
    private String title;
    /**
     * hours and mins hold two-digit text. They start from the time argument and are replaced on
     * every picker selection, so OK reports whatever was last scrolled to.
     */
    private String hours;
    private String mins;

    public TimeChoiseDialog(Activity context, String title, String time, BthSaveDialogListener listener) {
        this(context, R.style.chisoeDialog);
        this.listener = listener;
        this.title = title;
        // time 为 "HH:mm"
        this.hours = time.substring(0, 2);
        this.mins = time.substring(3, 5);
    }

    /**
     * This constructor leaves title, hours and mins null, while onCreate parses hours and mins.
     * Callers must therefore use the four-argument constructor.
     */
    public TimeChoiseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_choise_layout);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 1.0f;
        // The window is pinned to the bottom edge at full screen width.
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        ((TextView) findViewById(R.id.label_name)).setText(title);
        PickerView hourPickerView = (PickerView) findViewById(R.id.pickerViewsetting1);
        PickerView minutePickerView = (PickerView) findViewById(R.id.pickerViewsetting2);
        FrameLayout cancel_dialog = (FrameLayout) findViewById(R.id.cancel_dialog);
        FrameLayout ok_dialog = (FrameLayout) findViewById(R.id.ok_dialog);
        cancel_dialog.setOnClickListener(this);
        ok_dialog.setOnClickListener(this);

        // The parsed number doubles as the list index, because twoDigits puts value n at position
        // n: "07" selects index 7, which holds "07".
        hourPickerView.setData(twoDigits(24), Integer.parseInt(hours));
        minutePickerView.setData(twoDigits(60), Integer.parseInt(mins));
        hourPickerView.setSelectedNumberListener(new PickerView.OnSelectedNumberListener() {
            @Override
            public void onSelectedNumber(String text, int index) {
                hours = text;
            }
        });
        minutePickerView.setSelectedNumberListener(new PickerView.OnSelectedNumberListener() {
            @Override
            public void onSelectedNumber(String text, int index) {
                mins = text;
            }
        });
    }

    /**
     * Returns count zero-padded labels, so twoDigits(3) is ["00", "01", "02"].
     */
    private static List<String> twoDigits(int count) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            list.add(i < 10 ? "0" + i : "" + i);
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_dialog:
                dismiss();
                break;
            case R.id.ok_dialog:
                // The listener must be non-null here.
                listener.refreshActivity(hours, mins);
                dismiss();
                break;
        }
    }
}

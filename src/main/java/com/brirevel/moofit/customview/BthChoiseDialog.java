/*
 * Lets the user pick a birth date with three PickerView columns in a bottom-anchored dialog,
 * starting from a date string and returning year, month and day strings on OK. onCreate splits the
 * string, fills the columns and installs listeners that keep years, mouths and days current. Each
 * year or month change calls updateDaysSelete to rebuild the day column for that month's length.
 * In Chinese locales the columns read year, month, day; otherwise the same three views show month,
 * day, year, so every listener branches on isZh to decide which field its column feeds.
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

import com.sylevan.lib.utils.TimeUtils;
import com.brirevel.moofit.R;
import com.brirevel.moofit.tools.Util;

import java.util.ArrayList;
import java.util.List;

public class BthChoiseDialog extends Dialog implements View.OnClickListener {
    private PickerView yearPickerView;
    private PickerView monthPickerView;
    private PickerView dayPickerView;
    private FrameLayout ok_dialog;
    private FrameLayout cancel_dialog;

    public interface BthSaveDialogListener {
        public void refreshActivity(String years, String mouths, String days);

        public void onClick(View v);
    }

    /**
     * Static and shared by all instances; each new dialog replaces it with its own activity.
     */
    static Activity context;
    private BthSaveDialogListener listener;
    private boolean isZh;

    /**
     * Only this constructor stores bth and listener; the four-argument constructor it delegates to
     * ignores both, and onCreate and onClick need them.
     */
    public BthChoiseDialog(Activity context, String bth, BthSaveDialogListener listener) {
        this(context, R.style.chisoeDialog, bth, listener);
        BthChoiseDialog.context = context;
        this.listener = listener;
        this.bth = bth;
    }

    public BthChoiseDialog(Context context, int theme, String bth, BthSaveDialogListener listener) {
        super(context, theme);
    }

    /**
     * Current selection as zero-padded strings, e.g. "1990", "05", "15"; OK passes these three
     * back.
     */
    String years;
    String mouths;
    String days;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bth_choise_layout);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 1.0f;
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        yearPickerView = (PickerView) findViewById(R.id.pickerViewsetting);
        monthPickerView = (PickerView) findViewById(R.id.pickerView2setting);
        dayPickerView = (PickerView) findViewById(R.id.pickerView3setting);
        cancel_dialog = (FrameLayout) findViewById(R.id.cancel_dialog);
        ok_dialog = (FrameLayout) findViewById(R.id.ok_dialog);
        cancel_dialog.setOnClickListener(this);
        ok_dialog.setOnClickListener(this);
        // bth needs digits at positions 0-3, 5-6 and 8-9, as in "1990-05-15", which gives "1990",
        // "05" and "15"; a string shorter than ten characters throws here, and non-digits throw
        // when parsed below.
        years = bth.substring(0, 4);
        mouths = bth.substring(5, 7);
        days = bth.substring(8, 10);
        List<String> year = new ArrayList<String>();
        for (int i = 1900; i <= 2100; i++) {
            year.add(i + "");
        }
        // Padded month numbers "01" to "12" are kept apart from the labels shown, because
        // non-Chinese labels are names such as "Sept", so the chosen month must be read by index,
        // not by text.
        originalMouth = new ArrayList<String>();
        isZh = Util.isZh(context);
        String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec"};
        List<String> showMonth = new ArrayList<String>();
        for (int i = 1; i <= 12; i++) {
            originalMouth.add(i < 10 ? "0" + i : i + "");
            if (isZh) {
                showMonth.add(i < 10 ? "0" + i : i + "");
            } else {
                showMonth.add(months[i - 1]);
            }
        }
        List<String> day = new ArrayList<String>();
        for (int i = 1; i <= 31; i++) {
            day.add(i < 10 ? "0" + i : i + "");
        }
        if (isZh) {
            // The year list starts at 1900, so the start index is the year minus 1900 (1990 gives
            // 90) and the month index is the month minus 1. The day column is filled by
            // updateDaysSelete, not from the 31-entry list built above.
            yearPickerView.setData(year, Integer.parseInt(years) - 1900);
            monthPickerView.setData(showMonth, Integer.parseInt(mouths) - 1);
            updateDaysSelete(Integer.parseInt(years), Integer.parseInt(mouths));
        } else {
            // Non-Chinese order: the year view shows months, the day view shows years, and
            // updateDaysSelete fills the month view with days.
            yearPickerView.setData(showMonth, Integer.parseInt(mouths) - 1);
            dayPickerView.setData(year, Integer.parseInt(years) - 1900);
            updateDaysSelete(Integer.parseInt(years), Integer.parseInt(mouths));
        }
        yearPickerView.setSelectedNumberListener(new PickerView.OnSelectedNumberListener() {
            @Override
            public void onSelectedNumber(String text, int index) {
                if (isZh) {
                    years = text;
                } else {
                    // In this branch the column holds month names, so the padded month number is
                    // looked up in originalMouth by index.
                    mouths = originalMouth.get(index);
                }
                updateDaysSelete(Integer.parseInt(years), Integer.parseInt(mouths));
            }
        });
        monthPickerView.setSelectedNumberListener(new PickerView.OnSelectedNumberListener() {
            @Override
            public void onSelectedNumber(String text, int index) {
                if (isZh) {
                    mouths = originalMouth.get(index);
                    updateDaysSelete(Integer.parseInt(years), Integer.parseInt(mouths));
                } else {
                    days = text;
                }
            }
        });
        dayPickerView.setSelectedNumberListener(new PickerView.OnSelectedNumberListener() {
            @Override
            public void onSelectedNumber(String text, int index) {
                if (isZh) {
                    days = text;
                } else {
                    years = text;
                    updateDaysSelete(Integer.parseInt(years), Integer.parseInt(mouths));
                }
            }
        });
    }

    String bth;
    private ArrayList<String> originalMouth;

    /**
     * Rebuilds the day column for the given month and keeps days within it. If days is "31" and
     * the returned month length is 30, dayIndex becomes 30, days becomes "30" and position 29 is
     * selected; a day that still fits is kept and selected at the day minus 1.
     */
    private void updateDaysSelete(int year, int month) {
        int yearMonthDays = TimeUtils.getDaysByYearMonth(year, month);
        List<String> day = new ArrayList<String>();
        for (int i = 1; i <= yearMonthDays; i++) {
            day.add(i < 10 ? "0" + i : i + "");
        }
        int dayIndex = Integer.parseInt(days) > yearMonthDays ? yearMonthDays : Integer.parseInt(days);
        if (Integer.parseInt(days) > yearMonthDays) {
            days = day.get(dayIndex - 1);
        }
        if (isZh) {
            dayPickerView.setData(day, dayIndex - 1);
        } else {
            monthPickerView.setData(day, dayIndex - 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.cancel_dialog:  //取消保存
                dismiss();
                break;
            case R.id.ok_dialog:   //成功保存
                listener.refreshActivity(years, mouths, days);
                dismiss();
                break;
        }
    }
}

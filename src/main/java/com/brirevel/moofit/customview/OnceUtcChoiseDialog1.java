/*
 * Offers the same five-wheel date and time picker as the utc-based variant, but starts from fixed
 * defaults of 1 January 2016 at 00:00 instead of a passed-in string. Each wheel listener
 * overwrites its field, and changing the year or month rebuilds the day wheel and clamps the day.
 * Confirming hands the five fields to the listener before dismissing. Cancel, back or a touch
 * outside close it without a callback.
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

import com.sylevan.lib.utils.TimeUtils;
import com.brirevel.moofit.R;

import java.util.ArrayList;
import java.util.List;

public class OnceUtcChoiseDialog1 extends Dialog implements
		View.OnClickListener {
	private BthSaveDialogListener listener;

	private String title;

	private TextView label_name;

	static Activity context;

	/**
	 * These defaults match the initial wheel positions set in onCreate. Unlike wheel picks they
	 * are not zero-padded, so a confirm with no changes sends "2016", "1", "1", "0", "0".
	 */
	String years="2016";
	String mouths="1";
	String days="1";
	String hours="0";
	String mins="0";
	String utc;

	private PickerView pickerViewsetting1;
	private PickerView pickerViewsetting2;
	private PickerView pickerViewsetting3;
	private PickerView pickerViewsetting4;
	private PickerView pickerViewsetting5;

	private FrameLayout cancel_dialog;
	private FrameLayout ok_dialog;

	private int maxDay = 30;

	// 定义一个回调接口来让调用者在外面就可以处理点击事件
	public interface BthSaveDialogListener {
		public void refreshActivity(String y, String mo, String d,String h,String mi);

	}

	/**
	 * The themed constructor only passes context and theme on, so title and listener are stored
	 * here after delegating.
	 */
	public OnceUtcChoiseDialog1(Activity context,String title,BthSaveDialogListener listener) {
		this(context, R.style.chisoeDialog, title,listener);
		OnceUtcChoiseDialog1.context = context;
		this.listener = listener;
		this.title = title;
	}

	public OnceUtcChoiseDialog1(Context context, int theme, String title,BthSaveDialogListener listener) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.once_utc_choise_layout);
		Window window = this.getWindow();

		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.BOTTOM;
		wl.width = WindowManager.LayoutParams.FILL_PARENT;
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		pickerViewsetting1 = (PickerView) findViewById(R.id.pickerViewsetting1);
		pickerViewsetting2 = (PickerView) findViewById(R.id.pickerViewsetting2);
		pickerViewsetting3 = (PickerView) findViewById(R.id.pickerViewsetting3);
		pickerViewsetting4 = (PickerView) findViewById(R.id.pickerViewsetting4);
		pickerViewsetting5 = (PickerView) findViewById(R.id.pickerViewsetting5);

		label_name =(TextView)findViewById(R.id.label_name);

		label_name.setText(title);

		cancel_dialog=(FrameLayout)findViewById(R.id.cancel_dialog);
		ok_dialog=(FrameLayout)findViewById(R.id.ok_dialog);

		cancel_dialog.setOnClickListener(this);
		ok_dialog.setOnClickListener(this);

		//年
		List<String> year=new ArrayList<String>();
		for (int i = 1900; i <= 2100; i++) {
			year.add(i+"");
		}
		// Index 116 in a list starting at 1900 is 2016, matching the years default. Changing one
		// without the other makes the wheel and the field disagree until the user scrolls.
		pickerViewsetting1.setData(year,116);
		pickerViewsetting1.setOnSelectListener(new PickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				years=text;
				updateDaysSelete(Integer.valueOf(years), Integer.valueOf(mouths));
			}
		});
		//月
		List<String> mouth=new ArrayList<>();
		for (int i = 1; i <= 12; i++) {
			mouth.add(i< 10? ("0" + i) : ("" + i));
		}
		// Index 0 is "01", the default month; the hour and minute wheels below likewise start at
		// index 0, "00".
		pickerViewsetting2.setData(mouth,0);
		pickerViewsetting2.setOnSelectListener(new PickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				mouths=text;
				updateDaysSelete(Integer.valueOf(years), Integer.valueOf(mouths));
			}
		});
		//日
		updateDaysSelete(Integer.valueOf(years), Integer.valueOf(mouths));
		// The day wheel was already filled by the updateDaysSelete call above; this listener only
		// records the pick.
		pickerViewsetting3.setOnSelectListener(new PickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				days=text;
			}
		});

		//小时
		List<String> hour=new ArrayList<>();
		for (int i = 0; i <= 23; i++) {
			hour.add(i< 10? ("0" + i) : ("" + i));
		}
		pickerViewsetting4.setData(hour, 0);
		pickerViewsetting4.setOnSelectListener(new PickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				hours=text;
			}
		});

		//分钟
		List<String> minute=new ArrayList<>();
		for (int i = 0; i <= 59; i++) {
			minute.add(i< 10? ("0" + i) : ("" + i));
		}
		pickerViewsetting5.setData(minute, 0);
		pickerViewsetting5.setOnSelectListener(new PickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				mins=text;
			}
		});
	}

	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
		case R.id.cancel_dialog:
			dismiss();
			break;
		case R.id.ok_dialog:
			// The listener is called before dismiss and must be non-null.
			listener.refreshActivity(years, mouths, days,hours,mins);
			dismiss();
			break;
		default:
			break;
		}

	}

	/**
	 * The list holds "01" up to the month length from TimeUtils.getDaysByYearMonth. If that
	 * returns 28 while days is "29", index becomes 27 and days is rewritten to "28". The default
	 * "1" maps to index 0.
	 */
	private void updateDaysSelete(int year, int month) {
		int yearMonthDays = TimeUtils.getDaysByYearMonth(year, month);
		int index;
		List<String> day=new ArrayList<>();
		for (int i = 1; i <= yearMonthDays; i++) {
			day.add(i < 10 ? ("0" + i) : ("" + i));
		}

		// clamp the selected day to the length of the chosen month
		if (Integer.parseInt(days) > yearMonthDays) {
			index = yearMonthDays - 1;
			days=day.get(index);
		} else {
			index = Integer.parseInt(days) - 1;
		}
		pickerViewsetting3.setData(day, index);
	}

}

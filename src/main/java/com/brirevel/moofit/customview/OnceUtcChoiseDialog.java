/*
 * Lets the user pick a date and time on five wheel pickers (year, month, day, hour, minute) that
 * start at a timestamp string passed in. On confirm it hands the five chosen strings to the
 * listener. The start string is sliced at fixed positions, and each picker's listener overwrites
 * the matching field. Changing the year or month rebuilds the day wheel for that month's length
 * and pulls the chosen day back inside it. Cancel, back or a touch outside close the dialog
 * without a callback.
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

public class OnceUtcChoiseDialog extends Dialog implements
		View.OnClickListener {
	private BthSaveDialogListener listener;

	private String title;

	private TextView label_name;

	static Activity context;

	/**
	 * Current selections as text; they begin as slices of utc and are what refreshActivity
	 * receives.
	 */
	String years;
	String mouths;
	String days;
	String hours;
	String mins;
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
		public void onClick(View v);

	}

	/**
	 * The themed constructor ignores its extra arguments, so title, utc and listener are only set
	 * here, after the delegation.
	 */
	public OnceUtcChoiseDialog(Activity context,String title,String utc,BthSaveDialogListener listener) {
		this(context, R.style.chisoeDialog, title, utc,listener);
		OnceUtcChoiseDialog.context = context;
		this.listener = listener;
		this.title = title;
		this.utc = utc;
	}

	public OnceUtcChoiseDialog(Context context, int theme, String title, String utc,BthSaveDialogListener listener) {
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

		// Fixed slices need at least 16 characters in the form yyyy?MM?dd?HH?mm. For "2016-03-05
		// 08:30" they give "2016", "03", "05", "08" and "30"; shorter input throws
		// StringIndexOutOfBoundsException.
		years=utc.substring(0,4);
		mouths=utc.substring(5,7);
		days=utc.substring(8,10);
		hours=utc.substring(11,13);
		mins=utc.substring(14,16);

		//年
		List<String> year=new ArrayList<String>();
		for (int i = 1900; i <= 2100; i++) {
			year.add(i+"");
		}
		// The year list starts at 1900, so the index is the year minus 1900: 2016 selects entry
		// 116.
		pickerViewsetting1.setData(year,Integer.parseInt(years)-1900);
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
		// Months are 1-based, so "03" selects index 2, which shows "03".
		pickerViewsetting2.setData(mouth,Integer.parseInt(mouths)-1);
		pickerViewsetting2.setOnSelectListener(new PickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				mouths=text;
				updateDaysSelete(Integer.valueOf(years), Integer.valueOf(mouths));
			}
		});
		//日
		updateDaysSelete(Integer.valueOf(years), Integer.valueOf(mouths));
		// The updateDaysSelete call just above fills the day wheel from years and mouths, so it
		// must come after both are parsed. This listener only records picks; the year and month
		// listeners handle rebuilding the day list.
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
		// Hours and minutes start at 0, so the parsed value is itself the index; for example, "08"
		// selects entry 8.
		pickerViewsetting4.setData(hour, Integer.parseInt(hours));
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
		pickerViewsetting5.setData(minute, Integer.parseInt(mins));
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
			// Sends the fields as they stand; wheels the user has not touched keep their two-digit
			// slices from utc.
			listener.refreshActivity(years, mouths, days,hours,mins);
			dismiss();
			break;
		default:
			break;
		}

	}

	/**
	 * Rebuilds the day wheel with one zero-padded entry per day, up to the count from
	 * TimeUtils.getDaysByYearMonth, and reselects the current day. With days "31" and a 30-day
	 * month, index becomes 29 and days becomes "30"; days "15" stays at index 14.
	 */
	private void updateDaysSelete(int year, int month) {
		int yearMonthDays = TimeUtils.getDaysByYearMonth(year, month);
		List<String> day=new ArrayList<>();
		for (int i = 1; i <= yearMonthDays; i++) {
			day.add(i< 10? ("0" + i) : ("" + i));
		}

		// clamp the selected day to the length of the chosen month
		int index;
		if (Integer.parseInt(days) > yearMonthDays) {
			index = yearMonthDays - 1;
			days=day.get(index);
		} else {
			index = Integer.parseInt(days) - 1;
		}
		pickerViewsetting3.setData(day, index);
	}

}

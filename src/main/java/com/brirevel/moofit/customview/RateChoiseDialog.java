/*
 * Shows a bottom-anchored, single-wheel picker of whole numbers from 250 down to 60 and reports
 * the chosen value to the listener as a string when confirmed. The wheel's select listener keeps
 * textLabel current, so confirm sends either the last pick or the default "150". Cancel, back or a
 * touch outside close it without a callback.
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

public class RateChoiseDialog extends Dialog implements
		View.OnClickListener {
	private SaveDialogListener listener;

	private String name;

	private TextView label_name;

	static Activity context;

	/**
	 * Default result, matching the wheel's initial index in onCreate.
	 */
	private String textLabel="150";
	private String textLabel1="100";
	private String textLabel2="50";



	private PickerView pickerViewsetting;

	private FrameLayout cancel_dialog;
	private FrameLayout ok_dialog;

	// 定义一个回调接口来让调用者在外面就可以处理点击事件
	public interface SaveDialogListener {
		public void refreshActivity(String v);
		public void onClick(View v);

	}

	/**
	 * Uses the chisoeDialog theme; the listener is stored here because the themed constructor only
	 * passes context and theme on.
	 */
	public RateChoiseDialog(Activity context,SaveDialogListener listener) {
		this(context, R.style.chisoeDialog, listener);
		RateChoiseDialog.context = context;
		this.listener = listener;
	}

	public RateChoiseDialog(Context context, int theme,SaveDialogListener listener) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.rate_choise_layout);
		Window window = this.getWindow();

		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.BOTTOM;
		wl.width = WindowManager.LayoutParams.FILL_PARENT;
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		pickerViewsetting = (PickerView) findViewById(R.id.pickerViewsetting);

		cancel_dialog=(FrameLayout)findViewById(R.id.cancel_dialog);
		ok_dialog=(FrameLayout)findViewById(R.id.ok_dialog);

		cancel_dialog.setOnClickListener(this);
		ok_dialog.setOnClickListener(this);

		label_name = (TextView) findViewById(R.id.label_name);

		List<String> hei=new ArrayList<>();
		// A descending list of 191 entries, so index i holds 250 - i.
		for (int i = 250; i >= 60; i--) {
			hei.add(i+"");
		}
		// Index 100 holds 250 - 100 = 150, the textLabel default; keep the two in step if either
		// changes.
		pickerViewsetting.setData(hei,100);
		pickerViewsetting.setOnSelectListener(new PickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				textLabel=text;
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
			// Sends the label before dismissing; the listener must be non-null.
			listener.refreshActivity(textLabel);
			dismiss();
			break;
		default:
			break;
		}

	}

}

/*
 * onCreate builds two parallel lists: the labels the PickerView shows, and originalDatas, which
 * holds the stored value at the same index. It then picks the start index from init. The selection
 * listener copies the value at the chosen index into textLabel, which OK passes to the listener
 * unchanged; Cancel only dismisses.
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
import com.brirevel.moofit.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-column picker for height, weight, waistline or gender, chosen by comparing name with
 * string resources. OK returns the raw value as a string: centimetres, kilograms (pounds for
 * imperial weight) or 1/2 for gender.
 */
public class ChoiseDialog extends Dialog implements View.OnClickListener {
	private String textLabel = "150";
	private String textLabel1 = "100";
	private String textLabel2 = "50";
	private PickerView pickerViewsetting;
	private FrameLayout ok_dialog;
	private FrameLayout cancel_dialog;

	public interface SaveDialogListener {
		public void refreshActivity(String name);

		public void onClick(View v);
	}

	private Activity context;
	private SaveDialogListener listener;
	private String name;
	private TextView label_name;
	private int init;
	private boolean isMetric;

	/**
	 * textLabel starts as init, so pressing OK without scrolling returns init unless the imperial
	 * height, waistline or weight branches in onCreate recompute it.
	 */
	public ChoiseDialog(Activity context, String name, boolean isMetric, int init, SaveDialogListener listener) {
		this(context, R.style.chisoeDialog, name, init, listener);
		this.context = context;
		this.listener = listener;
		this.name = name;
		this.init = init;
		this.isMetric = isMetric;
		textLabel = init + "";
	}

	public ChoiseDialog(Context context, int theme, String name, int init, SaveDialogListener listener) {
		super(context, theme);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choise_layout);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.BOTTOM;
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		pickerViewsetting = (PickerView) findViewById(R.id.pickerViewsetting);
		cancel_dialog = (FrameLayout) findViewById(R.id.cancel_dialog);
		ok_dialog = (FrameLayout) findViewById(R.id.ok_dialog);
		cancel_dialog.setOnClickListener(this);
		ok_dialog.setOnClickListener(this);
		label_name = (TextView) findViewById(R.id.label_name);
		label_name.setText(name);
		originalDatas = new ArrayList<String>();
		List<String> showData = new ArrayList<String>();

		// Metric mode uses init directly as the index, which works because the list starts at 0
		// cm, so index i holds value i.
		if (context.getString(R.string.Height).equals(name)) {
			for (int i = 0; i <= 300; i++) {
				if (isMetric) {
					showData.add(i + "cm");
				} else {
					// Several centimetre values can format to the same imperial label. Skipping
					// the repeat also skips originalDatas.add, which keeps both lists the same
					// length, so each label maps to the first centimetre value that produced it.
					String formotCmToMi = Util.formotCmToMi(i);
					if (showData.contains(formotCmToMi)) {
						continue;
					}
					showData.add(formotCmToMi);
				}
				originalDatas.add(i + "");
			}
			if (!isMetric) {
				// init is converted to a position in the shortened list, and a label that is not
				// found falls back to 0. textLabel becomes the first centimetre value with that
				// label, which can be lower than init.
				int newIndex = showData.indexOf("" + Util.formotCmToMi(init));
				newIndex = newIndex == -1 ? 0 : newIndex;
				init = newIndex;
				textLabel = originalDatas.get(init);
			}
		}

		if (context.getString(R.string.Weight).equals(name)) {
			if (isMetric) {
				for (int i = 0; i <= 200; i++) {
					showData.add(i + "kg");
					originalDatas.add(i + "");
				}
			} else {
				for (int i = 0; i <= 450; i++) {
					showData.add(i + "lb");
					originalDatas.add(i + "");
				}
				// The start index is the pound value cut to an int, and textLabel is then that
				// index as a string, so pressing OK without scrolling returns pounds, not the
				// kilogram init.
				int newIndex = showData.indexOf(((int) Util.kgToLb(init)) + "lb");
				newIndex = newIndex == -1 ? 0 : newIndex;
				init = newIndex;
				textLabel = originalDatas.get(init);
			}
		}
		if (context.getString(R.string.Waistline).equals(name)) {
			for (int i = 0; i <= 300; i++) {
				if (isMetric) {
					showData.add(i + "cm");
				} else {
					String formotCmToMi = Util.formotCmToMi(i);
					if (showData.contains(formotCmToMi)) {
						continue;
					}
					showData.add(formotCmToMi);
				}
				originalDatas.add(i + "");
			}
			if (!isMetric) {
				int newIndex = showData.indexOf("" + Util.formotCmToMi(init));
				newIndex = newIndex == -1 ? 0 : newIndex;
				init = newIndex;
				textLabel = originalDatas.get(init);
			}
		}
		if (context.getString(R.string.gender).equals(name)) {
			String man = context.getString(R.string.sex_man);
			String woman = context.getString(R.string.sex_woman);
			showData.add(man);
			showData.add(woman);

			originalDatas.add(1 + "");
			originalDatas.add(2 + "");
			// A gender init of 1 or 2 maps to index 0 or 1, and an init of 0 stays at index 0.
			// textLabel still holds the unchanged init until a selection is made.
			init = init > 0 ? init - 1 : init;
			pickerViewsetting.setAddData(false);
		}
		pickerViewsetting.setData(showData, init);
		pickerViewsetting.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {

			}
		});
		pickerViewsetting.setSelectedNumberListener(new PickerView.OnSelectedNumberListener() {

			@Override
			public void onSelectedNumber(String text, int index) {
				// An index of -1 leaves the previous textLabel in place.
				if (index != -1) {
					textLabel = originalDatas.get(index);
				}
			}
		});
	}

	private ArrayList<String> originalDatas;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.cancel_dialog: // 取消保存
			dismiss();
			break;
		case R.id.ok_dialog: // 成功保存
			listener.refreshActivity(textLabel);
			dismiss(); 
			break;
		}
	}
}

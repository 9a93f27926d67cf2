/*
 * Shows the same centered two-button confirmation dialog, built from the same myalertdialog
 * layout, but confirming only dismisses it and calls the listener's refreshPriorityUI, with no
 * stored data touched. The caller's texts fill the message and both buttons. Cancelling, the back
 * key or a touch outside close it without a callback.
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

public class MyAlertDialog3 extends Dialog implements
		View.OnClickListener {
	private MyAlertDialog2Listener listener;

	/**
	 * Static, so each new instance replaces the Activity that initFonts uses for all of them.
	 */
	static Activity context;

	private String ok;
	private String cancel;
	private String tips;

	private TextView text_dialog_tips;
	private TextView text_cancel;
	private TextView text_ok;


	private FrameLayout ok_but;
	private FrameLayout cancel_but;

	private Boolean isexit;

	/**
	 * Uses the shareDialog theme and keeps the strings and listener for onCreate, which runs when
	 * the dialog is first shown.
	 */
	public MyAlertDialog3(Activity context,String ok,String cancel,String tips,MyAlertDialog2Listener listener) {
		this(context, R.style.shareDialog);
		MyAlertDialog3.context = context;
		this.ok=ok;
		this.cancel=cancel;
		this.tips = tips;
		this.listener = listener;
	}

	public MyAlertDialog3(Context context , int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.myalertdialog);
		Window window = this.getWindow();

		// Opaque, centered, full-width window.
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.CENTER;
		wl.width = WindowManager.LayoutParams.FILL_PARENT;
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		text_dialog_tips = (TextView)findViewById(R.id.text_dialog_tips);
		text_ok= (TextView) findViewById(R.id.text_ok);
		text_cancel= (TextView) findViewById(R.id.text_cancel);

		ok_but=(FrameLayout)findViewById(R.id.ok);
		cancel_but=(FrameLayout)findViewById(R.id.cancel);

		text_dialog_tips.setText(tips);
		text_ok.setText(ok);
		text_cancel.setText(cancel);

		ok_but.setOnClickListener(this);
		cancel_but.setOnClickListener(this);
		initFonts();
	}

	/**
	 * Only valid after onCreate has looked up the three TextViews; before that it would receive
	 * nulls.
	 */
	public void initFonts(){
		Util.setFontStyle(text_dialog_tips,context);
		Util.setFontStyle(text_ok,context);
		Util.setFontStyle(text_cancel,context);
	}

	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
		case R.id.cancel:
			dismiss();
			break;
		// Dismisses first and then notifies; the listener must be non-null for a confirm click.
		case R.id.ok:
			dismiss();
			listener.refreshPriorityUI();
			break;
		default:
			break;
		}

	}

	public interface MyAlertDialog2Listener {
		public void refreshPriorityUI();
	}
}

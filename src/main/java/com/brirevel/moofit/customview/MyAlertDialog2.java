/*
 * Shows a centered confirmation dialog whose message and two button texts come from the caller.
 * Confirming dismisses it, removes the "strBLE_NAME" and "strBLE_MAC" entries through
 * SharedPreUtils, and then calls the listener's refreshPriorityUI. Cancelling, the back key or a
 * touch outside only dismiss it.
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
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.Util;

public class MyAlertDialog2 extends Dialog implements
		View.OnClickListener {
	private MyAlertDialog2Listener listener;

	/**
	 * Static, so it holds the Activity passed to the most recent instance; initFonts and the
	 * preference calls use it rather than the Dialog's own context.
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
	 * Delegates to the themed constructor with R.style.shareDialog, then stores the texts and
	 * listener that onCreate and onClick read later.
	 */
	public MyAlertDialog2(Activity context,String ok,String cancel,String tips,MyAlertDialog2Listener listener) {
		this(context, R.style.shareDialog);
		MyAlertDialog2.context = context;
		this.ok=ok;
		this.cancel=cancel;
		this.tips = tips;
		this.listener = listener;
	}

	/**
	 * Creating the dialog through this constructor alone leaves the texts and listener unset.
	 */
	public MyAlertDialog2(Context context , int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.myalertdialog);
		Window window = this.getWindow();

		// Makes the window opaque, centered and as wide as its parent before the views are looked
		// up.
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
		// Runs last because initFonts needs the three TextViews found above.
		initFonts();
	}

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
		case R.id.ok:
			dismiss();
			// The keys are removed before refreshPriorityUI runs, so the caller's refresh already
			// sees them gone; a null listener would throw at the callback.
			SharedPreUtils.getInstance(context).deleteItem("strBLE_NAME", null);
			SharedPreUtils.getInstance(context).deleteItem("strBLE_MAC", null);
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

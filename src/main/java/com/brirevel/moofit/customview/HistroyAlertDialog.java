/*
 * Shows a centred, full-width confirmation dialog built from the myalertdialog layout, with tip,
 * OK and Cancel texts supplied by the caller. OK dismisses the dialog and then calls the caller's
 * listener. Cancel, the back key or a touch outside only close it.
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

public class HistroyAlertDialog extends Dialog implements View.OnClickListener {
	private TextView text_dialog_tips;
	private TextView text_ok;
	private TextView text_cancel;
	private FrameLayout ok_but;
	private FrameLayout cancel_but;
	public interface MyAlertDialog2Listener {
		public void refreshPriorityUI();
	}
	private String ok;
	private String cancel;
	private String tips;
	private Boolean isexit;
	/**
	 * Static, shared by every instance and replaced by each new constructor call; initFonts reads
	 * it.
	 */
	static Activity context;
	private MyAlertDialog2Listener listener;
	/**
	 * Use this constructor: the theme-only one leaves the texts and the listener null, and OK
	 * calls the listener.
	 */
	public HistroyAlertDialog(Activity context, String ok, String cancel, String tips,
			MyAlertDialog2Listener listener) {
		this(context, R.style.shareDialog);
		HistroyAlertDialog.context = context;
		this.ok = ok;
		this.cancel = cancel;
		this.tips = tips;

		this.listener = listener;
	}

	public HistroyAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.myalertdialog);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.CENTER;
		wl.width = WindowManager.LayoutParams.MATCH_PARENT; 
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		text_dialog_tips=(TextView) findViewById(R.id.text_dialog_tips);
		text_ok=(TextView) findViewById(R.id.text_ok);
		text_cancel=(TextView) findViewById(R.id.text_cancel);
		ok_but=(FrameLayout) findViewById(R.id.ok);
		cancel_but=(FrameLayout) findViewById(R.id.cancel);
		// The texts are applied here, not in the constructor, because the views exist only after
		// setContentView.
		text_dialog_tips.setText(tips);
		text_ok.setText(ok);
		text_cancel.setText(cancel);
  

		ok_but.setOnClickListener(this);
		cancel_but.setOnClickListener(this);
		
		initFonts();
	}

	// 设置字体
	public void initFonts() {
		Util.setFontStyle(text_dialog_tips, context);
		Util.setFontStyle(text_ok, context);
		Util.setFontStyle(text_cancel, context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.cancel: {
			dismiss(); 
			break;
		}
		case R.id.ok: {
			// dismiss runs before the callback, so the dialog is already closing when
			// refreshPriorityUI runs.
			dismiss(); 
			listener.refreshPriorityUI();
	     
			}
		}

	}
	  
	
}

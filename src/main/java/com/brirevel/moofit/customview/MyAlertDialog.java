/*
 * Shows a centred confirmation dialog with caller-supplied tip, OK and Cancel texts, and acts as a
 * log-out prompt when isexit is true. In that case OK detaches the heart rate monitor, the scale
 * and the band through BlutoothManage, sets the stored login flag and userId to 0, opens the login
 * screen and calls SysApplication's exit.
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
import com.brirevel.moofit.module.hardware.blutooth.BlutoothManage;
import com.brirevel.moofit.module.login.activity.ActivityLogin;
import com.brirevel.moofit.tools.IntentUtils;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;

public class MyAlertDialog extends Dialog implements View.OnClickListener {
	private TextView text_dialog_tips;
	private TextView text_ok;
	private TextView text_cancel;
	private FrameLayout ok_but;
	private FrameLayout cancel_but;
	private String ok;
	private String cancel;
	private String tips;
	/**
	 * It is unboxed in onClick, so it must be non-null. When it is false, neither button does
	 * anything, and only the back key or a touch outside closes the dialog.
	 */
	private Boolean isexit;
	/**
	 * Static and shared by all instances; initFonts and the login intent use the activity from the
	 * latest constructor call.
	 */
	static Activity context;

	public MyAlertDialog(Activity context, String ok, String cancel, String tips, Boolean isexit) {
		this(context, R.style.shareDialog);
		MyAlertDialog.context = context;
		this.ok = ok;
		this.cancel = cancel;
		this.tips = tips;
		this.isexit = isexit;

	}

	public MyAlertDialog(Context context, int theme) {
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
			if (isexit) {
				dismiss();

			}
			break;
		}
		case R.id.ok: {
			if (isexit) {
				dismiss(); 
				BlutoothManage.getInstance().removeHeartRateMonitor(false);
				BlutoothManage.getInstance().removeScale(false);
				BlutoothManage.getInstance().removeHandBand(false);
				// Both stored values are set to 0 before the login activity is started and before
				// the application's exit is called.
				SharedPreUtils.getInstance().addOrModify("login", 0);
				SharedPreUtils.getInstance().addOrModify("userId", 0);
				// 跳转到登录页面
				IntentUtils.startActivity(context, ActivityLogin.class);
				// exit runs last, after the device removal, the preference reset and the login
				// launch have all been issued.
				SysApplication.getInstance().exit();
			}
		}
		}

	}
}

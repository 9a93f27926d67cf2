/*
 * Success screen that returns the user to login, either when its button is tapped or five seconds
 * after opening. Both paths open ActivityLogin, clear the login flag, call SysApplication exit and
 * finish this screen. The timer thread checks isFinishing, so it does nothing once the button has
 * already done this.
 */
package com.brirevel.moofit.module.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.tools.IntentUtils;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;

public class ActivitySuccseTips extends Activity implements View.OnClickListener {
	private FrameLayout succse_but;
	private TextView text_succse,text_succse_tips,text_succse_tips1,text_succse_but;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_success);
		initView();
		initFonts();
		Start();
	}

	/**
	 * Sleeps 5 * 1000 ms on a plain background thread; an interrupt only prints the stack trace,
	 * and the redirect still happens.
	 */
	private  void Start() {
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(5 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (isFinishing()) {// 已点击按钮返回登录
					return;
				}
				IntentUtils.startActivity(ActivitySuccseTips.this, ActivityLogin.class);
				SysApplication.getInstance().setLogin(false);
				SysApplication.getInstance().exit();
				finish();
			}
		}.start();
	}
	/**
	 * 控件初始化
	 */
	private void initView() {
		text_succse = (TextView) findViewById(R.id.text_succse);
		text_succse_tips = (TextView) findViewById(R.id.text_succse_tips);
		text_succse_tips1 = (TextView) findViewById(R.id.text_succse_tips1);
		text_succse_but = (TextView) findViewById(R.id.text_succse_but);

		succse_but = (FrameLayout) findViewById(R.id.succse_but);
		succse_but.setOnClickListener(this);
	}

	public void initFonts() {
		Util.setFontStyle(text_succse, getApplicationContext());
		Util.setFontStyle(text_succse_tips, getApplicationContext());
		Util.setFontStyle(text_succse_tips1, getApplicationContext());
		Util.setFontStyle(text_succse_but, getApplicationContext());
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.succse_but:
			// Same sequence as the timer path; calling finish here is what makes the pending timer
			// return early.
			IntentUtils.startActivity(ActivitySuccseTips.this, ActivityLogin.class);
			SysApplication.getInstance().setLogin(false);  
			SysApplication.getInstance().exit();  
			finish();
			break;
		}
	 }

}

/*
 * Registration screen that signs a user up with either an email address or a mobile number. Every
 * edit and every checkbox change runs submit, which copies the three trimmed inputs into the user,
 * code and psw fields and enables or disables the get-code and register buttons. The click
 * handlers then send those cached fields rather than reading the EditTexts again. GetVCode and
 * Register choose the email or phone request from the form of user and send it through accountApi.
 * After a successful registration the new user id is stored and the unit selection screen opens.
 */
package com.brirevel.moofit.module.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brirevel.moofit.R;
import com.brirevel.moofit.customview.TimeButton;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.https.MD5Util;
import com.brirevel.moofit.network.netdata.CommonResultInfo;
import com.brirevel.moofit.network.netdata.RegisterResultInfo;
import com.brirevel.moofit.tools.GToast;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.TheAppCommon;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;
import com.utils.ToastUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityRegist extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private static final String TAG = ActivityRegist.class.getSimpleName();
	private FrameLayout back, register_getcode, register, head_right;
	private TextView title, text_user_agreement_tips,text_user_agreement,
			text_register;
	private EditText edit_regist_user, edit_regist_vcode, edit_regist_psw;
	private CheckBox register_check, invisible_psw;
	private TimeButton text_getcode;
	private ImageView right_img;
	/**
	 * Trimmed copies of the inputs, refreshed by submit; GetVCode and Register send these values
	 * as they stood after the last edit.
	 */
	private String user, code, psw;
	private GoogleApiClient client;
	/**
	 * checkres is 1 while the agreement box is checked and 0 otherwise; while it is 0, submit
	 * keeps the register button disabled.
	 */
	private int checkres = 0, pswtype = 0;
	/**
	 * Sent as its own request parameter and also appended to the password before hashing, so every
	 * request uses the same salt string.
	 */
	String SALT_VALUE="moofit";
	private AccountApi accountApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// initView must run before submit, because submit reads the EditTexts and toggles the
		// views that initView looks up; this first call sets the initial button states from
		// whatever the fields hold.
		initView();
		submit();
		initFonts();
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
		// accountApi is only used from click handlers, so it is enough to create it after the
		// views are wired.
		accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
	}

	@Override
	public void onClick(View v) {
		// invisible_psw is also registered as a click listener, but its id falls to default here;
		// its effect comes from onCheckedChanged.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.register:
			Register();
			break;
		case R.id.text_getcode:
			GetVCode();
			break;
		case R.id.text_user_agreement:
			intent.setClass(this,ActivityAgreement.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 控件初始化
	 */
	private void initView() {
		back = (FrameLayout) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		title = (TextView) findViewById(R.id.title);
		title.setText(getResources().getText(R.string.register));
		right_img = (ImageView) findViewById(R.id.right_img);
		head_right = (FrameLayout) findViewById(R.id.head_right);

		edit_regist_user = (EditText) findViewById(R.id.edit_regist_user);
		edit_regist_vcode = (EditText) findViewById(R.id.edit_regist_vcode);
		text_getcode = (TimeButton) findViewById(R.id.text_getcode);
		register_getcode = (FrameLayout) findViewById(R.id.register_getcode);

		edit_regist_psw = (EditText) findViewById(R.id.edit_regist_psw);
		register_check = (CheckBox) findViewById(R.id.register_check);

		text_user_agreement_tips = (TextView) findViewById(R.id.text_user_agreement_tips);
		text_user_agreement = (TextView) findViewById(R.id.text_user_agreement);
		text_register = (TextView) findViewById(R.id.text_register);
		register = (FrameLayout) findViewById(R.id.register);
		invisible_psw = (CheckBox) findViewById(R.id.invisible_psw);

		register.setOnClickListener(this);
		back.setOnClickListener(this);
		invisible_psw.setOnClickListener(this);
		// Both the wrapper frame and the TimeButton route to onClick, but only the text_getcode id
		// has a case there, so a tap on the frame outside the button does nothing.
		register_getcode.setOnClickListener(this);
		text_user_agreement.setOnClickListener(this);
		register_check.setOnCheckedChangeListener(this);
		invisible_psw.setOnCheckedChangeListener(this);

		// All three fields share one watcher, so any edit re-runs submit.
		edit_regist_user.addTextChangedListener(textWatcher);
		edit_regist_vcode.addTextChangedListener(textWatcher);
		edit_regist_psw.addTextChangedListener(textWatcher);

		edit_regist_psw
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
		text_user_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		text_user_agreement.getPaint().setAntiAlias(true);
		text_getcode.setOnClickListener(this);
		// These untrimmed reads are overwritten by the trimmed values when onCreate calls submit
		// next.
		user = edit_regist_user.getText().toString();
		code = edit_regist_vcode.getText().toString();
		psw = edit_regist_psw.getText().toString();
		
		Util.setEditTextInhibitInputSpace(edit_regist_psw);
	}

	private void submit() {
		// validate
		user = edit_regist_user.getText().toString().trim();
		code = edit_regist_vcode.getText().toString().trim();
		psw = edit_regist_psw.getText().toString().trim();

		if (TextUtils.isEmpty(user)) {
			text_getcode.setTextColor(Color.parseColor("#666666"));
			text_register.setTextColor(Color.parseColor("#666666"));
			register_getcode.setClickable(false);
			text_getcode.setClickable(false);
			register.setClickable(false);
		} else {
			text_getcode.setTextColor(Color.parseColor("#ffffff"));
			register_getcode.setClickable(true);
			text_getcode.setClickable(true);
			register.setClickable(false);
		}
		Log.i(TAG, "user=="+user+"-----------isMobel=="+Util.isMobileNO(user));
		// Every branch above and in this block sets register to unclickable; only the block below
		// can turn it on.
		if (Util.isEmail(user) || Util.isMobileNO(user)) {
			text_getcode.setTextColor(Color.parseColor("#ffffff"));
			register_getcode.setClickable(true);
			text_getcode.setClickable(true);
			register.setClickable(false);
		} else {
			text_getcode.setTextColor(Color.parseColor("#666666"));
			text_register.setTextColor(Color.parseColor("#666666"));
			register_getcode.setClickable(false);
			text_getcode.setClickable(false);
			register.setClickable(false);
		}

		if (TextUtils.isEmpty(code) || TextUtils.isEmpty(psw) || checkres == 0) {
			text_register.setTextColor(Color.parseColor("#666666"));
			register.setClickable(false);
		} else {
			text_register.setTextColor(Color.parseColor("#ffffff"));
			register.setClickable(true);
		}
	  
	}

	public void initFonts() {
		Util.setFontStyle(title, getApplicationContext());
		Util.setFontStyle(text_register, getApplicationContext());
		Util.setFontStyle(edit_regist_user, getApplicationContext());
		Util.setFontStyle(edit_regist_vcode, getApplicationContext());
		Util.setFontStyle(edit_regist_psw, getApplicationContext());
		Util.setFontStyle(text_getcode, getApplicationContext());
		Util.setFontStyle(text_user_agreement_tips, getApplicationContext());
		Util.setFontStyle(text_user_agreement, getApplicationContext());
	}

	/**
	 * beforeTextChanged still sees the text before the edit; the later onTextChanged and
	 * afterTextChanged calls are what bring the cached fields up to date.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			submit();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			submit();
		}

		@Override
		public void afterTextChanged(Editable s) {
			submit();
		}

	};

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.invisible_psw:
			// HideReturnsTransformationMethod shows the password as plain text, and unchecking
			// restores the masked form.
			if(isChecked==true){
				edit_regist_psw.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
			}
			else{
				edit_regist_psw
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
			}
			break;

		case R.id.register_check:
			// submit runs after checkres changes, so the register button reflects the new
			// agreement state at once.
			if(isChecked==true){
				checkres=1;
				submit();
			}else{
				checkres=0;
				submit();
			}
			break;
		}
	}

	/**
	 * 获取验证码
	 */
	private void GetVCode() {

		// The two checks are independent ifs, so a user that matches neither sends no request and
		// shows nothing. On success, the server's error code goes to TheAppCommon.showErrInToast;
		// a null body shows nothing.
		if (Util.isEmail(user)) {
			accountApi.getEmailcode("" + user, "1", ""+SALT_VALUE, Encryption.getApiToken(), new Callback<CommonResultInfo>() {
				@Override
				public void success(CommonResultInfo forResultInfor, Response response) {
					if (forResultInfor != null) { // 成功
						TheAppCommon.showErrInToast(ActivityRegist.this, forResultInfor.getErrorCode());

					}
				}
				@Override
				public void failure(RetrofitError retrofitError) {
					// Network, HTTP and conversion errors from Retrofit all land here and show the
					// generic network message.
					ToastUtils.showToast(ActivityRegist.this, ActivityRegist.this.getString(R.string.network_anomaly));
				}
			});
		}
		if (Util.isMobileNO(user)) {
			accountApi.getPhonecode(user, "1", ""+SALT_VALUE, Encryption.getApiToken(), new Callback<CommonResultInfo>() {
				@Override
				public void success(CommonResultInfo forResultInfor, Response response) {
					if (forResultInfor != null) { // 成功
						TheAppCommon.showErrInToast(ActivityRegist.this, forResultInfor.getErrorCode());

					}
				}
				@Override
				public void failure(RetrofitError retrofitError) {
					ToastUtils.showToast(ActivityRegist.this, ActivityRegist.this.getString(R.string.network_anomaly));
				}
			});
		}

	}

	/**
	 * 注册
	 */
	private void Register() {
		// Created outside the callbacks and declared final so that the success handlers can
		// capture it.
		final Intent intent = new Intent();
		if (Util.isEmail(user)) {
			// The password goes out only as MD5Util.getMD5String of psw followed by SALT_VALUE;
			// for example, psw "abc" is hashed as "abcmoofit".
			accountApi.setEmailRegister("" + user, "" + code, ""+ MD5Util.getMD5String(psw+SALT_VALUE), SALT_VALUE, Encryption.getApiToken(), new Callback<RegisterResultInfo>() {
				@Override
				public void success(RegisterResultInfo forResultInfor, Response response) {
					if (forResultInfor != null) { // 成功
						// Status 1 stores the session and moves on, and status 2 shows the
						// server's error code; any other status, or a null body, does nothing.
						switch(forResultInfor.getStatus()){
							case 1: // 注册成功
								// Integer.parseInt throws NumberFormatException if the returned
								// user id is not a plain decimal integer, which ends the handler
								// before anything is saved.
								SharedPreUtils.getInstance(ActivityRegist.this).saveUserID(Integer.parseInt(forResultInfor.getBodys().getUserId()));
								SharedPreUtils.getInstance(ActivityRegist.this).addOrModify("username", user);
								SharedPreUtils.getInstance(ActivityRegist.this).addOrModify("login", 1);
								SysApplication.getInstance().setUserId(Integer.parseInt(forResultInfor.getBodys().getUserId()));
								// The unit screen reads the user id back from SharedPreUtils, so
								// it must be saved before this activity starts.
								intent.setClass(ActivityRegist.this, MFSeleteUnitActivity.class);
								startActivity(intent);
								finish();
								GToast.show(ActivityRegist.this,getResources().getText(R.string.regist_succse).toString());
								break;
							case 2: // 注册失败
								TheAppCommon.showErrInToast(ActivityRegist.this, forResultInfor.getErrorCode());
								break;
						}
					}
				}
				// Failures show nothing and leave the form as it is.
				@Override
				public void failure(RetrofitError retrofitError) {
				}
			});
		}
		// Same flow as the email branch, using the phone endpoint.
		if (Util.isMobileNO(user)) {
			accountApi.setPhoneRegister("" + user, "" + code, ""+ MD5Util.getMD5String(psw+SALT_VALUE), SALT_VALUE, Encryption.getApiToken(), new Callback<RegisterResultInfo>() {
				@Override
				public void success(RegisterResultInfo forResultInfor, Response response) {
					if (forResultInfor != null) { // 成功
						switch (forResultInfor.getStatus()){
							case 1: // 注册成功
								SharedPreUtils.getInstance(ActivityRegist.this).saveUserID(Integer.parseInt(forResultInfor.getBodys().getUserId()));
								SharedPreUtils.getInstance(ActivityRegist.this).addOrModify("username", user);
								SharedPreUtils.getInstance(ActivityRegist.this).addOrModify("login", 1);
								SysApplication.getInstance().setUserId(Integer.parseInt(forResultInfor.getBodys().getUserId()));
								intent.setClass(ActivityRegist.this, MFSeleteUnitActivity.class);
								startActivity(intent);
								finish();
								GToast.show(ActivityRegist.this,getResources().getText(R.string.regist_succse).toString());
								break;
							case 2:
								TheAppCommon.showErrInToast(ActivityRegist.this, forResultInfor.getErrorCode());
								break;
						}
					}
				}
				@Override
				public void failure(RetrofitError retrofitError) {
				}
			});
		}
	}

}

/*
 * Lets the user pick a daily step goal from three preset radio buttons or by dragging a horizontal
 * scale, and shows the distance and calories that goal implies. Every change goes through
 * updateStepTarget, which keeps the radio selection, scale position, labels and the in-memory
 * parameter set in agreement. onResume loads the stored parameter set from MFUserManager and
 * applies its goal. onDestroy reads the displayed goal back, caches it in shared preferences,
 * stores it in the parameter set and uploads it through AccountApi. The upload callback records in
 * the set's upload flag whether the server accepted the goal.
 */
package com.brirevel.moofit.module.step.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sylevan.lib.utils.Utils;
import com.brirevel.moofit.R;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.login.entity.MFUserInfoEntity;
import com.brirevel.moofit.module.login.entity.ParamSetsInfoEntity;
import com.brirevel.moofit.module.step.view.HorizontalScaleScrollView;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.CommonResultInfo;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityStpeSetting extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, HorizontalScaleScrollView.OnScrollListener {

	/*步数目标为健康*/
	private static final int STEP_TARGET_HEALTH = 8000;
	/*步数目标为运动*/
	private static final int STEP_TARGET_SPORTS = 15000;
	/*步数目标为睡眠*/
	private static final int STEP_TARGET_SLEEP = 6000;

	/*体重(kg)乘以公里数换算为卡路里的系数*/
	private static final float KACL_FACTOR = 1.036f;
	private FrameLayout back;
	private TextView title;
	private TextView text_kacl;
	private TextView text_kcal2;
	private TextView text_kcal_label;
	private TextView text_xinlv_label;
	private TextView edit_setting_stpe;
	private RadioButton rb_stpe_setting;
	private RadioButton rb_train_setting;
	private RadioButton rb_sleep_setting;
	private RadioGroup rg_stpe_setting;
	private MFUserInfoEntity userinfo;
	/**
	 * Fallback used until updateStepTarget finds user info; after that it holds the user's weight.
	 */
	private double weight = 60; //单位kg
	private HorizontalScaleScrollView mStepTargetScale; //滑动尺子视图
	/**
	 * Null until the first onResume, which is why updateStepTarget checks it before writing the
	 * goal.
	 */
	private ParamSetsInfoEntity paramSetsInfo;

	private AccountApi accountApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stpe_setting);

		// Built once here and used later by setParams, which onDestroy calls.
		accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);

		// Order matters here. initView checks the health button, which fires onCheckedChanged and
		// updateStepTarget while userinfo and paramSetsInfo are still null. That first pass
		// therefore uses the 165 height and 60 kg defaults and writes no goal, and onResume later
		// replaces it with the stored goal.
		initView();
		initFonts();
		getUserInFo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paramSetsInfo = MFUserManager.getInstance().getParamSetsInfo();
		// The stored goal overrides whatever preset initView selected, and passing true moves the
		// scale to it as well.
		updateStepTarget(paramSetsInfo.getWalkGoal(), true);
	}

	private void initView() {

		back = (FrameLayout) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		title = (TextView) findViewById(R.id.title);
		title.setText(getResources().getText(R.string.stpe_setting));

		edit_setting_stpe = (TextView) findViewById(R.id.edit_setting_stpe);
		text_xinlv_label = (TextView) findViewById(R.id.text_xinlv_label);
		text_kacl = (TextView) findViewById(R.id.text_kacl);
		text_kcal2 = (TextView) findViewById(R.id.text_kcal2);
		text_kcal_label = (TextView) findViewById(R.id.text_kcal_label);


		rb_stpe_setting = (RadioButton) findViewById(R.id.rb_stpe_setting);
		rb_train_setting = (RadioButton) findViewById(R.id.rb_train_setting);
		rb_sleep_setting = (RadioButton) findViewById(R.id.rb_sleep_setting);
		rg_stpe_setting = (RadioGroup) findViewById(R.id.rg_stpe_setting);
		mStepTargetScale = (HorizontalScaleScrollView) findViewById(R.id.step_target_scale);
		mStepTargetScale.setScrollListener(this);

		rg_stpe_setting.setOnCheckedChangeListener(this);
		back.setOnClickListener(this);

		//初始化健康选择按钮
		rb_stpe_setting.setChecked(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This text always holds the last value passed to updateStepTarget, so it is the goal to
		// save.
		String steps = edit_setting_stpe.getText().toString();

		if (!TextUtils.isEmpty(steps)) {
			// Cached locally under this key before the goal is copied into the parameter set and
			// sent.
			SharedPreUtils.getInstance(this).addOrModify("step_live_number", Integer.valueOf(steps).intValue());
		}
		paramSetsInfo.setWalkGoal(Integer.valueOf(steps));
		MFUserManager.getInstance().updateUserInfo(MFUserManager.getInstance().getUserInfo());
		// The upload runs asynchronously, and its callback touches only the parameter set and
		// MFUserManager, not views.
		setParams(paramSetsInfo);
	}

	/**
	 * 请求设置目标步数的网络的请求
	 *
	 * @param paramSets
	 */
	private void setParams(final ParamSetsInfoEntity paramSets) {
		int userId = SharedPreUtils.getInstance(this).getUserId();
		accountApi.setParams(String.valueOf(userId), Encryption.getApiToken(), "" + paramSets.getWalkGoal(),
				"" + paramSets.getHeartRateSound(), "" + paramSets.getHeartRate(),
				paramSets.getNormalStart(), paramSets.getNormalEnd(), paramSets.getWeekdaylEnd(),
				"" + paramSets.getWeightGoal(), "" + paramSets.getUnits(), new Callback<CommonResultInfo>() {
					@Override
					public void success(CommonResultInfo forResultInfor, Response response) {

						// A null body counts as neither success nor failure, and the upload flag
						// is left unchanged; only status 1 marks the goal as uploaded.
						if (forResultInfor == null) return;
						paramSets.setUpload(forResultInfor.getStatus() == 1);
						MFUserManager.getInstance().setParamSetsInfo(paramSets);
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						// A network or conversion failure marks the goal as not uploaded, but the
						// set is still stored so the new goal is kept locally.
						paramSets.setUpload(false);
						MFUserManager.getInstance().setParamSetsInfo(paramSets);
					}
				});
	}


	/**
	 * 重写RadioGroup中Item点击事件
	 *
	 * @param group
	 * @param checkedId
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Health is the default, so an id outside the three buttons yields 8000.
		int stepTarget = STEP_TARGET_HEALTH;
		switch (checkedId) {
			case R.id.rb_sleep_setting:
				stepTarget = STEP_TARGET_SLEEP;
				break;
			case R.id.rb_stpe_setting:
				stepTarget = STEP_TARGET_HEALTH;
				break;
			case R.id.rb_train_setting:
				stepTarget = STEP_TARGET_SPORTS;
				break;
		}
		// Passing true also moves the scale to the preset, unlike updates that come from the scale
		// itself.
		updateStepTarget(stepTarget, true);
	}

	public void initFonts() {
		Util.setFontStyle(title, this);
		Util.setFontStyle(edit_setting_stpe, this);
		Util.setFontStyle(text_xinlv_label, this);
		Util.setFontStyle(text_kacl, this);
		Util.setFontStyle(text_kcal_label, this);
		Util.setFontStyle(rb_stpe_setting, this);
		Util.setFontStyle(rb_train_setting, this);
		Util.setFontStyle(rb_sleep_setting, this);

		// Units 2 switches the distance label to miles; updateStepTarget runs the same check when
		// it converts the value.
		if (MFUserManager.getInstance().getParamSetsInfo().getUnits() == 2) {
			text_kcal_label.setText("mi");
		}
	}

	public void getUserInFo() {
		userinfo = MFUserManager.getInstance().getUserInfo();
	}

	/**
	 * 滑动尺子单位为浮点类型的监听器
	 *
	 * @param scale
	 */
	@Override
	public void onScaleScroll(float scale) {

	}

	/**
	 * 滑动尺子单位为整形的监听器
	 *
	 * @param scale
	 */
	@Override
	public void onScaleScroll(int scale) {
		// Passing false keeps the scale from being reset to the value it just reported while the
		// user drags it.
		updateStepTarget(scale, false);
	}


	/**
	 * 根据步数目标的值来决定三个按钮中的选项
	 *
	 * @param stepTarget
	 */
	private void switchSettingBtn(int stepTarget) {
		switch (stepTarget) {
			case STEP_TARGET_SPORTS:
				rb_train_setting.setChecked(true);
				break;
			case STEP_TARGET_HEALTH:
				rb_stpe_setting.setChecked(true);
				break;
			case STEP_TARGET_SLEEP:
				rb_sleep_setting.setChecked(true);
				break;
		}
	}


	/**
	 * 根据步数目标更新UI
	 *
	 * @param stepTarget
	 * @param isUpdateScale
	 */
	private void updateStepTarget(int stepTarget, boolean isUpdateScale) {
		// Checking a different button fires onCheckedChanged, which calls back here with the same
		// preset. By then that button is already checked, so setChecked notifies nothing further
		// and the recursion ends after one extra pass.
		switchSettingBtn(stepTarget);
		// Default height used when no user info is loaded.
		float height = 165;
		if (userinfo != null) {
			height = (float) userinfo.getHeight();
			weight = userinfo.getWeight();
		}
		// Distance comes from steps and height. In units 2 only the shown text is converted to
		// miles; kcal is still computed from the kilometre value.
		float km = Util.stepToForDistance(stepTarget, height);
		String showKm = km + "";
		if (MFUserManager.getInstance().getParamSetsInfo().getUnits() == 2) {
			showKm = Util.KMTomi(km) + "";
		}

		float kcal = (float) Utils.getReservedDecimal(weight * km * KACL_FACTOR, 1);
		if (isUpdateScale)
			mStepTargetScale.setCurrentScale(stepTarget);
		edit_setting_stpe.setText(String.valueOf(stepTarget));
		text_kacl.setText(showKm);
		text_kcal2.setText(String.valueOf(kcal));

		// Keeps the in-memory goal equal to what is shown, so onDestroy uploads that value.
		if (paramSetsInfo != null)
			paramSetsInfo.setWalkGoal(stepTarget);
	}
}

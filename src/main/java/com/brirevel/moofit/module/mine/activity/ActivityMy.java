/*
 * Settings hub screen that fetches the signed-in user's profile from the account API on its first
 * display and redraws the header from the cached profile in MFUserManager after that. onCreate
 * inflates the layout, registers the activity with SysApplication, binds and wires the views, then
 * builds accountApi. onResume uses isFristShow to choose between the network fetch and a local
 * redraw. onClick maps each row id to the screen it opens.
 */
package com.brirevel.moofit.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.brirevel.moofit.R;
import com.brirevel.moofit.baseclass.BaseActivity;
import com.brirevel.moofit.mfutils.GlideUtils;
import com.brirevel.moofit.module.camera.CameraAty;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.login.entity.MFUserInfoEntity;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.network.respondModel.BaseRespondModel;
import com.brirevel.moofit.tools.IntentUtils;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Settings hub: each row opens a settings screen, and the header shows the user's avatar,
 * nickname, height, weight and waist.
 */
public class ActivityMy extends BaseActivity implements View.OnClickListener {
    private LinearLayout about_us_layout, camera_layout, equipment_manage_layout, help_feedback_layout, personal_setting_layout, remin_setting_layout, unit_setting_layout;
    private TextView text_nikename, text_my_height, text_my_weight, text_my_waist, text_remain_setting, text_equipment_manage, text_help_feedback, text_about_us, title,text_unit_setting,text_camera;
    private String thirdLogin;
    private ImageView take_photo;
    private View haed_line;
    private MFUserInfoEntity userInfo;
    /**
     * Stays true until the first onResume, so each activity instance asks the server for the
     * profile only once.
     */
    private boolean isFristShow = true;
    /**
     * Assigned in onCreate, which runs before the first onResume calls getUserInFo.
     */
    private AccountApi accountApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my);
        SysApplication.getInstance().addActivity(this);
        initView();
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
    }

    @Override
    public void onClick(View v) {
        // One Intent serves the first six rows. The camera branch launches through IntentUtils
        // instead, and an id with no case does nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.personal_setting_layout://个人设置
                intent.setClass(this, ActivityPersonal.class);
                intent.putExtra("fromHome", "2");
                startActivity(intent);
                break;
            case R.id.about_us_layout://关于我们
                intent.setClass(this, ActivityAbputUs.class);
                startActivity(intent);
                break;
            case R.id.equipment_manage_layout://设备管理
                intent.setClass(this, MFDeviceMangerActivity.class);
                startActivity(intent);
                break;
            case R.id.help_feedback_layout://帮助反馈
                intent.setClass(this, ActivityFeedBook.class);
                startActivity(intent);
                break;
            case R.id.remin_setting_layout://提醒设置
                intent.setClass(this, ActivityRemindSetting.class);
                startActivity(intent);
                break;
            case R.id.unit_setting_layout://单位设置
                intent.setClass(this, MFUnitSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.camera_layout://camera设置
                // Before CameraAty starts, the tracker link manager's camera switch is set to 1.
                TracherLinkManager.getInstance().setCameraSwitch(1);
                IntentUtils.startActivity(this, CameraAty.class);
                break;
        }
    }

    /**
     * Every one of the seven row layouts registers this activity as its click listener, so all row
     * taps reach the switch in onClick.
     */
    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText(getResources().getText(R.string.my));
        take_photo = (ImageView) findViewById(R.id.take_photo);
        text_nikename = (TextView) findViewById(R.id.text_nikename);
        text_my_height = (TextView) findViewById(R.id.text_my_height);
        text_my_weight = (TextView) findViewById(R.id.text_my_weight);
        text_my_waist = (TextView) findViewById(R.id.text_my_waist);
        text_remain_setting = (TextView) findViewById(R.id.text_remain_setting);
        remin_setting_layout = (LinearLayout) findViewById(R.id.remin_setting_layout);
        personal_setting_layout = (LinearLayout) findViewById(R.id.personal_setting_layout);
        text_equipment_manage = (TextView) findViewById(R.id.text_equipment_manage);
        equipment_manage_layout = (LinearLayout) findViewById(R.id.equipment_manage_layout);
        text_help_feedback = (TextView) findViewById(R.id.text_help_feedback);
        help_feedback_layout = (LinearLayout) findViewById(R.id.help_feedback_layout);
        text_about_us = (TextView) findViewById(R.id.text_about_us);
        text_unit_setting= (TextView) findViewById(R.id.text_unit_setting);
        about_us_layout = (LinearLayout) findViewById(R.id.about_us_layout);
        unit_setting_layout= (LinearLayout) findViewById(R.id.unit_setting_layout);
        camera_layout= (LinearLayout) findViewById(R.id.camera_layout);
        text_camera= (TextView) findViewById(R.id.text_camera);
        personal_setting_layout.setOnClickListener(this);
        equipment_manage_layout.setOnClickListener(this);
        help_feedback_layout.setOnClickListener(this);
        about_us_layout.setOnClickListener(this);
        remin_setting_layout.setOnClickListener(this);
        unit_setting_layout.setOnClickListener(this);
        camera_layout.setOnClickListener(this);
        // Fonts apply only to the row labels and the title. The header texts (nickname, height,
        // weight, waist) keep the layout's font.
        initFonts();
    }

    private void initFonts() {
        Util.setFontStyle(text_equipment_manage, this);
        Util.setFontStyle(text_help_feedback, this);
        Util.setFontStyle(text_about_us, this);
        Util.setFontStyle(text_remain_setting, this);
        Util.setFontStyle(title, this);
        Util.setFontStyle(text_unit_setting, this);
        Util.setFontStyle(text_camera, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as returning from any settings screen, redraw from MFUserManager
        // without a network call.
        if (isFristShow) {
            getUserInFo();
            isFristShow = false;
        } else {
            updateUserInfo();
        }
    }

    /**
     * Sends the stored user id as a string, together with the API token. A success with status 1
     * and a non-null body caches the profile and redraws. A failure redraws from the cache. A
     * success with any other status or a null body leaves the header untouched.
     */
    public void getUserInFo() {//通过接口获取用户信息
        int userID = SharedPreUtils.getInstance(this).getUserId();
        accountApi.getUserData(String.valueOf(userID), Encryption.getApiToken(), new Callback<BaseRespondModel<MFUserInfoEntity>>() {
            @Override
            public void success(BaseRespondModel<MFUserInfoEntity> forResultInfor, Response response) {
                if (forResultInfor!=null&&forResultInfor.getBodys()!=null&&forResultInfor.getStatus()==1){
                    userInfo=  forResultInfor.getBodys();
                    // The profile must be stored before the redraw, because updateUserInfo reads
                    // from MFUserManager and overwrites the local field.
                    MFUserManager.getInstance().updateUserInfo(userInfo);
                    updateUserInfo();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Falls back to whatever profile MFUserManager already holds.
                updateUserInfo();
            }
        });
    }

    /**
     * Expects MFUserManager to hold a profile, since every field is read from it without a null
     * check.
     */
    private void updateUserInfo() {//更新用户信息
        userInfo = MFUserManager.getInstance().getUserInfo();
        // In metric, height and weight are cast to int and so truncated: a height of 175.8 gives
        // "175cm" and a weight of 70.9 gives "70kg". The waist is printed with String.valueOf of
        // whatever getWaistline returns, so it is not cast.
        String height_ = String.valueOf((int) userInfo.getHeight()) + "cm";
        String weight__ = String.valueOf((int) userInfo.getWeight()) + "kg";
        String waist_ = String.valueOf(userInfo.getWaistline()) + "cm";
        // When the unit is not metric, all three strings are replaced. Weight goes through kgToLb
        // and is then truncated to whole pounds, and height and waist are formatted by
        // Util.formotCmToMi.
        if (!MFUserManager.getInstance().isMetric()) {//英制单位
            weight__ = (int) Util.kgToLb((float) userInfo.getWeight()) + "lb";
            height_ = Util.formotCmToMi(userInfo.getHeight());
            waist_ = Util.formotCmToMi(userInfo.getWaistline());
        }
        text_nikename.setText(userInfo.getNickname());
        text_my_height.setText(height_);
        text_my_weight.setText(weight__);
        text_my_waist.setText(waist_);
        // The avatar from the profile's photo value is drawn as a circular image into take_photo.
        GlideUtils.LoadCircleImage(this, userInfo.getPhoto(), take_photo);
    }
}

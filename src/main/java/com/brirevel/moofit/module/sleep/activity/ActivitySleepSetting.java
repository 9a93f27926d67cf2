/*
 * Lets the user view and edit three times kept in a ParamSetsInfoEntity: normalStart, set from the
 * sleep-time row, and the two wake times normalEnd and weekdaylEnd. On start, getParam asks the
 * server and decides whether the server copy replaces the locally held one. Tapping a row opens a
 * time picker, whose result is written into paramSets, and SetParams then sends the whole settings
 * object. Each of these paths ends in updateSleepSetting, which refreshes the picker defaults, the
 * labels and three shared-preference entries.
 */
package com.brirevel.moofit.module.sleep.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brirevel.moofit.R;
import com.brirevel.moofit.customview.TimeChoiseDialog;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.login.entity.ParamSetsInfoEntity;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.CommonResultInfo;
import com.brirevel.moofit.network.network.respondModel.BaseRespondModel;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivitySleepSetting extends Activity {
    @Bind(R.id.back) FrameLayout back;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.text_rushui_lebal) TextView textRushuiLebal;
    @Bind(R.id.text_sleep_time) TextView textSleepTime;
    @Bind(R.id.setting_gotosleep) LinearLayout settingGotosleep;
    @Bind(R.id.text_workday_lebal) TextView textWorkdayLebal;
    @Bind(R.id.text_workwake_time) TextView textWorkwakeTime;
    @Bind(R.id.setting_workday) LinearLayout settingWorkday;
    @Bind(R.id.text_weekday_lebal) TextView textWeekdayLebal;
    @Bind(R.id.text_weekwake_time) TextView textWeekwakeTime;
    @Bind(R.id.setting_weekday) LinearLayout settingWeekday;

    private GoogleApiClient client;

    /**
     * Shown as the dialog defaults until updateSleepSetting overwrites them with the saved values.
     */
    private String sleepStartTime = "23:00";
    private String workwakeTime = "09:30";
    private String weekWakeTime = "09:30";


    private AccountApi accountApi;
    private int userID;
    /**
     * The settings object being edited. The click handlers change it in place, and SetParams sends
     * every field of it, not only the three times.
     */
    private ParamSetsInfoEntity paramSets;

    /**
     * ButterKnife.bind must come after setContentView so the views exist, and before initFonts,
     * which styles the bound TextViews. accountApi and userID must be set before getParam, which
     * uses both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_setting);
        ButterKnife.bind(this);
        initFonts();
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        userID = SharedPreUtils.getInstance(this).getUserId();
        // The local copy until getParam's reply, so a picker tapped before it has values to edit.
        paramSets = MFUserManager.getInstance().getParamSetsInfo();
        getParam();
    }

    public void initFonts() {
        Util.setFontStyle(title, this);
        Util.setFontStyle(textRushuiLebal, this);
        Util.setFontStyle(textSleepTime, this);
        Util.setFontStyle(textWorkdayLebal, this);
        Util.setFontStyle(textWorkwakeTime, this);
        Util.setFontStyle(textWeekwakeTime, this);
        Util.setFontStyle(textWeekdayLebal, this);
    }

    /**
     * All four bound click views arrive here and are told apart by id. Each picker opens seeded
     * with the last value shown. On save it changes one field: setting_gotosleep sets normalStart,
     * setting_workday sets normalEnd and setting_weekday sets weekdaylEnd.
     */
    @OnClick({R.id.back, R.id.setting_gotosleep, R.id.setting_weekday, R.id.setting_workday})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.setting_gotosleep:
                TimeChoiseDialog sleepDialog = new TimeChoiseDialog(this, getResources().getString(R.string.sleeptime), sleepStartTime, new TimeChoiseDialog.BthSaveDialogListener() {

                    @Override
                    public void refreshActivity(String year, String month) {
                        // The dialog's two strings are joined with a colon and nothing else, so
                        // "22" and "45" become "22:45", and any padding has to come from the
                        // dialog. MFUserManager and the preferences get the value only once
                        // SetParams has a reply.
                        String normal = year + ":" + month;
                        paramSets.setNormalStart(normal);
                        SetParams(paramSets);
                    }

                    @Override
                    public void onClick(View v) {

                    }
                });
                sleepDialog.show();
                break;
            case R.id.setting_weekday:
                TimeChoiseDialog weekdayDialog = new TimeChoiseDialog(this, getResources().getString(R.string.weekday_rise), weekWakeTime, new TimeChoiseDialog.BthSaveDialogListener() {
                    @Override
                    public void onClick(View v) {

                    }

                    @Override
                    public void refreshActivity(String year, String month) {
                        String week = year + ":" + month;
                        paramSets.setWeekdaylEnd(week);
                        SetParams(paramSets);
                    }
                });
                weekdayDialog.show();
                break;
            case R.id.setting_workday:
                TimeChoiseDialog workdayDialog = new TimeChoiseDialog(this, getResources().getString(R.string.workday_rise), workwakeTime, new TimeChoiseDialog.BthSaveDialogListener() {
                    @Override
                    public void onClick(View v) {

                    }

                    @Override
                    public void refreshActivity(String year, String month) {
                        String work = year + ":" + month;
                        paramSets.setNormalEnd(work);
                        SetParams(paramSets);
                    }
                });
                workdayDialog.show();
                break;
        }
    }

    /**
     * Stores the settings in MFUserManager, then refreshes the labels, picker defaults and
     * preference entries through updateSleepSetting.
     */
    private void setSleepTimeToDevice(ParamSetsInfoEntity paramSets) {
        MFUserManager.getInstance().setParamSetsInfo(paramSets);
        updateSleepSetting(paramSets);
    }

    /**
     * 服务器设置参数
     */
    private void SetParams(final ParamSetsInfoEntity paramSets) {
        // Numeric settings become strings by appending "", so a walk goal of 8000 is sent as
        // "8000", and the three time strings go as stored. The parameter named paramSets hides the
        // field, so the callbacks save the object that was passed in.
        accountApi.setParams(String.valueOf(userID),
                Encryption.getApiToken(),
                paramSets.getWalkGoal() + "",
                paramSets.getHeartRateSound() + "",
                paramSets.getHeartRate() + "",
                paramSets.getNormalStart(),
                paramSets.getNormalEnd(),
                paramSets.getWeekdaylEnd(),
                paramSets.getWeightGoal() + "",
                paramSets.getUnits() + "",
                new Callback<CommonResultInfo>() {
                    @Override
                    public void success(CommonResultInfo forResultInfor, Response response) {
                        // A null body skips everything: the edit is not stored in MFUserManager,
                        // the labels stay as they were and no toast appears.
                        if (forResultInfor != null) {
                            // The upload flag records whether the server has these values (status
                            // 1); getParam lets the server copy replace the local one only while
                            // the flag is true.
                            paramSets.setUpload(forResultInfor.getStatus() == 1);
                            setSleepTimeToDevice(paramSets);
                            Toast.makeText(ActivitySleepSetting.this, ActivitySleepSetting.this.getResources().getText(R.string.succse).toString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // A failed request still keeps the edit locally, marked as not uploaded.
                        // With that flag false, the next getParam keeps this local copy instead of
                        // taking the server's.
                        paramSets.setUpload(false);
                        setSleepTimeToDevice(paramSets);
                    }
                });
    }

    /**
     * Reads the server copy of the settings. When the reply has a body, it replaces the local copy
     * only if the local upload flag is true, so a local edit whose upload was not confirmed
     * survives. Either way the screen then shows whatever MFUserManager holds.
     */
    public void getParam() {
        accountApi.getParams(String.valueOf(userID), Encryption.getApiToken(),
                new Callback<BaseRespondModel<ParamSetsInfoEntity>>() {
                    @Override
                    public void success(BaseRespondModel<ParamSetsInfoEntity> forResultInfor, Response response) {
                        if (forResultInfor != null) {
                            // A null reply or body leaves the labels unchanged and the picker
                            // defaults at their initial values.
                            if (forResultInfor.getBodys() != null) {
                                ParamSetsInfoEntity localParam = MFUserManager.getInstance().getParamSetsInfo();
                                if (localParam.isUpload()) {
                                    MFUserManager.getInstance().setParamSetsInfo(forResultInfor.getBodys());
                                }
                                paramSets = MFUserManager.getInstance().getParamSetsInfo();
                                updateSleepSetting(paramSets);
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // When the request fails, the settings held in MFUserManager are shown
                        // instead.
                        paramSets = MFUserManager.getInstance().getParamSetsInfo();
                        updateSleepSetting(paramSets);
                    }
                });
    }

    /**
     * Keeps three copies in step: the fields that seed the pickers, the three labels, and the
     * preference entries under peace_start, peace_end and week_end.
     */
    private void updateSleepSetting(ParamSetsInfoEntity param) {
        sleepStartTime = param.getNormalStart();
        workwakeTime = param.getNormalEnd();
        weekWakeTime = param.getWeekdaylEnd();
        textSleepTime.setText(param.getNormalStart());
        textWorkwakeTime.setText(param.getNormalEnd());
        textWeekwakeTime.setText(param.getWeekdaylEnd());
        SharedPreUtils.getInstance(ActivitySleepSetting.this).addOrModify("peace_start", param.getNormalStart());
        SharedPreUtils.getInstance(ActivitySleepSetting.this).addOrModify("peace_end", param.getNormalEnd());
        SharedPreUtils.getInstance(ActivitySleepSetting.this).addOrModify("week_end", param.getWeekdaylEnd());
    }

}

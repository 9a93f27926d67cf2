/*
 * Shows and edits the heart-rate sound switch and the target heart rate in the user's settings
 * held by MFUserManager. On open it fetches the settings from the server, and the server copy
 * replaces the local one only when the local copy was already uploaded. It then draws both
 * controls from the stored copy. Each edit changes paramSets, sends the whole set with setParams
 * and redraws from the result, and the stored upload flag decides whether local edits survive the
 * next fetch.
 */
package com.brirevel.moofit.module.train.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brirevel.moofit.R;
import com.brirevel.moofit.customview.RateChoiseDialog;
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

public class ActivityTrainSetting extends Activity {
    @Bind(R.id.back)
    FrameLayout back;
    @Bind(R.id.text_rushui_lebal)
    TextView textRushuiLebal;
    @Bind(R.id.text_rate)
    TextView textRate;
    @Bind(R.id.setting_gotosleep)
    LinearLayout settingGotosleep;
    @Bind(R.id.text_workday_lebal)
    TextView textWorkdayLebal;
    @Bind(R.id.img_on_off)
    ImageView imgOnOff;
    @Bind(R.id.setting_workday)
    LinearLayout settingWorkday;
    private AccountApi accountApi;
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_setting);
        ButterKnife.bind(this);
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        // userID and paramSets must be set before getParam, because its callbacks and every later
        // click read them.
        userID = SharedPreUtils.getInstance(this).getUserId();
        paramSets = MFUserManager.getInstance().getParamSetsInfo();
        getParam();
    }

    @OnClick({R.id.back, R.id.img_on_off, R.id.text_rate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_on_off:
                // Toggles between 2 and 1: 2 becomes 1, and 1 or any other value becomes 2. The
                // switch image is redrawn only after setParams gets an answer.
                paramSets.setHeartRateSound(paramSets.getHeartRateSound() == 2 ? 1 : 2);
                //更新到pris中
                setParams(paramSets);
                break;
            case R.id.text_rate:
                RateChoiseDialog rateChoiseDialog = new RateChoiseDialog(this, new RateChoiseDialog.SaveDialogListener() {
                    @Override
                    public void onClick(View v) {
                    }

                    @Override
                    public void refreshActivity(String textLabel) {
                        // The dialog's label must be a plain integer string such as "120", or
                        // parseInt throws NumberFormatException.
                        paramSets.setHeartRate(Integer.parseInt(textLabel));
                        setParams(paramSets);
                    }
                });
                rateChoiseDialog.show();

                break;
        }
    }

    /**
     * Shared by onClick, getParam and setParams; paramSets is replaced by the stored copy whenever
     * the server fetch answers.
     */
    private int userID;
    private ParamSetsInfoEntity paramSets;

    /**
     * 一进入这个页面的时候就马上去服务器端拉取数据
     */
    public void getParam() {
        accountApi.getParams(String.valueOf(userID), Encryption.getApiToken(), new Callback<BaseRespondModel<ParamSetsInfoEntity>>() {
            @Override
            public void success(BaseRespondModel<ParamSetsInfoEntity> forResultInfor, Response response) {
                // A null response or body leaves the screen without drawing the settings.
                if (forResultInfor != null && forResultInfor.getBodys() != null) {
                    ParamSetsInfoEntity setsInfoEntity = forResultInfor.getBodys();
                    // 再次存储后, 其值一定是已经上传到服务器的了, 需要加上标识
                    setsInfoEntity.setUpload(true);
                    // 需要重新取出本地存储数据, 并判断本地存储是否是上传到了服务器
                    ParamSetsInfoEntity localParam = MFUserManager.getInstance().getParamSetsInfo();
                    // If the local edits were not uploaded, the server copy is dropped and the
                    // unsynced local values stay in force.
                    if (localParam.isUpload()) {
                        MFUserManager.getInstance().setParamSetsInfo(setsInfoEntity);
                    }
                    // Read back from MFUserManager so the screen shows whichever copy was kept,
                    // which is not always the server one.
                    paramSets = MFUserManager.getInstance().getParamSetsInfo();
                    updateHeartRateSwitch(paramSets);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // On a network failure the screen is drawn from the local copy as it is.
                paramSets = MFUserManager.getInstance().getParamSetsInfo();
                updateHeartRateSwitch(paramSets);
            }
        });
    }

    /**
     * Sends the full settings set, not just the changed field. When the server accepts it (status
     * 1) it is stored as uploaded; on a refusal or failure it is still stored with upload false,
     * so the next getParam keeps it instead of the server copy.
     */
    private void setParams(final ParamSetsInfoEntity param) {

        // Numeric settings are sent as strings built with + "". Whichever callback runs then
        // updates and stores this same param object.
        accountApi.setParams(String.valueOf(userID), Encryption.getApiToken(),
                param.getWalkGoal() + "",
                param.getHeartRateSound() + "",
                param.getHeartRate() + "",
                param.getNormalStart(),
                param.getNormalEnd(),
                param.getWeekdaylEnd(),
                param.getWeightGoal() + "",
                param.getUnits() + "",
                new Callback<CommonResultInfo>() {
                    @Override
                    public void success(CommonResultInfo forResultInfor, Response response) {
                        // Only status 1 marks the settings as uploaded and shows success; a
                        // refusal keeps them local with upload false, as a failure does.
                        if (forResultInfor != null) {
                            param.setUpload(forResultInfor.getStatus() == 1);
                            MFUserManager.getInstance().setParamSetsInfo(param);
                            updateHeartRateSwitch(param);
                            if (param.isUpload()) {
                                Toast.makeText(ActivityTrainSetting.this,
                                        ActivityTrainSetting.this. getResources().getText(R.string.succse).toString()  , Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        param.setUpload(false);
                        MFUserManager.getInstance().setParamSetsInfo(param);
                        updateHeartRateSwitch(param);
                    }
                });
    }

    /**
     * 从paramSets中提取出心率提示音显示的方式(在界面上, 一般是一个开关)和心率值(在界面上, 填充数据到一个TextView中)
     */
    private void updateHeartRateSwitch(ParamSetsInfoEntity param) {
        // The unit is appended without a space, so 120 shows as "120bpm".
        textRate.setText(param.getHeartRate() + "bpm");

        // Sound values 2 and 1 pick icon09 and icon10, each in a Chinese or other-language variant
        // chosen by Util.isZh; any other value keeps the previous image.
        if (param.getHeartRateSound() == 2) {
            if(Util.isZh(this)){
                imgOnOff.setImageResource(R.mipmap.training_icon09);
            }else {
                imgOnOff.setImageResource(R.mipmap.training_icon09_en);
            }
        }
        if (param.getHeartRateSound() == 1) {
            if(Util.isZh(this)){
                imgOnOff.setImageResource(R.mipmap.training_icon10);
            }else {
                imgOnOff.setImageResource(R.mipmap.training_icon10_en);
            }
        }
    }
}

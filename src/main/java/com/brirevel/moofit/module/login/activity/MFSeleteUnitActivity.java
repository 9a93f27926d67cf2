/*
 * Unit selection screen shown after registration. Tapping the imperial or metric row sets units to
 * 2 or 1 on a ParamSetsInfoEntity and uploads the whole parameter set for the stored user. Only
 * after the request succeeds is the entity handed to MFUserManager and ActivityPersonal opened, so
 * a failed upload leaves the user on this screen to try again.
 */
package com.brirevel.moofit.module.login.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.brirevel.moofit.R;
import com.brirevel.moofit.baseclass.MFBaseActivity;
import com.brirevel.moofit.baseclass.MFBassTitleModel;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.login.entity.ParamSetsInfoEntity;
import com.brirevel.moofit.module.mine.activity.ActivityPersonal;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.CommonResultInfo;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.windows.SysApplication;
import com.utils.ToastUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 单位选择处理类（公英制单位）
 */
public class MFSeleteUnitActivity extends MFBaseActivity {
    private LinearLayout imperial_layout;
    private LinearLayout metric_layout;
    private ParamSetsInfoEntity paramSets;
    private AccountApi accountApi;

    @Override
    protected void initialize(MFBassTitleModel titleModel, int layoutResID, int titleID) {
        titleModel.setTitleText(getString(R.string.units));
        titleModel.setReturnBtn(false);
        super.initialize(titleModel, R.layout.selete_unit_activity_layout, titleID);
    }

    @Override
    protected void findView() {
        imperial_layout = (LinearLayout) findViewById(R.id.selete_unit_act_imperial_layout);
        metric_layout = (LinearLayout) findViewById(R.id.selete_unit_act_metric_layout);
    }

    @Override
    protected void initView() {
        super.initView();
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        // Created once, so a second tap after a failure reuses the same entity with only units
        // changed.
        paramSets = new ParamSetsInfoEntity();
    }

    @Override
    protected void initEnvent() {
        super.initEnvent();
        imperial_layout.setOnClickListener(this);
        metric_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId())
        {
            case R.id.selete_unit_act_imperial_layout:
                paramSets.setUnits(2);   // 英制
                setParams();
                break;
            case R.id.selete_unit_act_metric_layout:
                paramSets.setUnits(1); // 公制
                setParams();
                break;
        }
    }

    /**
     * 注册成功后设置用户参数
     */
    private void setParams(){
        // Reads the id that ActivityRegist saved on successful registration; every field except
        // units keeps whatever a new ParamSetsInfoEntity holds by default.
        int userId = SharedPreUtils.getInstance(this).getUserId();
        accountApi.setParams(String.valueOf(userId), Encryption.getApiToken(), ""
                + paramSets.getWalkGoal(), "" + paramSets.getHeartRateSound(),
                "" + paramSets.getHeartRate(), paramSets.getNormalStart(),
                paramSets.getNormalEnd(), paramSets.getWeekdaylEnd(), "" + paramSets.getWeightGoal(),
                "" + paramSets.getUnits(), new Callback<CommonResultInfo>() {
                    @Override
                    public void success(CommonResultInfo forResultInfor, Response response) {
                        MFUserManager.getInstance().setParamSetsInfo(paramSets);
                        MFSeleteUnitActivity.this.forwardActivity(ActivityPersonal.class);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        ToastUtils.showToast(getString(R.string.network_anomaly));
                    }
                });
    }
}

/*
 * Shows and changes the user's unit system, metric or imperial. A tap on either row sends the
 * whole current parameter set from paramSets to the server through AccountApi.setParams, with only
 * the unit code replaced. The local copy and the shared MFUserManager value are updated only after
 * the request succeeds, and the check marks are then redrawn from MFUserManager. On failure
 * nothing local changes and a network toast is shown.
 */
package com.brirevel.moofit.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brirevel.moofit.R;
import com.brirevel.moofit.baseclass.MFBaseActivity;
import com.brirevel.moofit.baseclass.MFBassTitleModel;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.login.entity.ParamSetsInfoEntity;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.CommonResultInfo;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.windows.SysApplication;
import com.utils.ToastUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MFUnitSettingActivity extends MFBaseActivity {


    private ImageView metric;
    private ImageView imperial;
    private LinearLayout metric_layout;
    private LinearLayout imperial_layout;
    private AccountApi accountApi;
    /**
     * Read once in initView and mutated in place on success. setParams dereferences it, so clicks
     * rely on initView having run first.
     */
    private ParamSetsInfoEntity paramSets;

    @Override
    protected void initialize(MFBassTitleModel titleModel, int layoutResID, int titleID) {
        titleModel.setTitleText(getString(R.string.units));
        titleModel.setReturnBtn(true);
        super.initialize(titleModel, R.layout.unit_setting_activity_layout, titleID);
    }

    @Override
    protected void findView() {
        imperial_layout = (LinearLayout) findViewById(R.id.selete_unit_act_imperial_layout);
        metric_layout = (LinearLayout) findViewById(R.id.selete_unit_act_metric_layout);
        imperial = (ImageView) findViewById(R.id.selete_unit_act_imperial);
        metric = (ImageView) findViewById(R.id.selete_unit_act_metric_img);
    }

    @Override
    protected void initView() {
        super.initView();
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        paramSets = MFUserManager.getInstance().getParamSetsInfo();
    }

    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        // The check marks are first drawn here from MFUserManager's state, not from paramSets.
        updateUintView();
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
        switch (v.getId()){
            // Unit codes are 2 for imperial and 1 for metric; the same value is stored by setUnits
            // on success.
            case R.id.selete_unit_act_imperial_layout:
                setParams(2);
                break;
            case R.id.selete_unit_act_metric_layout:
                setParams(1);
                break;
        }
    }

    private void setParams(final int unit) {
        int userId = SharedPreUtils.getInstance(this).getUserId();
        // Every field is sent as a string with its current value, so each request carries the full
        // parameter set, not only the unit.
        accountApi.setParams(String.valueOf(userId), Encryption.getApiToken(), paramSets.getWalkGoal() + "",
                paramSets.getHeartRateSound() + "", paramSets.getHeartRate() + "", paramSets.getNormalStart(),
                paramSets.getNormalEnd(), paramSets.getWeekdaylEnd(), paramSets.getWeightGoal() + "",
                unit + "", new Callback<CommonResultInfo>() {
                    @Override
                    public void success(CommonResultInfo forResultInfor, Response response) {
                        // Only here does the new unit become local. Until the request returns, the
                        // old check mark stays visible, and a failed request leaves both paramSets
                        // and MFUserManager unchanged.
                        paramSets.setUnits(unit);
                        MFUserManager.getInstance().setParamSetsInfo(paramSets);
                        updateUintView();
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        ToastUtils.showToast(getString(R.string.network_anomaly));
                    }
                });
    }

    private void updateUintView() {
        // Both marks are hidden first so that exactly one is visible after each call, chosen by
        // MFUserManager.isMetric().
        metric.setVisibility(View.INVISIBLE);
        imperial.setVisibility(View.INVISIBLE);
        if (MFUserManager.getInstance().isMetric()) {
            metric.setVisibility(View.VISIBLE);
        } else {
            imperial.setVisibility(View.VISIBLE);
        }
    }
}

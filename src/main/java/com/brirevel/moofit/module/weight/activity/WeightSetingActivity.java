/*
 * Shows the user's goal weight and lets it be changed. onCreate takes the param set from
 * MFUserManager and shows its goal. A tap on the goal row opens WeightChoiseDialog, seeded with
 * the unit flag and the current goal. The chosen value is written into that entity and sent with
 * every other parameter through AccountApi.setParams. Whatever the server answers, the callback
 * stores the entity back into MFUserManager with its upload flag set and redraws the label. A
 * success toast appears only when the server answers with status 1.
 */
package com.brirevel.moofit.module.weight.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brirevel.moofit.R;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.login.entity.ParamSetsInfoEntity;
import com.brirevel.moofit.module.weight.view.WeightChoiseDialog;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.CommonResultInfo;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 体重设置: the goal weight, picked with WeightChoiseDialog (kg) and sent with the whole
 * param set to /paramSets/params.
 */
public class WeightSetingActivity extends Activity implements View.OnClickListener {

    /**
     * Goal label, redrawn by showWeightGoal after every server answer, success or failure.
     */
    private TextView textWeightGoal;
    private AccountApi accountApi;
    /**
     * Param set read once in onCreate; the dialog callback writes the new goal into this reference
     * before setParams sends it.
     */
    private ParamSetsInfoEntity paramSets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_seting);
        textWeightGoal = (TextView) findViewById(R.id.text_weight_goal);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.setting_weight_goal).setOnClickListener(this);
        // Built once per screen from the application's request factory and reused for each save.
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        paramSets = MFUserManager.getInstance().getParamSetsInfo();
        showWeightGoal();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.setting_weight_goal:
                // The stored goal is a double but reaches the dialog narrowed to a float.
                new WeightChoiseDialog(this, MFUserManager.getInstance().isMetric(), new WeightChoiseDialog.SaveDialogListener() {
                    @Override
                    public void refreshActivity(String text) {
                        // The goal changes locally before any request is made, so a failed upload
                        // still keeps it. A text that is not a number would make
                        // Double.parseDouble throw here.
                        paramSets.setWeightGoal(Double.parseDouble(text));
                        setParams(paramSets);
                    }

                    @Override
                    public void onClick(View view) {
                    }
                }, (float) paramSets.getWeightGoal()).show();
                break;
        }
    }

    private void showWeightGoal() {
        // The goal is held in kilograms; a metric goal of 70.0 shows as "70.0kg" through
        // double-to-string concatenation.
        if (MFUserManager.getInstance().isMetric()) {
            textWeightGoal.setText(paramSets.getWeightGoal() + "kg");
        } else {
            // Imperial users see the same stored kilograms converted by Util.kgToLb; nothing is
            // converted back on save.
            textWeightGoal.setText(Util.kgToLb((float) paramSets.getWeightGoal()) + "lb");
        }
    }

    /**
     * Sends the full parameter set, not just the goal: the user id comes from SharedPreUtils, the
     * token from Encryption, and numbers are turned into strings with + "".
     */
    private void setParams(final ParamSetsInfoEntity param) {
        int userID = SharedPreUtils.getInstance(this).getUserId();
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
                    public void success(CommonResultInfo result, Response response) {
                        // Counts as uploaded only for a non-null result with status 1; any other
                        // status is stored as not uploaded.
                        param.setUpload(result != null && result.getStatus() == 1);
                        // Stored in every case, so the local goal survives even when the server
                        // rejects it.
                        MFUserManager.getInstance().setParamSetsInfo(param);
                        showWeightGoal();
                        // The toast depends on the flag just set, so a refused save shows nothing.
                        if (param.isUpload()) {
                            Toast.makeText(WeightSetingActivity.this, getString(R.string.succse), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // A network or HTTP error keeps the local change, marks it not uploaded
                        // and shows no toast.
                        param.setUpload(false);
                        MFUserManager.getInstance().setParamSetsInfo(param);
                        showWeightGoal();
                    }
                });
    }
}

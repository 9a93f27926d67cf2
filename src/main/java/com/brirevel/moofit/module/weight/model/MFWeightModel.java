/*
 * Builds the seven display rows and the gauge angle for the weight screen from a
 * BMeasureResultInfo, and reads cached measurements and user settings. updateWeightData must run
 * before the getters return anything but the initial empty list, angle 0 and weight "0.0". Those
 * three values are instance state shared between the update and the getters.
 */
package com.brirevel.moofit.module.weight.model;

import android.content.Context;

import com.sylevan.onecoder.ble.balance.model.BMeasureResultInfo;
import com.google.gson.Gson;
import com.brirevel.moofit.R;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.login.entity.MFUserInfoEntity;
import com.brirevel.moofit.module.login.entity.ParamSetsInfoEntity;
import com.brirevel.moofit.module.weight.entity.WeightItemData;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.Util;

import java.util.ArrayList;
import java.util.List;

public class MFWeightModel {
    /**
     * Parallel arrays: index i gives row i's icon and label. updateWeightData fills rows by fixed
     * index (0 BMI, 1 body fat, 2 bone, 3 visceral fat, 4 metabolism, 5 muscle, 6 water), so
     * reordering either array changes which value each row shows.
     */
    int[] weightIcons = new int[]{R.mipmap.w04, R.mipmap.w05, R.mipmap.w06, R.mipmap.w07,
            R.mipmap.w08, R.mipmap.w09, R.mipmap.w10};
    int[] weightDataName = new int[]{R.string.weight_index, R.string.weight_body_fat, R.string.weight_bone,
            R.string.weight_visceral_fat, R.string.weight_metabolism, R.string.weight_muscle, R.string.weight_water};

    private List<WeightItemData> mDataList = new ArrayList<>();
    private float weightAngle = 0.0f;
    private String currentWeight = "0.0";

    public MFUserInfoEntity getUserInfoModel() {
        return MFUserManager.getInstance().getUserInfo();
    }

    public int getUserID(Context context) {
        return SharedPreUtils.getInstance(context).getUserId();
    }

    //获取本地存储的体重数据
    public BMeasureResultInfo getBMeasureResultInfo(Context context) {
        Gson gson = new Gson();
        // With nothing cached under "weight_data", the default null reaches Gson, which returns
        // null for null input, so the caller receives null.
        String weightData = SharedPreUtils.getInstance(context).getString("weight_data", null);
        BMeasureResultInfo bMeasureResultInfo = gson.fromJson(weightData, BMeasureResultInfo.class);
        return bMeasureResultInfo;
    }
    public ParamSetsInfoEntity getParamSetsInfo(Context context) {
        ParamSetsInfoEntity paramSetsInfo = MFUserManager.getInstance().getParamSetsInfo();
        return paramSetsInfo;
    }

    // 更新体脂测量数据
    public void updateWeightData(BMeasureResultInfo mBMeasureResultInfo, Context context) {
        // Clearing first means a repeated call replaces the rows instead of appending seven more.
        mDataList.clear();
        // 生成布局列表，初始化默认值
        if (mBMeasureResultInfo == null)
            mBMeasureResultInfo = new BMeasureResultInfo();
        // The loop indexes weightDataName by weightIcons.length, so that array must be at least as
        // long.
        for (int i = 0; i < weightIcons.length; i++) {
            WeightItemData data = new WeightItemData();
            data.setLeftIconID(weightIcons[i]);
            String text = context.getResources().getText(weightDataName[i]).toString();
            data.setItemName(text);
            mDataList.add(data);
        }
        // 更新指针的位置
        weightAngle = getWeightAngle(mBMeasureResultInfo.getBmi(),
                mBMeasureResultInfo.getWeight());
        currentWeight = "" + mBMeasureResultInfo.getWeight();
        // 更新数据列表
        if (mDataList.size() == weightIcons.length) {
            mDataList.get(0).setContent("" + mBMeasureResultInfo.getBmi());
            mDataList.get(1).setContent(mBMeasureResultInfo.getBodyFat() + "%");
            // Visceral fat is an index without unit.
            mDataList.get(3).setContent((int) mBMeasureResultInfo.getVisceralFat() + "");
            // Only bone and muscle depend on the unit setting; for example, 30 kg of muscle
            // becomes Util.kgToLb(30) followed by "lb".
            if (MFUserManager.getInstance().isMetric()) {
                mDataList.get(2).setContent(mBMeasureResultInfo.getBone() + "Kg");
                mDataList.get(5).setContent(mBMeasureResultInfo.getMuscleMass() + "Kg");
            }else {
                mDataList.get(2).setContent(Util.kgToLb(mBMeasureResultInfo.getBone()) + "lb");
                mDataList.get(5).setContent(Util.kgToLb(mBMeasureResultInfo.getMuscleMass()) + "lb");
            }
            mDataList.get(4).setContent("" + mBMeasureResultInfo.getBmr());
            mDataList.get(6).setContent(mBMeasureResultInfo.getWater() + "%");
        }


    }

    /**
     * 移动角度计算
     */
    private float getWeightAngle(int bmi, float weight) {
        // Maps integer BMI 15 to 30 linearly onto 0 to 180 degrees and clamps values outside that
        // range. For example, BMI 22 gives (22-15)/15*180 = 84.
        float angle = 0.0f;
        // Weight is checked before BMI, so an empty measurement points the gauge at the middle
        // (90) whatever its BMI.
        if (weight == 0.0) {
            angle = 90.0f;
        } else {
            if (bmi < 15) {
                angle = 0.0f;
            } else if (bmi > 30) {
                angle = 180.0f;
            } else {
                // The multiplication by 1.0 forces floating division; integer division would give
                // 0 for every BMI below 30.
                double j = ( bmi - 15) * 1.0 / 15;
                angle = (float) j * 180;
            }
        }
        return angle;
    }


    /**
     * Returns the live list, not a copy, so the next updateWeightData clears and refills what the
     * caller holds.
     */
    public List<WeightItemData> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<WeightItemData> mDataList) {
        this.mDataList = mDataList;
    }

    public float getWeightAngle() {
        return weightAngle;
    }

    public void setWeightAngle(float weightAngle) {
        this.weightAngle = weightAngle;
    }

    public String getCurrentWeight() {
        return currentWeight;
    }

    public void setCurrentWeight(String currentWeight) {
        this.currentWeight = currentWeight;
    }
}

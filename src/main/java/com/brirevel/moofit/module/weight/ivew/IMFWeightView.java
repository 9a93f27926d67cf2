/*
 * Declares the calls a weight screen implements: device connection status, the measurement rows
 * with gauge angle and current weight, target weight, date, and showing or hiding a loading
 * layout.
 */
package com.brirevel.moofit.module.weight.ivew;

import com.brirevel.moofit.baseclass.MFBaseViewInterface;
import com.brirevel.moofit.module.weight.entity.WeightItemData;

import java.util.List;

public interface IMFWeightView extends MFBaseViewInterface {
    // 更新体脂仪的连接状态
    void updateDeviceStatus(int status);

    // 刷新体脂数据
    void refurbishWeightData(List<WeightItemData> dataList, float weightAngle, String currentWeight);
    // 更新目标体重
    void updateWeightTarget(String targetWeight);
    // 更新日期
    void updateDate(String date);
    // 正在加载数据时的布局
    void loadingView();
    // 加载完成后隐藏数据加载的布局
    void unloadingView();

}

package com.brirevel.moofit.module.train.iview;

import com.brirevel.moofit.baseclass.MFBaseViewInterface;
import com.brirevel.moofit.module.train.model.TrainDetailModel;

/**
 * Callbacks from the training screen's presenter; realTimeHeart is in beats per minute and
 * realStrengthValue is that rate as a percent of 220 minus age.
 */
public interface IMFTrainView extends MFBaseViewInterface{
    public void deviceNotConnect();
    public void heartRateNotOpen();
    public void updateTrainTime(String traintime);
    public void updateConnectStatus(int connectStatus);
    public void updateRealtiemHeartRateValue(int realTimeHeart, float realStrengthValue);
    public void refreshHeartRateChart(int heartRate);
    public void uploadDataSuccess(TrainDetailModel uploadTrainModel);
}

package com.brirevel.moofit.module.train.iview;

import com.brirevel.moofit.baseclass.MFBaseViewInterface;
import com.brirevel.moofit.module.train.model.TrainDetailModel;

/**
 * Callbacks from the training screen's presenter; realTimeHeart is in beats per minute and
 * realStrengthValue is the session's calories so far (kcal).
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

/*
 * Defines the callbacks a step screen implements to receive chart data, a day's totals, the
 * current date string, the connection state code and the sync state code.
 */
package com.brirevel.moofit.module.step.iview;

import com.brirevel.moofit.baseclass.MFBaseViewInterface;
import com.brirevel.moofit.module.step.entity.MFDetailStepsEntity;
import com.brirevel.moofit.module.step.entity.MFTotalDataEntity;

public interface IMFStepView extends MFBaseViewInterface {
    void updateDetailData(MFDetailStepsEntity detailEntity);
    void updateRealTiemDate(MFTotalDataEntity dataEntity);
    void updateCurrendate(String currentDate);
    void updateConnectStatus(int connectState);
    void updateSynchDataStatus(int synchStatus);
}
